/*
 * Provides a search screen for check orders. It reads companyid and the entry type from the intent
 * and adds one of three list fragments to R.id.container, chosen by that type. Each fragment gets
 * the same arguments: a search type marker, empty beginDate and endDate, and the companyid. Typed
 * text is sent out as an ImsCheckSearchBean on ManagedEventBus when the keyboard's search action
 * or Enter fires, or when the right toolbar button is tapped.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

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
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckListOrderFragment;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckListOrderRegionFragment;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsCheckListOrderWeiBaoFragment;

public class ImsCheckMainSearchActivity extends ImsBaseActivity {

    @BindView(R.id.edTop)
    EditText edTop;
    @BindView(R.id.rlToolBarRight)
    RelativeLayout rlToolBarRight;
    /**
     * Chooses which list fragment is added; it is read once from the intent in initDataAndHeader.
     */
    private CheckEntryType mCheckEntryType;

    /**
     * Passed unchanged into the fragment's arguments; it becomes null if the extra is missing.
     */
    private String companyid="";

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


    /***
     * 初始化数据
     */
    public void initDataAndHeader() {
        companyid=getIntent().getStringExtra("companyid");
        mCheckEntryType = (CheckEntryType) getIntent().getSerializableExtra("CheckEntryType");
        // Returning true consumes the action so the editor does not handle it further; other
        // actions return false and keep their default handling.
        edTop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event may be null for keyboard actions, hence the null check before reading the
                // key code; a hardware Enter also starts the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH           //搜索
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    postSearchValue();
                    return true;
                }
                return false;
            }
        });

        // The left toolbar button pops one entry from the framework fragment back stack if it has
        // any, otherwise it closes the screen.
        RelativeLayout mTvBlack = (RelativeLayout) findViewById(R.id.rlToolBarLeft);
        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    } else {
                        finish();
                    }
                }
            });
        }

        // Only CHECK, CHECK_REGION and CHECK_WEIBAO add a fragment; any other constant leaves the
        // container empty.
        switch (mCheckEntryType) {
            case CHECK:
                ImsCheckListOrderFragment temp = new ImsCheckListOrderFragment();
                Bundle bundle = new Bundle();
                // The type value marks this list as a search, and both dates are passed as empty
                // strings.
                bundle.putString("type", "搜索");
                bundle.putString("beginDate", "");
                bundle.putString("endDate", "");
                bundle.putString("companyid", companyid);
                temp.setArguments(bundle);
                // The fragment is added rather than replaced, once per call of initDataAndHeader.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, temp).commit();
                break;
            case CHECK_REGION:
                ImsCheckListOrderRegionFragment tempregion = new ImsCheckListOrderRegionFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "搜索");
                bundle1.putString("beginDate", "");
                bundle1.putString("endDate", "");
                bundle1.putString("companyid", companyid);
                tempregion.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, tempregion).commit();
                break;
            case CHECK_WEIBAO:
                ImsCheckListOrderWeiBaoFragment tempweibao = new ImsCheckListOrderWeiBaoFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "搜索");
                bundle2.putString("beginDate", "");
                bundle2.putString("endDate", "");
                bundle2.putString("companyid", companyid);
                tempweibao.setArguments(bundle2);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, tempweibao).commit();
                break;
        }
    }

    /**
     * Only rlToolBarRight is bound here, so the switch has a single case, which starts the search.
     */
    @OnClick(R.id.rlToolBarRight)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlToolBarRight:
                postSearchValue();
                break;
        }
    }

    /**
     * 发送搜索事件
     */
    public void postSearchValue() {
        // Trimming means whitespace-only input gets a toast and nothing is posted; for example, "
        // A12 " is posted as "A12".
        String searchstr = edTop.getText().toString().trim();
        if (TextUtils.isEmpty(searchstr)) {
            showToast("搜索内容不能为空");
        } else {
            ImsCheckSearchBean bean = new ImsCheckSearchBean();
            bean.setValue(searchstr);
            // The bean goes to whatever subscribers are registered on ManagedEventBus; this screen
            // does not register itself.
            ManagedEventBus.getInstance().post(bean);
        }
    }

}
