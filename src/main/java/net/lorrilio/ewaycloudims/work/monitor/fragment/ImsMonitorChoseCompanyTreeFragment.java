/*
 * Shows a company hierarchy as an expandable tree, lets the user narrow it by typing, and sends a
 * picked company to a screen chosen by the "comFrom" argument. initViews parses the tree JSON,
 * builds TreeNode objects with buildTree and hosts a TreeView in the container layout. For
 * "quickreport" the JSON comes from a cache entry keyed by the "data" argument; otherwise it is
 * the "data" argument itself. Typing fetches the tree again from the server, collects matching
 * nodes with filterNode into mFilterList and rebuilds the view from them, while clearing the text
 * rebuilds from mDataBean. NodeDataBean events from the event bus, registered at the end of
 * initViews and unregistered in onDestroy, land in onEventMainThread; for "monitor" they may pass
 * an offline dialog, a stored flag check, a diagram URL request and a no-diagram dialog before the
 * monitor page opens.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.forconvert.SysSpUtil;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.view.HintDialogMonitorOffline;
import net.lorrilio.ewaycloudims.my.view.HintDialogNoZuTai;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.ImsGetZuTaiUrlBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.energy.activity.ImsAnalysisMainActivity;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorAllMainActivity;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsMonitorCountMainActivity;
import net.lorrilio.ewaycloudims.work.monitor.activity.ImsWeixinShareGongxiangActivity;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitrCompanyTreeBean;
import net.lorrilio.ewaycloudims.work.monitor.treeview.MyNodeViewMonitorFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorChoseCompanyTreeFragment extends ImsCommonBaseFragment {

    private RelativeLayout viewGroup;//设置树形控件

    private EditText mEdInput;

    /**
     * Tree last parsed, first from the arguments and then from each successful search response, so
     * clearing the search text after a search rebuilds from the server copy.
     */
    private ImsMonitrCompanyTreeBean mDataBean;

    private LinearLayout llCount;

    private TreeView treeView;
    /**
     * Replaced by a fresh TreeNode.root() before every build; buildTree attaches level-0 nodes to
     * whatever root holds at that moment, so it must be reset first.
     */
    private TreeNode root;
    /**
     * Flat list of matches from the last search, cleared before each filter pass; each entry
     * becomes a top-level node carrying its whole subtree.
     */
    private List<ImsMonitrCompanyTreeBean.NodeDataBean> mFilterList = new ArrayList<>();

    /**
     * Decides which views are hidden and what a node pick does; stays null without arguments, and
     * then picks do nothing.
     */
    private String mComFrom;

    /**
     * Connected flag of the latest "monitor" pick, sent to the monitor page as "monitorContected".
     */
    private String mConnected = "1";

    /**
     * Kept so a newer edit or onDestroy can unsubscribe a pending search request.
     */
    private Subscription mSearchSubscription;

    private RelativeLayout reHideIndicator;
    private View viewHideIndicator;

    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_chosecompany_treefragment;
    }

    @Override
    protected void initViews(View rootView) {
        SupportMultipleScreensUtil.init(this.getActivity().getApplication());
        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.imsheader));

        SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.llCount));
        viewGroup = (RelativeLayout) rootView.findViewById(R.id.container);
        llCount = (LinearLayout) rootView.findViewById(R.id.llCount);
        reHideIndicator = (RelativeLayout) rootView.findViewById(R.id.reHideIndicator);
        viewHideIndicator = (View) rootView.findViewById(R.id.viewHideIndicator);
        mEdInput = (EditText) rootView.findViewById(R.id.edInput);
        // Without arguments no tree and no search listener are set up; only the count click and
        // the event bus registration below run.
        if (getArguments() != null) {
            mComFrom = getArguments().getString("comFrom");
            // For "quickreport" the "data" argument is a cache key, not JSON.
            if ("quickreport".equals(mComFrom)) {
                String key = getArguments().getString("data");
                String tempcache = AllCommonSpUtil.getQCCacheListData(getActivity(), key);
                mDataBean = JSON.parseObject(tempcache, ImsMonitrCompanyTreeBean.class);
            } else {
                mDataBean = JSON.parseObject(getArguments().getString("data"), ImsMonitrCompanyTreeBean.class);
            }
            // These three sources hide the count entry and its indicator views.
            if ("energy".equals(mComFrom) || "quickreport".equals(mComFrom) || "WeixinShare".equals(mComFrom)) {
                llCount.setVisibility(View.GONE);
                reHideIndicator.setVisibility(View.GONE);
                viewHideIndicator.setVisibility(View.GONE);
            }
            // An empty data list leaves the container empty and adds no text listener, so typing
            // then changes nothing.
            if (mDataBean != null && mDataBean.getData().size() > 0) {
                viewGroup.removeAllViews();
                root = TreeNode.root();
                for (int i = 0; i < mDataBean.getData().size(); i++) {
                    buildTree(mDataBean.getData().get(i), 0, null);
                }
                treeView = new TreeView(root, getActivity(), new MyNodeViewMonitorFactory());
                View view = treeView.getView();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewGroup.addView(view);
                // Only the initial and cleared-text builds call expandLevel; the filtered build
                // below does not.
                treeView.expandLevel(0);

                mEdInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        final String strTemp = s.toString();
                        // Cancels the previous request first, so a slow response to an older edit
                        // cannot replace the tree for a newer one.
                        if (mSearchSubscription != null) {
                            mSearchSubscription.unsubscribe();
                        }
                        // Empty text restores the full tree from mDataBean without a network call.
                        if (TextUtils.isEmpty(strTemp)) {
                            if (mDataBean != null) {
                                viewGroup.removeAllViews();
                                root = TreeNode.root();
                                for (int i = 0; i < mDataBean.getData().size(); i++) {
                                    buildTree(mDataBean.getData().get(i), 0, null);
                                }
                                treeView = new TreeView(root, getActivity(), new MyNodeViewMonitorFactory());
                                View treeViewmview = treeView.getView();
                                treeViewmview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                viewGroup.addView(treeViewmview);
                                treeView.expandLevel(0);
                            }
                        } else {
                            // Every non-empty edit fetches the full company tree again and then
                            // filters it locally. Only the response to the latest edit replaces
                            // the tree shown at that moment.
                            String ewaytoken = UserManager.getInstance(getActivity()).getUserToken();
                            String terminal = "";
                            mSearchSubscription = SysNetService.getImsGetCompanyTreeNameAPI().getData(ewaytoken, terminal)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<ImsMonitrCompanyTreeBean>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed request leaves the current tree in place
                                            // and only shows a retry toast.
                                            stopLoading();
                                            showToast("请求失败，请稍后重试");
                                        }

                                        @Override
                                        public void onNext(ImsMonitrCompanyTreeBean baseBean) {
                                            stopLoading();
                                            // Status 0 marks success; any other status shows the
                                            // server message and keeps the current tree.
                                            if (baseBean != null && baseBean.getStatus()==0) {
                                                viewGroup.removeAllViews();
                                                mFilterList.clear();
                                                //保存
                                                AllCommonSpUtil.saveQCCacheListData(getActivity(),"ComanyTreeData", JSON.toJSONString(baseBean));

                                                // Serialising and parsing again gives mDataBean an
                                                // object graph separate from baseBean.
                                                mDataBean = JSON.parseObject(JSON.toJSONString(baseBean), ImsMonitrCompanyTreeBean.class);
                                                for (int i = 0; i < mDataBean.getData().size(); i++) {
                                                    // Match example: a type-2 group holding type-1
                                                    // "North Plant" with type-1 child "North Plant A";
                                                    // the query "North" adds both nodes, so "North Plant
                                                    // A" shows under "North Plant" and again at the top
                                                    // level. String.contains is case-sensitive.
                                                    filterNode(mDataBean.getData().get(i), strTemp);
                                                }
                                                // A fresh root keeps nodes from the previous tree
                                                // out of the filtered one.
                                                root = TreeNode.root();
                                                for (int i = 0; i < mFilterList.size(); i++) {
                                                    buildTree(mFilterList.get(i), 0, null);
                                                }
                                                treeView = new TreeView(root, getActivity(), new MyNodeViewMonitorFactory());
                                                View treeViewmview = treeView.getView();
                                                treeViewmview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                viewGroup.addView(treeViewmview);
                                            } else {
                                                showToast(baseBean.getMsg());
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        }
        //点击统计
        llCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nintent = new Intent();
                nintent.setClass(getActivity(), ImsMonitorCountMainActivity.class);
                getActivity().startActivity(nintent);
            }
        });
        // Registered once views and listeners exist, so node picks can be handled from here on.
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the pending search keeps its callback from touching this fragment's views
        // after destruction.
        ManagedEventBus.getInstance().unregister(this);
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //eventbus的onEvent可实现在不同组件中的数据传递,MainThread方式。
    public void onEventMainThread(ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        // Null events are ignored; a "comFrom" value other than the four below, or null, also
        // ignores the pick.
        if (bean != null) {

            if ("monitor".equals(mComFrom)) {
                // A "0" connected flag asks for confirmation first. mConnected keeps the flag of
                // the latest pick and is passed on to the monitor page.
                if ("0".equals(bean.getParams().getConnected())) {
                    mConnected = "0";
                    showOfflineToast(bean);
                } else {
                    mConnected = "1";
                    ToMonitorMainOrZuTai(bean);
                }
            } else if ("energy".equals(mComFrom)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImsAnalysisMainActivity.class);
                // energyCode and unit come from this fragment's own arguments and are forwarded
                // unchanged.
                intent.putExtra("energyCode", getArguments().getString("energyCode"));
                intent.putExtra("companyid", bean.getId());
                intent.putExtra("unit", getArguments().getString("unit"));
                getActivity().startActivity(intent);
            } else if ("quickreport".equals(mComFrom)) {
                // For "quickreport" a pick only closes the host activity; no node data is put in
                // an intent here.
                getActivity().finish();
            } else if ("WeixinShare".equals(mComFrom)) {
                Intent intent = new Intent();
                intent.putExtra("companyid", bean.getId());
                intent.setClass(getActivity(), ImsWeixinShareGongxiangActivity.class);
                getActivity().startActivity(intent);
            }
        }
    }

    //跳转到监控主页或者组态图
    void ToMonitorMainOrZuTai(ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        // "1" is stored by either button of the no-diagram dialog, after which picks open the
        // monitor page without asking for the diagram URL.
        String hasSetnozutaiurl = AllCommonSpUtil.getMonitorMainSetInfo(getActivity(), "HasSetNozutai");
        if ("1".equals(hasSetnozutaiurl)) {
            goToImsMonitorAllMainActivity(bean);
        } else {
            getZuTaiTuURL(bean);
        }
    }

    /**
     * Passes the company id, its display text and the connected flag of the latest pick.
     */
    void goToImsMonitorAllMainActivity(ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        Intent intent = new Intent();
        intent.putExtra("companyid", bean.getId());
        intent.putExtra("companyName", bean.getText());
        intent.putExtra("monitorContected", mConnected);
        intent.setClass(getActivity(), ImsMonitorAllMainActivity.class);
        getActivity().startActivity(intent);
    }

    //获取组态图的地址并且跳转
    public void getZuTaiTuURL(final ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        // Paired with stopLoading in both onError and onNext.
        showLoading();
        // Token comes from the stored login info, whereas the search request uses the UserManager
        // token.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        SysNetService.getImsMonitorZutaiTu().getData(token, bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsGetZuTaiUrlBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsGetZuTaiUrlBean info) {
                        stopLoading();
                        // A URL counts as present only with status 0 and non-empty data; both
                        // branches end at the monitor page, the missing case only after a dialog
                        // button.
                        if (info != null && info.getStatus()==0 && !TextUtils.isEmpty(info.getData())) {
                            goToImsMonitorAllMainActivity(bean);
                        } else {
                            showNOUrlToast(bean);
                        }
                    }
                });
    }

    public void showOfflineToast(final ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        // The left button just closes the dialog; the right one continues to the same flow an
        // online company takes, with mConnected left at "0".
        final HintDialogMonitorOffline hintDialog = new HintDialogMonitorOffline(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToMonitorMainOrZuTai(bean);
                hintDialog.dismiss();
            }
        });
    }

    //弹出组态图为空的提示
    public void showNOUrlToast(final ImsMonitrCompanyTreeBean.NodeDataBean bean) {
        final HintDialogNoZuTai hintDialog = new HintDialogNoZuTai(getActivity(), R.style.HintDialog);
        hintDialog.show();
        hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "HasSetNozutai" makes later picks skip the diagram URL request.
                AllCommonSpUtil.saveMonitorMainSetInfo(getActivity(), "HasSetNozutai", "1");
                goToImsMonitorAllMainActivity(bean);
                hintDialog.dismiss();
            }
        });
        hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button also stores "monitorsetinfo" as "1" before doing what the left
                // button does.
                AllCommonSpUtil.saveMonitorMainSetInfo(getActivity(), "monitorsetinfo", "1");
                AllCommonSpUtil.saveMonitorMainSetInfo(getActivity(), "HasSetNozutai", "1");
                goToImsMonitorAllMainActivity(bean);
                hintDialog.dismiss();
            }
        });
    }

    //过滤出符合条件的树结构
    private void filterNode(ImsMonitrCompanyTreeBean.NodeDataBean tempData, String str) {
        // Only type-1 nodes can match; other types are searched through without being added, and
        // the type is compared as text.
        if ("1".equals("" + tempData.getType())) {
            // The only caller passes non-empty text, so this check never skips a match there.
            if (!TextUtils.isEmpty(str)) {
                if (tempData.getText().contains(str)) {
                    mFilterList.add(tempData);
                }
            }
            // Children are searched whether or not the parent matched, so matches nested below a
            // match are added as well.
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    filterNode(tempData.getNodes().get(i), str);
                }
            }
        } else {
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    filterNode(tempData.getNodes().get(i), str);
                }
            }
        }
    }

    //构建树结构
    private void buildTree(ImsMonitrCompanyTreeBean.NodeDataBean tempData, int mLevel, TreeNode parent) {
        // Every node, at every level, is stamped with mComFrom before it is wrapped in a TreeNode.
        tempData.setmComefrom(mComFrom);
        // Level-0 nodes attach to root, deeper ones to the parent passed in; children are built
        // before the node is attached, so each subtree is complete when added. For A with children
        // B and C, and D under C: A is level 0, B and C are level 1, D is level 2.
        if (mLevel == 0) {
            TreeNode treeNode = new TreeNode(tempData);
            treeNode.setLevel(mLevel);
            if (tempData.getNodes() != null) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    buildTree(tempData.getNodes().get(i), mLevel + 1, treeNode);
                }
            }
            root.addChild(treeNode);
        } else {
            TreeNode treeNode = new TreeNode(tempData);
            treeNode.setLevel(mLevel);
            if (tempData.getNodes() != null) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    buildTree(tempData.getNodes().get(i), mLevel + 1, treeNode);
                }
            }
            // The parent argument is null only at level 0, and that case never reaches this line.
            parent.addChild(treeNode);
        }
    }
}
