/*
 * Shows a checkable tree of units or regions and hands the checked ones back to the caller. The
 * tree data comes from a serialized CompanyNodeTreeBean in the fragment arguments. Typing in the
 * search box rebuilds the tree either from the matching nodes or, when the box is emptied, from
 * the full data. Every rebuild replaces root and treeView and re-applies checks from mTicked.
 * keepTicks must therefore run against the old tree before a rebuild, so checks made on nodes that
 * are currently hidden are not lost. The back button collects mTicked into parallel id/name lists,
 * posts them as an InstrumentChosedCompanyOrRegionEvent, then pops the back stack or finishes the
 * activity.
 */
package buiness.readdata.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.readdata.bean.CompanyNodeTreeBean;
import buiness.someassist.bean.InstrumentChosedCompanyOrRegionEvent;
import buiness.someassist.treeview.MyNodeViewFactory;
import buiness.system.fragment.EWayBaseFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * 部门-区域 树状图
 */

public class ChoseCompanyTreeFragment extends EWayBaseFragment
{
    /**
     * Holder for the TreeView's view; it is emptied and refilled on every rebuild.
     */
    private ViewGroup viewGroup;//树状图显示根目录

    /**
     * Replaced with a fresh TreeNode.root() on each rebuild; buildTree attaches level-0 items here
     * and removeShown walks it.
     */
    private TreeNode root;//保存树状图根目录item
    private TreeView treeView;//树状图
    /**
     * "1" or "-1" selects unit mode (search type "1" nodes, unit hint, name attached to the
     * event); any other value selects region mode (type "2").
     */
    private String objType = "1";//1为switch-单位页面，2为Region-区域页面
    /**
     * Only passed through unchanged into the posted event.
     */
    private String pageType;
    /**
     * Full tree from the arguments; every search starts from it, never from a filtered tree.
     */
    private CompanyNodeTreeBean mData;
    /**
     * Holds node values in the form name + "eway" + id, so checks made before a search survive
     * after it.
     */
    private List<String> mTicked = new ArrayList<>();//搜索前后勾选的节点
    /**
     * Subtrees matched by the last search; each one becomes its own top-level item.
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

            // Runs before root and treeView are replaced, because it reads the tree that is still
            // on screen.
            keepTicks();
            if (!TextUtils.isEmpty(s.toString())) {

                filterName(s.toString());
            } else {
                // An empty box restores the full unfiltered tree, with checks restored from
                // mTicked inside buildTree.
                viewGroup.removeAllViews();
                root = TreeNode.root();
                buildTree(mData.getData().getData(), 0, null);
                treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
                View view = treeView.getView();
                // -1 is MATCH_PARENT for both width and height.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                viewGroup.addView(view);
            }
        }
    };


    @Override
    protected int getContainerView() {
        return R.layout.eway_region_company_treefragment;
    }

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {

            // Argument keys read by this fragment; mData must be present, otherwise
            // mData.getData() below throws.
            objType = getArguments().getString("objType");
            pageType = getArguments().getString("pageType");
            mData = (CompanyNodeTreeBean) getArguments().getSerializable("mInstrumentCountCompanyNodeTreeBean");

            // The container is cast to RelativeLayout, so the layout must declare it as one.
            viewGroup = (RelativeLayout) rootView.findViewById(com.ec.R.id.container);

            root = TreeNode.root();
            buildTree(mData.getData().getData(), 0, null);
            treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
            View view = treeView.getView();
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            viewGroup.addView(view);

            EditText edInput = (EditText) rootView.findViewById(R.id.edInput);
            edInput.addTextChangedListener(mTextWatcher);

            // Unit mode covers both "1" and "-1"; every other objType gets the region hint.
            if ("1".equals(objType) || "-1".equals(objType)) {

                edInput.setHint("请输入单位搜索");
            } else {

                edInput.setHint("请输入区域搜索");
            }

        }
        // Runs even without arguments; the back handler then works on empty selections.
        initHeader(rootView);
    }

    @Override
    public void initHeader(View rootView) {
        super.initHeader(rootView);

        // The toolbar's left button acts as the confirm-and-leave action.
        TextView mTvBlack = (TextView) rootView.findViewById(com.ec.R.id.tvToolBarLeft);

        mTvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //将所选单位区域ids传递出去
                setSelectedNodes();

                //发送Event
                InstrumentChosedCompanyOrRegionEvent tempevent = new InstrumentChosedCompanyOrRegionEvent(chosedids, objType, pageType);

                // A company name is attached only in unit mode and only when exactly one node is
                // checked.
                if ("1".endsWith(objType) || "-1".equals(objType)) {

                    if (chosedids.size() == 1) {
                        tempevent.setmCompanyName(chosednames.get(0));
                    }
                }
                // Posted before the fragment leaves, so subscribers receive the selection.
                ManagedEventBus.getInstance().post(tempevent);

                // Pops this fragment if it was pushed onto the back stack; otherwise it is the
                // activity's only screen, so the activity finishes.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().finish();
                }

            }
        });
    }

    /**
     * The empty branch cannot be reached from the text watcher, which only calls this with
     * non-empty text.
     */
    public void filterName(String searchName) {

        if (TextUtils.isEmpty(searchName)) {

            Toast.makeText(getActivity(), "请输入搜索单位名", Toast.LENGTH_SHORT).show();
        } else {
            viewGroup.removeAllViews();
            mCompanyorRegionDataList.clear();

            // The search always starts from the full tree in mData.
            CompanyNodeTreeBean.OpjsonBean.DataBean tempData = mData.getData().getData();
            if ("1".equals(objType) || "-1".equals(objType)) {

                //收集名称包含搜索词的单位节点
                getAllCompanyid(tempData, searchName);
            } else {

                //收集名称包含搜索词的区域节点
                getAllRegionid(tempData, searchName);
            }

            root = TreeNode.root();
            //构建树状图上的所有item
            for (int i = 0; i < mCompanyorRegionDataList.size(); i++) {

                // Each match is built with its whole subtree at level 0. If a match is nested
                // inside another match, it therefore appears twice: once on its own and once
                // inside its ancestor.
                buildTree(mCompanyorRegionDataList.get(i), 0, null);
            }

            treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
            View view1 = treeView.getView();
            view1.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            viewGroup.addView(view1);
        }

    }

    //获取所有单位id根据单位名称
    public void getAllCompanyid(CompanyNodeTreeBean.OpjsonBean.DataBean tempData, String searchName) {

        // Depth-first walk that adds every type "1" node whose text contains the search word,
        // case-sensitive. Nodes of other types are not added but are still descended. Example:
        // region R with unit "North A" under it and unit "A2" under that; searching "A" adds both
        // units.
        if ("1".equals(tempData.getType())) {

            //判断单位名字是否包含
            if (!TextUtils.isEmpty(searchName) && tempData.getText().contains(searchName)) {

                mCompanyorRegionDataList.add(tempData);
            }

            //如果有下层目录就进入下层目录继续循环
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {

                for (int i = 0; i < tempData.getNodes().size(); i++) {

                    getAllCompanyid(tempData.getNodes().get(i), searchName);
                }
            }

        } else {

            //如果有下层目录就进入下层目录继续循环
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {

                for (int i = 0; i < tempData.getNodes().size(); i++) {

                    getAllCompanyid(tempData.getNodes().get(i), searchName);
                }
            }

        }
    }

    //获取所有区域id根据区域名称
    public void getAllRegionid(CompanyNodeTreeBean.OpjsonBean.DataBean tempData, String searchName) {

        // Same walk as getAllCompanyid, but it matches type "2" nodes only.
        if ("2".equals(tempData.getType())) {

            //判断区域名字是否包含
            if (!TextUtils.isEmpty(searchName) && tempData.getText().contains(searchName)) {

                mCompanyorRegionDataList.add(tempData);
            }

            //如果有下层目录就进入下层目录继续循环
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {

                for (int i = 0; i < tempData.getNodes().size(); i++) {

                    getAllRegionid(tempData.getNodes().get(i), searchName);
                }
            }

        } else {

            //如果有下层目录就进入下层目录继续循环
            if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {

                for (int i = 0; i < tempData.getNodes().size(); i++) {

                    getAllRegionid(tempData.getNodes().get(i), searchName);
                }
            }

        }
    }

    /**
     * Parallel lists: index i of chosedids and chosednames comes from the same ticked entry; both
     * are rebuilt by setSelectedNodes.
     */
    List<String> chosedids = new ArrayList<>();
    List<String> chosednames = new ArrayList<>();

    //遍历选中的单位区域并格式化存入需要传递出去的列表
    private void setSelectedNodes() {

        chosedids.clear();
        chosednames.clear();

        // Syncs mTicked with the tree on screen first, so the latest check changes are included.
        keepTicks();

        for (int i = 0; i < mTicked.size(); i++) {

            // Splits the stored value on the separator "eway". Example: "Plant1eway42" gives name
            // "Plant1" and id "42".
            String[] tempValues = mTicked.get(i).split("eway");

            String tempToId = tempValues[1];
            String tempToName = tempValues[0];

            chosedids.add(tempToId);
            chosednames.add(tempToName);
        }
    }

    //记下当前树状图的勾选，保留不在其中的节点的勾选
    private void keepTicks() {
        // Drops every value shown in the current tree, then re-adds the shown nodes that are
        // checked. Unchecking a visible node therefore removes it, while checks on hidden nodes
        // stay. Example: mTicked {a, b}, tree shows a and c with only c checked, result {b, c}.
        removeShown(root);
        for (TreeNode node : treeView.getSelectedNodes()) {
            if (!mTicked.contains(node.getValue().toString())) {
                mTicked.add(node.getValue().toString());
            }
        }
    }

    private void removeShown(TreeNode node) {
        // Recurses through all descendants; the root node itself is never checked against mTicked.
        for (TreeNode child : node.getChildren()) {
            mTicked.remove(child.getValue().toString());
            removeShown(child);
        }
    }

    //构建节点树状图item
    private void buildTree(CompanyNodeTreeBean.OpjsonBean.DataBean tempData, int level, TreeNode parent) {

        // A level-0 node attaches to the field root; deeper nodes attach to the parent passed in.
        // Children are built before the node is attached.
        if (level == 0) {

            TreeNode treeNode = new TreeNode(new String(tempData.getText() + "eway" + tempData.getId()));
            treeNode.setLevel(level);
            // Restores the check state from mTicked, so checks persist across rebuilds.
            treeNode.setSelected(mTicked.contains(treeNode.getValue().toString()));
            // getNodes() must be non-null here; leaves need an empty list, because unlike the
            // search walks this loop has no null check.
            for (int i = 0; i < tempData.getNodes().size(); i++) {

                buildTree(tempData.getNodes().get(i), level + 1, treeNode);
            }

            root.addChild(treeNode);

        } else {

            TreeNode treeNode = new TreeNode(new String(tempData.getText() + "eway" + tempData.getId()));
            treeNode.setLevel(level);
            treeNode.setSelected(mTicked.contains(treeNode.getValue().toString()));
            for (int i = 0; i < tempData.getNodes().size(); i++) {

                buildTree(tempData.getNodes().get(i), level + 1, treeNode);
            }
            parent.addChild(treeNode);

        }
    }

    @Override
    public String getHeaderTitle() {

        // Toolbar title text shown by the base fragment header.
        return "请选择";
    }
}
