/*
 * Lets the user tick nodes of a company or region tree and hands the chosen ids back through the
 * event bus. The JSON argument is parsed once into mData. Each change of the search text builds a
 * fresh set of TreeNode objects from mData: only matching beans for a non-empty text, the whole
 * tree for an empty one. Because each rebuild throws away the old nodes, mTicked carries the ticks
 * from one tree to the next. keepTicks must run against the tree still on screen before root is
 * replaced, and buildTree reads mTicked to tick nodes again. Node values have the form name +
 * "eway" + id, and the back button splits that value to get the ids.
 */
package buiness.someassist.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.someassist.bean.CompanyNodeTreeBean;
import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;
import buiness.someassist.treeview.MyNodeViewFactory;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * Shows a company or region tree parsed from a JSON argument and filters it by the typed text. On
 * back it posts the ids ticked, in this tree and in the ones shown before the text changed.
 */
public class ChoseCompanyTreeFragment extends EWayBaseFragment {
    private ViewGroup viewGroup;
    private TreeNode root;
    private TreeView treeView;
    private CompanyNodeTreeBean mData;
    /**
     * Replaced by the "objType" argument. If that argument is missing it becomes null, which fails
     * every "0" and "2" check here, so the areaFlag "2" search, the second hint and the non-"2"
     * title are used.
     */
    private String objType = "0";
    private String pageType;
    /**
     * Values (name + "eway" + id) of the nodes ticked so far, across every tree shown since the
     * list was created. keepTicks keeps it free of duplicates.
     */
    private List<String> mTicked = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_region_company_treefragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Without arguments nothing is parsed or built, so mData, root and treeView stay null.
        if (getArguments() != null) {
            String mInstrumentCountCompanyNodeTreeBean = getArguments().getString("mInstrumentCountCompanyNodeTreeBean");
            LogCatUtil.ewayLog(mInstrumentCountCompanyNodeTreeBean);
            objType = getArguments().getString("objType");
            pageType = getArguments().getString("pageType");
            mData = JSON.parseObject(mInstrumentCountCompanyNodeTreeBean, CompanyNodeTreeBean.class);
            viewGroup = (RelativeLayout) rootView.findViewById(com.ec.R.id.container);
            root = TreeNode.root();
            buildTree(mData.getOpjson().getData(), 0, null);
            treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
            View view = treeView.getView();
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));

            viewGroup.addView(view);

            EditText edInput = (EditText) rootView.findViewById(R.id.edInput);
            edInput.addTextChangedListener(mTextWatcher);
            // objType "0" and "2" both use the areaFlag "1" search in filterName, and any other
            // value uses the areaFlag "2" search. The hint follows the same split.
            if ("0".equals(objType) || "2".equals(objType)) {
                edInput.setHint("\u8bf7\u8f93\u5165\u5355\u4f4d\u641c\u7d22");
            } else {
                edInput.setHint("\u8bf7\u8f93\u5165\u533a\u57df\u641c\u7d22");
            }
        }
        initHeader(rootView);
    }

    @Override
    public void initHeader(View rootView) {
        super.initHeader(rootView);
        TextView mTvBlack = (TextView) rootView.findViewById(com.ec.R.id.tvToolBarLeft);
        mTvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedNodes first saves the ticks of the tree shown now, so ticks made
                // since the last text change are included.
                ManagedEventBus.getInstance().post(new InstrumentChosedCompanyOrRegionEvent(
                        getSelectedNodes(), objType, pageType));
                // Leaves by popping this fragment when the back stack has entries; otherwise it
                // closes the hosting activity.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Data beans whose text matched the last search. filterName clears and refills it, then builds
     * one top-level node per entry, in list order.
     */
    List<CompanyNodeTreeBean.OpjsonBean.DataBean> mCompanyorRegionDataList = new ArrayList<>();
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field rebuilds the full tree from mData with new TreeNode objects
            // rather than reusing the earlier tree; the ticks are kept across rebuilds.
            keepTicks();
            if (!TextUtils.isEmpty(s.toString())) {

                filterName(s.toString());
            } else {
                viewGroup.removeAllViews();
                root = TreeNode.root();
                buildTree(mData.getOpjson().getData(), 0, null);
                treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
                View view = treeView.getView();
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ));
                viewGroup.addView(view);

            }

        }
    };

    /**
     * 单位或区域筛选
     */
    public void filterName(String searchName) {
        // afterTextChanged only calls this with non-empty text, so the toast branch is not reached
        // from there.
        if (TextUtils.isEmpty(searchName)) {
            Toast.makeText(getActivity(), "\u8bf7\u8f93\u5165\u641c\u7d22\u5355\u4f4d\u540d", Toast.LENGTH_SHORT).show();
        } else {
            viewGroup.removeAllViews();
            mCompanyorRegionDataList.clear();
            CompanyNodeTreeBean.OpjsonBean.DataBean tempData = mData.getOpjson().getData();
            if ("0".equals(objType) || "2".equals(objType)) {
                getAllCompanyid(tempData, searchName);
            } else {
                getAllRegionid(tempData, searchName);
            }

            root = TreeNode.root();
            // A match and its matching descendants each become top-level nodes. For example, if
            // "North Plant" and its child "North Plant 2" both have areaFlag "1", searching
            // "North" shows "North Plant" with its whole subtree and "North Plant 2" again on its
            // own.
            for (int i = 0; i < mCompanyorRegionDataList.size(); i++) {
                buildTree(mCompanyorRegionDataList.get(i), 0, null);
            }
            treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
            View view = treeView.getView();
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            viewGroup.addView(view);
        }
    }


    /*
     * 遍历单位
     * */
    public void getAllCompanyid(CompanyNodeTreeBean.OpjsonBean.DataBean tempData, String searchName) {

        // Only nodes with areaFlag "1" can match, but both branches recurse into children, so a
        // match below a non-matching node is still found. contains is case-sensitive and matches
        // any substring.
        if ("1".equals(tempData.getAreaFlag())) {
            if (!TextUtils.isEmpty(searchName)) {
                if (tempData.getText().contains(searchName)) {  //进行单位查询
                    mCompanyorRegionDataList.add(tempData);
                }
            }


            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    getAllCompanyid(tempData.getNodes().get(i), searchName);
                }
            }

        } else {

            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    getAllCompanyid(tempData.getNodes().get(i), searchName);
                }
            }
        }

    }


    /*
     * 遍历区域
     * */
    public void getAllRegionid(CompanyNodeTreeBean.OpjsonBean.DataBean tempData, String searchName) {

        // Same walk as getAllCompanyid, but for areaFlag "2". A node is added before its children
        // are visited, so matches appear in depth-first pre-order.
        if ("2".equals(tempData.getAreaFlag())) {
            if (!TextUtils.isEmpty(searchName)) {
                if (tempData.getText().contains(searchName)) {  //进行区域查询
                    mCompanyorRegionDataList.add(tempData);

                }
            }
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    getAllRegionid(tempData.getNodes().get(i), searchName);
                }
            }

        } else {

            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    getAllRegionid(tempData.getNodes().get(i), searchName);
                }
            }
        }

    }

    /**
     * Returns an empty list when nothing is selected.
     */
    private List<String> getSelectedNodes() {
        // Saves the current tree's ticks first, so the list covers the screen as well as earlier
        // trees.
        keepTicks();
        List<String> chosedids = new ArrayList<>();
        for (int i = 0; i < mTicked.size(); i++) {
            // 节点值格式为 名称 + "eway" + id
            String tempToShaw = mTicked.get(i).split("eway")[1];
            chosedids.add(tempToShaw);
        }
        return chosedids;
    }

    /** Records the ticks of the tree shown now, keeping those of nodes not in it. */
    private void keepTicks() {
        // Example: mTicked is [A, B] and the tree shows B and C with only C ticked. Removal leaves
        // [A], and adding back gives [A, C], so the untick of B is recorded while A survives.
        removeShown(root);
        for (TreeNode node : treeView.getSelectedNodes()) {
            // The same value can sit in more than one node of a filtered tree, so this check stops
            // it being stored twice.
            if (!mTicked.contains(node.getValue().toString())) {
                mTicked.add(node.getValue().toString());
            }
        }
    }

    private void removeShown(TreeNode node) {
        // List.remove drops only the first equal entry. That is enough because keepTicks never
        // stores a value twice.
        for (TreeNode child : node.getChildren()) {
            mTicked.remove(child.getValue().toString());
            removeShown(child);
        }
    }


    /**
     * Level 0 nodes hang on the field root and deeper ones on the passed parent, which is null
     * only at level 0. A node's children are attached before the node itself is attached, and each
     * node starts ticked if its value is in mTicked.
     */
    private void buildTree(CompanyNodeTreeBean.OpjsonBean.DataBean tempData, int level, TreeNode parent) {

        if (level == 0) {
            // This value format is what getSelectedNodes splits and what mTicked compares against.
            TreeNode treeNode = new TreeNode(new String(tempData.getText() + "eway" + tempData.getId()));
            treeNode.setLevel(level);
            treeNode.setSelected(mTicked.contains(treeNode.getValue().toString()));
            if (tempData.getNodes() != null) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    buildTree(tempData.getNodes().get(i), level + 1, treeNode);
                }
            }
            root.addChild(treeNode);
        } else {
            TreeNode treeNode = new TreeNode(new String(tempData.getText() + "eway" + tempData.getId()));
            treeNode.setLevel(level);
            treeNode.setSelected(mTicked.contains(treeNode.getValue().toString()));
            if (tempData.getNodes() != null) {
                for (int i = 0; i < tempData.getNodes().size(); i++) {
                    buildTree(tempData.getNodes().get(i), level + 1, treeNode);
                }
            }
            parent.addChild(treeNode);
        }

    }

    @Override
    public String getHeaderTitle() {
        // objType "2" gets one title; every other value, null included, gets the other.
        return "2".equals(objType) ? "\u8303\u56f4\u9009\u62e9" : "\u5bf9\u8c61\u8303\u56f4";
    }


}
