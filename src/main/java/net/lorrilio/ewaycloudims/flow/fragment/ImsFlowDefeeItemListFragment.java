/*
 * Fetches the fee clauses for one job from the network, lists them, and lets the user pick one to
 * send back to the screen that opened this one. initViews registers the fragment on
 * ManagedEventBus and starts requestGetData. That method reads the fragment arguments and the
 * stored login token, fetches on an IO thread and fills mList on the main thread. A row tap posts
 * that row's bean on the same bus. onEventMainThread, on this fragment, receives it, wraps it in
 * an AddOrEditFeeBeanEvent with the caller's index, and closes the activity. Registration in
 * initViews and unregistration in onDestroy bracket this round trip.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.flow.bean.AddOrEditFeeBeanEvent;
import net.lorrilio.ewaycloudims.flow.bean.ImsDefeeItemListBean;
import net.lorrilio.ewaycloudims.flow.net.FlowNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc: 关联条目列表
 **/
public class ImsFlowDefeeItemListFragment extends ImsCommonBaseFragment {

    private ListView listview;
    /**
     * Backing rows. DefeeAdapter holds this same list instance, and each successful response is
     * appended to it rather than replacing it.
     */
    private List<ImsDefeeItemListBean.DataBean> mList =new ArrayList<>();
    /**
     * Slot index passed in by the caller and echoed back in AddOrEditFeeBeanEvent. When it is -1,
     * no linked id is read, so the duplicate check below never fires.
     */
    private int index;
    /**
     * Id of the item already linked at this index; a tapped row with the same id is refused.
     */
    private String linkDeductProtocolId;
    private String token,jobId;
    /**
     * Pending fetch, kept so onDestroy can cancel it and stop its callbacks from running after the
     * fragment is destroyed.
     */
    private Subscription subscription;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));
        listview=(ListView)rootView.findViewById(R.id.listview);
        // Row taps reach onEventMainThread only through this bus, so the fragment must be
        // registered before the list can be tapped.
        ManagedEventBus.getInstance().register(this);
        requestGetData();
    }

    @Override
    public void onDestroy() {
        // Unregistering and cancelling happen together, so neither a late bus event nor a late
        // response reaches a destroyed fragment.
        ManagedEventBus.getInstance().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * Receives the bean posted by a row tap. With no linked id, the pick is always forwarded. With
     * one, an equal id shows a toast and leaves the screen open, while any other id is forwarded
     * with index and the activity finishes.
     */
    public void onEventMainThread(ImsDefeeItemListBean.DataBean dataBean) {
        if (dataBean!=null){

            if (!TextUtils.isEmpty(linkDeductProtocolId)){
               if (linkDeductProtocolId.equals(dataBean.getId())){
                   showToast("条目已被选中，请选择其它条目");
               }else {

                   ManagedEventBus.getInstance().post(new AddOrEditFeeBeanEvent(dataBean,index));
                   getActivity().finish();
               }
            }else {
                ManagedEventBus.getInstance().post(new AddOrEditFeeBeanEvent(dataBean,index));
                getActivity().finish();
            }

        }


    }

    /**
     * @desc:请求关联费用列表接口
     **/
    public void requestGetData() {
        showLoading();
        // index is read first because the linked-id argument is only consulted when index is not
        // -1.
        index = getArguments().getInt("index");
        if (index !=-1){
            linkDeductProtocolId = getArguments().getString("linkDeductProtocolId");
        }
        jobId = getArguments().getString("jobId");



        // The token comes from the saved login info and is sent with jobId; both are needed before
        // the call is built.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        subscription = FlowNetService.getImsAppFlowGetLinkEduceListAPI().getData(token,jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDefeeItemListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is stopped on both the error path and the response path, so the
                        // spinner never outlives the request.
                        stopLoading();

                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsDefeeItemListBean imsDefeeItemListBean) {
                        stopLoading();

                        // Status 0 means success; any other status shows the server's message. A
                        // success with null data leaves the list empty and shows no message.
                        if (imsDefeeItemListBean.getStatus() == 0) {
                            if (imsDefeeItemListBean.getData() != null) {
                                mList.addAll(imsDefeeItemListBean.getData());
                                // A fresh adapter is set over the shared mList each time a
                                // response arrives.
                                DefeeAdapter myAdapter = new DefeeAdapter(getActivity(), mList);
                                listview.setAdapter(myAdapter);
                            }

                        } else {
                            showToast(imsDefeeItemListBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getContainerView() {
        return R.layout.ims_flow_defee_item_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "关联条款";
    }


    class DefeeAdapter extends BaseAdapter {

        private Context mcontext;
        private List<ImsDefeeItemListBean.DataBean> mList;
        private LayoutInflater mLayoutInflater;

        public DefeeAdapter(Context context, List<ImsDefeeItemListBean.DataBean> mList) {
            mcontext = context;
            this.mList = mList;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the rows carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.ims_de_fee_list_item, null);
                viewHolder = new ViewHodler(convertView);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHodler) convertView.getTag();
            }
            final ImsDefeeItemListBean.DataBean dataBean = (ImsDefeeItemListBean.DataBean) getItem(position);
            viewHolder.setData(dataBean, position);
            // The listener is reset on every bind, so a recycled row posts the bean of its current
            // position, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManagedEventBus.getInstance().post(dataBean);


                }
            });
            return convertView;
        }

    }

    /**
     * Caches a row's three text views so findViewById runs only when a row is first inflated.
     */
    static class ViewHodler {
        private TextView tvNo;
        private TextView tvDeFee;
        private TextView tvContent;

        public ViewHodler(View convertView) {
            tvNo = (TextView) convertView.findViewById(R.id.tvNo);
            tvDeFee = (TextView) convertView.findViewById(R.id.tvDeFee);
            tvContent = (TextView) convertView.findViewById(R.id.tvContent);

        }

        public void setData(ImsDefeeItemListBean.DataBean de_fee, int position) {
            // The sort number follows a fixed label, and the amount is turned into text by string
            // concatenation.
            tvNo.setText("条款编号：" + de_fee.getSortNo());
            tvDeFee.setText(de_fee.getMoney()+"");
            tvContent.setText(de_fee.getName());

        }
    }
}
