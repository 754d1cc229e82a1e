/*
 * Builds the page from three intent extras and keeps two choices, the page kind and the period,
 * each driven by a radio group. Any change to either rebuilds the content through showPage, which
 * creates a fresh fragment and passes it the three extras plus the period under "type". The
 * toolbar button appears only on the analysis page. It opens a dialog whose choice is posted on
 * the event bus as a ChangeAnalysisTypeBean rather than handed to the fragment directly.
 */
package net.lorrilio.ewaycloudims.work.energy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.work.energy.bean.ChangeAnalysisTypeBean;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyAnalysisFragment;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyCountFragment;
import net.lorrilio.ewaycloudims.work.energy.fragment.EnergyHistroryFragment;

/**
 * Energy analysis of one company for one energy type (intent extras "energyCode" 5001 electricity,
 * 5002 water, 5003 gas, 5005 oil; "companyid"; "unit"). The page shows the analysis, the count or
 * the history of the chosen period (日/周/月/年); the toolbar button switches the analysis between
 * branches, sub-items and departments.
 */
public class ImsAnalysisMainActivity extends ImsBaseActivity implements View.OnClickListener {
    /**
     * Runs parallel to ANALYSIS_TYPES: the dialog index picks the key, so both arrays must keep
     * the same order and length.
     */
    private static final String[] ANALYSIS_NAMES = {"支路分析", "分项分析", "部门分析"};
    private static final String[] ANALYSIS_TYPES = {"branch", "type", "department"};

    private String energyCode;
    private String companyid;
    private String unit;
    /**
     * 0 analysis, 1 count, 2 history.
     */
    private int mPage = 0;
    /**
     * The default period until a date button is checked; it reaches the fragment as the "type"
     * argument.
     */
    private String mDateType = "日";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_energy_analysis_main_activity);
        // Read first, because getHeaderTitle and showPage both depend on these fields.
        energyCode = getIntent().getStringExtra("energyCode");
        companyid = getIntent().getStringExtra("companyid");
        unit = getIntent().getStringExtra("unit");
        initHeader();
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("分析方式");
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setOnClickListener(this);

        RadioGroup rgPage = (RadioGroup) findViewById(R.id.rgEnergyPage);
        rgPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched id leaves mPage as it was, but the page is still rebuilt.
                if (checkedId == R.id.rbEnergyAnalysis) {
                    mPage = 0;
                } else if (checkedId == R.id.rbEnergyCount) {
                    mPage = 1;
                } else if (checkedId == R.id.rbEnergyHistory) {
                    mPage = 2;
                }
                showPage();
            }
        });
        RadioGroup rgDate = (RadioGroup) findViewById(R.id.rgEnergyDateType);
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbDay) {
                    mDateType = "日";
                } else if (checkedId == R.id.rbWeek) {
                    mDateType = "周";
                } else if (checkedId == R.id.rbMonth) {
                    mDateType = "月";
                } else if (checkedId == R.id.rbYear) {
                    mDateType = "年";
                }
                showPage();
            }
        });
        // Loads the first page, the analysis for the default period, since no radio change has
        // fired yet.
        showPage();
    }

    @Override
    public String getHeaderTitle() {
        // A null or unknown code falls through to the generic title, because equals is called on
        // the literal.
        if ("5001".equals(energyCode)) {
            return "用电分析";
        } else if ("5002".equals(energyCode)) {
            return "用水分析";
        } else if ("5003".equals(energyCode)) {
            return "用气分析";
        } else if ("5005".equals(energyCode)) {
            return "用油分析";
        }
        return "能耗分析";
    }

    /**
     * Puts the page of the current kind and period in the content area.
     */
    private void showPage() {
        Fragment fragment;
        // Creates a fresh fragment on every call, so nothing the previous page held carries over.
        if (mPage == 1) {
            fragment = new EnergyCountFragment();
        } else if (mPage == 2) {
            fragment = new EnergyHistroryFragment();
        } else {
            fragment = new EnergyAnalysisFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("energyCode", energyCode);
        bundle.putString("companyid", companyid);
        bundle.putString("unit", unit);
        bundle.putString("type", mDateType);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, at the cost of losing that swap if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.flEnergyContent, fragment).commitAllowingStateLoss();
        // The analysis-type choice is offered only on page 0; the count and history pages hide the
        // button.
        findViewById(R.id.tvToolBarRight).setVisibility(mPage == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvToolBarRight) {
            new AlertDialog.Builder(this).setTitle("分析方式").setItems(ANALYSIS_NAMES, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped row, 0 to 2, and it maps to the key at the same index;
                    // for example, row 1 posts "type".
                    ManagedEventBus.getInstance().post(new ChangeAnalysisTypeBean(ANALYSIS_TYPES[which]));
                }
            }).show();
        }
    }
}
