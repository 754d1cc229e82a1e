/*
 * Search screen that hosts one ImsOrderListFragment, created with type "搜索", empty begin and end
 * dates and the companyid from the intent. The text in edTop is submitted by the keyboard's search
 * action, the Enter key or the right toolbar button, all of which go through postSearchValue. A
 * non-empty query is wrapped in an ImsCheckSearchBean and posted on ManagedEventBus for its
 * subscribers; an empty one only shows a toast.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSearchBean;
import net.lorrilio.ewaycloudims.work.order.fragment.ImsOrderListFragment;

public class ImsOrderMainSearchActivity extends ImsBaseActivity {

    @BindView(R.id.edTop)
    EditText edTop;
    @BindView(R.id.rlToolBarRight)
    RelativeLayout rlToolBarRight;
    //当前的单位ID
    private String companyid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_check_main_search_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initDataAndHeader();
    }

    public void initDataAndHeader() {
        // Replaces the "" default with the extra's value, which is null when the intent has no
        // "companyid".
        companyid =getIntent().getStringExtra("companyid");
        edTop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    postSearchValue();
                    // Returning true consumes the action once the search has been posted.
                    return true;
                }
                return false;
            }
        });

        RelativeLayout mTvBlack = (RelativeLayout) findViewById(R.id.rlToolBarLeft);
        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops the platform fragment manager's back stack when it has entries,
                    // otherwise closes the screen.
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    } else {
                        finish();
                    }
                }
            });
        }
        ImsOrderListFragment temp = new ImsOrderListFragment();
        Bundle b6 = new Bundle();
        b6.putString("type", "搜索");
        b6.putString("beginDate", "");
        b6.putString("endDate", "");
        b6.putString("companyid", companyid);
        temp.setArguments(b6);
        // The list fragment goes into R.id.container through the support fragment manager, without
        // a back stack entry.
        getSupportFragmentManager().beginTransaction().add(R.id.container, temp).commit();

    }

    @OnClick({R.id.rlToolBarRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlToolBarRight:
                postSearchValue();
                break;
            default:
                break;
        }
    }


    public void postSearchValue() {
        // Trimming makes a query of only spaces count as empty.
        String searchstr = edTop.getText().toString().trim();
        if (TextUtils.isEmpty(searchstr)) {
            showToast("搜索内容不能为空");
        } else {
            ImsCheckSearchBean bean = new ImsCheckSearchBean();
            bean.setValue(searchstr);
            // Only the bean is sent; this class neither runs the search nor waits for a result.
            ManagedEventBus.getInstance().post(bean);
        }

    }


}
