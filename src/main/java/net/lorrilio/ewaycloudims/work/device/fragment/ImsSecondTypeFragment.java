/*
 * Fetches the sub-types of one device type and shows them as an expandable, checkable tree;
 * choosing an entry closes the screen. initViews reads the login token and "deviceTypeId",
 * registers on ManagedEventBus, and starts the request. On success, onNext stamps parent ids,
 * buildTree turns the response into TreeNodes under a fresh root, and a TreeView using
 * MyNodeViewSecondTypeFactory is added to the container. A row's checkbox posts
 * ImsChoseSecondTypeEvent, which onEventMainThread answers by finishing the activity. onDestroy
 * undoes both the registration and the subscription.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.work.device.bean.ImsChoseSecondTypeEvent;
import net.lorrilio.ewaycloudims.work.device.bean.ImsSecondTypeListBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.device.treeview.MyNodeViewSecondTypeFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsSecondTypeFragment extends ImsCommonBaseFragment {
    private RelativeLayout viewGroup;
    private EditText mEdInput;
    private TreeNode root;
    private TreeView treeView;

    private String token;
    private ImsSecondTypeListBean mImsDeviceListBean;
    private String deviceTypeId;
    private Subscription mSubscription;

    @Override
    protected void initViews(View paramView) {
        super.initViews(paramView);
        // Assumes stored login info with non-null data; the token is sent with the request.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        deviceTypeId  = getArguments().getString("deviceTypeId");
        mEdInput = (EditText) paramView.findViewById(R.id.edInput);
        viewGroup = (RelativeLayout) paramView.findViewById(R.id.container);
        // Registration happens before any tree is shown, so the first checkbox click is already
        // delivered here.
        ManagedEventBus.getInstance().register(this);
        requestGetData();
    }

    @Override
    public void onDestroy() {
        // Unregistering and cancelling the subscription keep the bus and a late response from
        // reaching a destroyed fragment's views.
        ManagedEventBus.getInstance().unregister(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Any non-null event closes the host activity; the event's node is not read here.
     */
    public void onEventMainThread(ImsChoseSecondTypeEvent event) {
        if (event != null) {
            getActivity().finish();
        }
    }


    @Override
    protected int getContainerView() {
        return R.layout.ims_device_chosesecondtype_treefragment;
    }

    @Override
    public String getHeaderTitle() {
        return "设备类型";
    }

    public void requestGetData() {
        showLoading();
                // Runs the call on the io scheduler and delivers results on the main thread, so
                // onNext may touch views. The subscription is kept for onDestroy.
                mSubscription = DeviceNetService.getImsDeviceTypeSecondSmallAPI().getData(token,deviceTypeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsSecondTypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner and a generic toast change; no tree is
                        // added.
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsSecondTypeListBean x) {
                        stopLoading();

                        // Status 0 is treated as success; any other status shows the server's
                        // message.
                        if(x.getStatus() == 0){
                            mImsDeviceListBean = x;

                            // Each successful response starts from a new root.
                            root = TreeNode.root();

                            // First pass: sets parentId only on the direct children of top-level
                            // nodes; deeper nodes are not touched.
                            for (int i = 0; i < mImsDeviceListBean.getData().size(); i++) {

                                ImsSecondTypeListBean.NodesBean node1 = mImsDeviceListBean.getData().get(i);
                                if(node1.getNodes() != null && node1.getNodes().size() > 0){
                                    for (int j = 0; j < node1.getNodes().size(); j++) {
                                        node1.getNodes().get(j).setParentId(node1.getId());
                                    }
                                }
                            }

                            // Every top-level entry becomes a level-0 node attached to root.
                            for (int i = 0; i < mImsDeviceListBean.getData().size(); i++) {
                                buildTree(mImsDeviceListBean.getData().get(i),0,null);
                            }
                            /**
                             * 绑定TreeView的node
                             */
                            treeView = new TreeView(root, getActivity(), new MyNodeViewSecondTypeFactory());

                            View view = treeView.getView();
                            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            viewGroup.addView(view);

                            // Expands level-0 nodes, so their direct children are visible at
                            // first.
                            treeView.expandLevel(0);
                        }else{
                            showToast(x.getMsg());
                        }

                    }
                });
    }

    /**
     * Depth-first: each node's level equals its recursion depth, and its children are attached
     * before it joins its parent. Example: top A with child B with child C gives A level 0, B
     * level 1, C level 2; C joins B, B joins A, A joins root. Every node, leaves included, needs a
     * non-null getNodes() list.
     */
    private void buildTree(ImsSecondTypeListBean.NodesBean tempData, int level, TreeNode parent) {
        if (level == 0) {
            TreeNode firstNode = new TreeNode(tempData);
            firstNode.setLevel(level);
            for (int i = 0; i < tempData.getNodes().size(); i++) {
                buildTree(tempData.getNodes().get(i),level+1,firstNode);
            }
            root.addChild(firstNode);
        } else {
            TreeNode firstNode = new TreeNode(tempData);
            firstNode.setLevel(level);
            for (int i = 0; i < tempData.getNodes().size(); i++) {
                buildTree(tempData.getNodes().get(i),level+1,firstNode);
            }
            parent.addChild(firstNode);
        }
    }

    public void filterName(String searchName) {

    }
}
