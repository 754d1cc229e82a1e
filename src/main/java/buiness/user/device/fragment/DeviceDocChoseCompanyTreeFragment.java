/*
 * Parses a company tree from its JSON argument once, then redraws a tickable TreeView whenever the
 * search text changes. With empty text the tree is full and nested; otherwise it is a flat list of
 * name matches. Ticked ids are kept in chosedids across redraws: keepTicks copies the old tree's
 * ticks into it before each rebuild, and new nodes start ticked from it. The back button gathers
 * ticks the same way, posts the id list on ManagedEventBus and finishes the activity.
 */
package buiness.user.device.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import buiness.someassist.bean.CompanyNodeTreeBean;
import buiness.someassist.treeview.MyNodeViewFactory;
import buiness.system.fragment.EWayBaseFragment;
import buiness.user.device.model.DeviceDocChoseCompanyEvent;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * 选择单位 for the device archive: the company tree (argument "mInstrumentCountCompanyNodeTreeBean",
 * JSON) with ticks, filtered by the typed name. Going back hands the ticked companies' ids to the
 * archive (DeviceDocChoseCompanyEvent).
 */
public class DeviceDocChoseCompanyTreeFragment extends EWayBaseFragment {
    private ViewGroup viewGroup;
    private TreeNode root;
    private TreeView treeView;
    private CompanyNodeTreeBean mData;
    /**
     * Ids of ticked companies as strings; this is the only tick state kept across rebuilds,
     * because each TreeView is thrown away.
     */
    private List<String> chosedids = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_region_company_treefragment;
    }

    @Override
    public String getHeaderTitle() {
        return "请选择";
    }

    @Override
    protected void initViews(View rootView) {
        viewGroup = (ViewGroup) rootView.findViewById(R.id.container);
        // Without arguments or JSON, mData stays null and showTree never draws anything.
        String json = getArguments() == null ? null : getArguments().getString("mInstrumentCountCompanyNodeTreeBean");
        if (!TextUtils.isEmpty(json)) {
            mData = JSON.parseObject(json, CompanyNodeTreeBean.class);
        }
        EditText edInput = (EditText) rootView.findViewById(R.id.edInput);
        edInput.setHint("请输入单位搜索");
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the whole tree; spaces at the ends are trimmed, so input of
                // only spaces shows the full tree.
                showTree(s.toString().trim());
            }
        });
        showTree("");
    }

    /** Builds the tree again; with a name typed, only the companies whose name holds it (flat). */
    private void showTree(String searchName) {
        // Returns before touching the container, so missing data leaves the screen empty.
        if (mData == null || mData.getOpjson() == null || mData.getOpjson().getData() == null) {
            return;
        }
        if (root != null) {
            // Must run before root is replaced, or ticks made in the tree now shown would be lost.
            keepTicks(root);
        }
        viewGroup.removeAllViews();
        root = TreeNode.root();
        if (TextUtils.isEmpty(searchName)) {
            buildTree(mData.getOpjson().getData(), 0, root);
        } else {
            List<CompanyNodeTreeBean.OpjsonBean.DataBean> found = new ArrayList<>();
            collect(mData.getOpjson().getData(), searchName, found);
            for (CompanyNodeTreeBean.OpjsonBean.DataBean data : found) {
                // Node values are name + "eway" + id, the same form buildTree uses, which
                // keepTicks and the back button split to recover the id.
                TreeNode node = new TreeNode(data.getText() + "eway" + data.getId());
                // Matches are listed at level 0 without their children, even when a match sits
                // deep in the tree.
                node.setLevel(0);
                node.setSelected(chosedids.contains(String.valueOf(data.getId())));
                root.addChild(node);
            }
        }
        treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        viewGroup.addView(view);
    }

    /** Records the ticks of the tree shown now, keeping those of companies not in it. */
    private void keepTicks(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            // A name or id that itself contains "eway" splits into more than two parts, so that
            // node is skipped and its earlier entry is kept.
            String[] values = child.getValue().toString().split("eway");
            if (values.length == 2) {
                // The id is removed and then re-added only if ticked, so each shown node sets its
                // own state, ids hidden by the search stay as they were, and a shown id is listed
                // once.
                chosedids.remove(values[1]);
                if (child.isSelected()) {
                    chosedids.add(values[1]);
                }
            }
            keepTicks(child);
        }
    }

    /**
     * Walks depth-first with parents before children, starting at the root item itself, so matches
     * come in tree order. contains is a case-sensitive substring test.
     */
    private void collect(CompanyNodeTreeBean.OpjsonBean.DataBean data, String searchName,
                         List<CompanyNodeTreeBean.OpjsonBean.DataBean> found) {
        if (data.getText() != null && data.getText().contains(searchName)) {
            found.add(data);
        }
        if (data.getNodes() != null) {
            for (CompanyNodeTreeBean.OpjsonBean.DataBean child : data.getNodes()) {
                collect(child, searchName, found);
            }
        }
    }

    /**
     * Children are built and attached before this node is added to its parent. Each level is one
     * deeper than its parent, and the root item sits at level 0.
     */
    private void buildTree(CompanyNodeTreeBean.OpjsonBean.DataBean data, int level, TreeNode parent) {
        TreeNode treeNode = new TreeNode(data.getText() + "eway" + data.getId());
        treeNode.setLevel(level);
        treeNode.setSelected(chosedids.contains(String.valueOf(data.getId())));
        if (data.getNodes() != null) {
            for (CompanyNodeTreeBean.OpjsonBean.DataBean child : data.getNodes()) {
                buildTree(child, level + 1, treeNode);
            }
        }
        parent.addChild(treeNode);
    }

    @Override
    public void initHeader(View rootView) {
        super.initHeader(rootView);
        TextView back = (TextView) rootView.findViewById(R.id.tvToolBarLeft);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gathers the ticks of the tree shown now, so changes made since the last
                    // search are in the list.
                    if (root != null) {
                        keepTicks(root);
                    }
                    if (treeView != null) {
                        // Also takes the TreeView's own selection, skipping ids already listed so
                        // none is sent twice.
                        for (TreeNode node : treeView.getSelectedNodes()) {
                            String[] values = node.getValue().toString().split("eway");
                            if (values.length == 2 && !chosedids.contains(values[1])) {
                                chosedids.add(values[1]);
                            }
                        }
                    }
                    // Posts even when nothing is ticked, in which case the list is empty, then
                    // closes the screen.
                    ManagedEventBus.getInstance().post(new DeviceDocChoseCompanyEvent(chosedids));
                    getActivity().finish();
                }
            });
        }
    }
}
