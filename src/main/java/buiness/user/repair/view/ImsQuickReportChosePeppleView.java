/*
 * Shows a company name above one row per person in the given list. A tap on a row posts that row's
 * person record to ManagedEventBus for any subscriber to handle. Rows are built once in initView,
 * so later changes to the list add or remove no rows. A tap, however, looks up mList by the row's
 * index at the moment of the click.
 */
package buiness.user.repair.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsQuickReportManListAPI;

public class ImsQuickReportChosePeppleView extends LinearLayout {
    private Context mContext;
    private String mCompanyName;
    private List<ImsQuickReportManListAPI.DataBean> mList;

    public ImsQuickReportChosePeppleView(Context context, String companyname, List<ImsQuickReportManListAPI.DataBean > list) {
        super(context);
        mContext = context;
        mCompanyName=companyname;
        mList=list;
        initView();
    }

    public void initView() {
        //获取布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.ims_qickchose_pep_item_view,
                null);

        TextView tvComapnyName = view.findViewById(R.id.tvComapnyName);
        LinearLayout llPeplist = view.findViewById(R.id.llPeplist);

        tvComapnyName.setText(mCompanyName);
        // An empty list leaves only the company name visible. A null list throws
        // NullPointerException at size().
        for(int i=0;i<mList.size();i++){
            // The lambda needs an effectively final copy of the loop index, so the index is copied
            // into tempn.
            final int tempn=i;
            ImsQucikReportPeppleItemNameView viewname=new ImsQucikReportPeppleItemNameView(mContext,mList.get(i));
            // Init and scale run again for every row, each time just before the row is added to
            // llPeplist.
            SupportMultipleScreensUtil.init(mContext);
            SupportMultipleScreensUtil.scale(viewname);
            llPeplist.addView(viewname);
            viewname.setOnClickListener(v -> {
                // Posts the DataBean object itself rather than a copy or an id, so subscribers
                // receive the same instance this view holds.
                ManagedEventBus.getInstance().post(mList.get(tempn));
            });
        }

        //添加到Layout容器中（非关键代码）
        setOrientation(LinearLayout.VERTICAL);
        addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
