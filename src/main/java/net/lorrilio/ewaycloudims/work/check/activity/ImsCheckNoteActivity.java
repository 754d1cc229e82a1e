/*
 * Edits a free-text remark and returns it through ManagedEventBus as an
 * ImsCheckFillProjectRemarkBean. initHeader adds a confirm button to the toolbar and stores it in
 * tv. initViewAndData prefills the text and hides that button for finished or
 * awaiting-confirmation states, so initHeader has to run before it.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckFillProjectRemarkBean;

public class ImsCheckNoteActivity extends ImsBaseActivity {

	@BindView(R.id.edDesc)
	EditText edDesc;

	private String mNowEditRemarkStr = "";

	private TextView tv;

	private String mFlag="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ims_check_order_note);
		ButterKnife.bind(this);
		View rootView = findViewById(android.R.id.content);
		SupportMultipleScreensUtil.init(getApplication());
		SupportMultipleScreensUtil.scale(rootView);
		initHeader();
		initViewAndData();
	}

	@Override
	public void initHeader() {
		super.initHeader();
		tv = (TextView)findViewById(R.id.tvToolBarRight);
		tv.setText("确定");
		tv.setVisibility(View.VISIBLE);
		// Blank or whitespace-only input is refused with a toast; otherwise the trimmed text is
		// posted and the screen closes.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送通知,传递进实体类
				mNowEditRemarkStr = edDesc.getText().toString().trim();
				if(TextUtils.isEmpty(mNowEditRemarkStr)){
				    showToast("请输入内容后再确认");
                }else{
				    ManagedEventBus.getInstance().post(new ImsCheckFillProjectRemarkBean( mNowEditRemarkStr));
				    finish();
                }
			}
		});
	}
	public void initViewAndData() {

         mNowEditRemarkStr = getIntent().getStringExtra("mNowEditRemarkStr");
         edDesc.setText(mNowEditRemarkStr);

        mFlag = getIntent().getStringExtra("mFlag");
        // In the 已完成 and 待确认 states the remark can be read but not sent back, because the hidden
        // button is the only path that posts it.
        if("已完成".equals(mFlag)||"待确认".equals(mFlag)){
            tv.setVisibility(View.GONE);
        }


	}





	@Override
	public String getHeaderTitle() {

		return "备注说明";
	}
}
