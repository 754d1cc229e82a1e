/*
 * Shows the monitoring points saved in shared preferences as a tree the user can pick from.
 * initViews reads the stored JSON and sorts each row into one of four fixed groups by its data
 * type code. It then turns the groups into TreeNodes under the shared root through the recursive
 * buildTree. Typing in the search box calls filterName, which builds a filtered tree from allData,
 * while clearing the box rebuilds the full tree from the four group fields kept by initViews. Any
 * ImsChangeMainPointEvent received from the event bus closes the hosting activity.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.readdata.bean.ImsChangeMainPointEvent;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.monitor.bean.ChoseMainPointNodeBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.MonitorListBean;
import net.lorrilio.ewaycloudims.work.monitor.treeviewmainpoint.MyNodeViewFactory;

public class ChoseMainPointTreeFragment extends EWayBaseFragment {
    private ViewGroup viewGroup;
    private TreeView treeView;
    /**
     * Shared root that buildTree hangs level-0 nodes on; it is replaced before each rebuild,
     * because buildTree only ever adds children and reusing it would append a second copy of the
     * groups.
     */
    private TreeNode root;
    /**
     * Parsed once in initViews and read again by every filterName call; when it is null no search
     * listener is attached, so filterName is never reached through the box.
     */
    private MonitorListBean allData;

    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_chose_mainpoint_treefragment;
    }

    @Override
    protected void initViews(View view) {
        String tempAllDataInfo = SysSpUtil.getManPointAllDataInfo(getActivity(),"MonitorListBean");
        allData  = JSON.parseObject(tempAllDataInfo,MonitorListBean.class);
        initHeader(view);
        // When the stored string is missing or parses to null, the tree, the search listener and
        // the event bus registration are all skipped, leaving only the header and its back button.
        if(allData!=null){
            LogCatUtil.ewayLog(tempAllDataInfo);
            tempalldata1 = new ChoseMainPointNodeBean();
            tempalldata1.setName("模拟值");
            List<ChoseMainPointNodeBean> nodes = new ArrayList<>();
            tempalldata1.setNodes(nodes);
            tempalldata2 = new ChoseMainPointNodeBean();
            tempalldata2.setName("状态值");
            List<ChoseMainPointNodeBean> nodes2 = new ArrayList<>();
            tempalldata2.setNodes(nodes2);
            tempalldata3 = new ChoseMainPointNodeBean();
            tempalldata3.setName("枚举值");
            List<ChoseMainPointNodeBean> nodes3 = new ArrayList<>();
            tempalldata3.setNodes(nodes3);
            tempalldata4 = new ChoseMainPointNodeBean();
            tempalldata4.setName("字符串");
            List<ChoseMainPointNodeBean> nodes4 = new ArrayList<>();
            tempalldata4.setNodes(nodes4);
            // Each row becomes a leaf with an empty child list. Type 100001 goes to the second
            // group, 100004 to the third and 100003 to the fourth. Every other code falls to the
            // first group.
            for (int i = 0; i < allData.getData().getRows().size();i++){
                MonitorListBean.DataBean.RowsBean temprows = allData.getData().getRows().get(i);
                String tempdatatype = temprows.getDataType();
                ChoseMainPointNodeBean t = new ChoseMainPointNodeBean();
                t.setName(temprows.getName());
                t.setSpid(temprows.getId());
                t.setNodes(new ArrayList<ChoseMainPointNodeBean>());
                switch (tempdatatype){
                    case "100001":
                        nodes2.add(t);
                        break;
                    case "100003":
                        nodes4.add(t);
                        break;
                    case "100004":
                        nodes3.add(t);
                        break;
                    default:
                        nodes.add(t);
                        break;
                }
            }
            // The container is cast to RelativeLayout, so the layout must declare it as one; it is
            // kept in a field because the search paths clear and refill it.
            viewGroup = (RelativeLayout) view.findViewById(R.id.container);
            root = TreeNode.root();
            // Groups are added in this fixed order and show as the tree's top level; all four
            // appear here even when empty, unlike in filterName.
            buildTree(tempalldata1,0,null);
            buildTree(tempalldata2,0,null);
            buildTree(tempalldata3,0,null);
            buildTree(tempalldata4,0,null);
            treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
            View tView = treeView.getView();
            tView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(tView);
            EditText edInput = (EditText)view.findViewById(R.id.edInput);
            edInput.addTextChangedListener(mTextWatcher);
            // Registered only when data loaded, but onDestroy unregisters in every case.
            ManagedEventBus.getInstance().register(this);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    @Override
    public void initHeader(View mRootView) {
        super.initHeader(mRootView);
        TextView mTvBlack = (TextView) mRootView.findViewById(R.id.tvToolBarLeft);
        mTvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * Full, unfiltered groups built once in initViews; the empty-text branch of mTextWatcher
     * rebuilds the tree from them, so they must stay untouched by searches.
     */
    private ChoseMainPointNodeBean tempalldata1;
    private ChoseMainPointNodeBean tempalldata2;
    private ChoseMainPointNodeBean tempalldata3;
    private ChoseMainPointNodeBean tempalldata4;
    /**
     * Builds a tree of only the rows whose name contains searchName and swaps it into the
     * container in place of the current one.
     */
    public void filterName(String searchName) {
        // The watcher never passes empty text here, so this toast is reached only by other
        // callers.
        if (TextUtils.isEmpty(searchName)) {
            Toast.makeText(getActivity(), "请输入关键字搜索", Toast.LENGTH_SHORT).show();
            return;
        }
        // These locals shadow the fields of the same names, so the full grouping held in the
        // fields survives the search and can be restored later.
        ChoseMainPointNodeBean tempalldata1 = new ChoseMainPointNodeBean();
        tempalldata1.setName("模拟值");
        List<ChoseMainPointNodeBean> nodes = new ArrayList<>();
        tempalldata1.setNodes(nodes);
        ChoseMainPointNodeBean tempalldata2 = new ChoseMainPointNodeBean();
        tempalldata2.setName("状态值");
        List<ChoseMainPointNodeBean> nodes2 = new ArrayList<>();
        tempalldata2.setNodes(nodes2);
        ChoseMainPointNodeBean tempalldata3 = new ChoseMainPointNodeBean();
        tempalldata3.setName("枚举值");
        List<ChoseMainPointNodeBean> nodes3 = new ArrayList<>();
        tempalldata3.setNodes(nodes3);
        ChoseMainPointNodeBean tempalldata4 = new ChoseMainPointNodeBean();
        tempalldata4.setName("字符串");
        List<ChoseMainPointNodeBean> nodes4 = new ArrayList<>();
        tempalldata4.setNodes(nodes4);
        for (int i = 0; i < allData.getData().getRows().size();i++){
            MonitorListBean.DataBean.RowsBean temprows = allData.getData().getRows().get(i);
            String tempdatatype = temprows.getDataType();
            String tempname = temprows.getName();
            ChoseMainPointNodeBean t = new ChoseMainPointNodeBean();
            // Plain case-sensitive substring match: searching "Pump" keeps "Pump A" but not "pump
            // A". Rows that fail are skipped and their data type is never read.
            if(tempname.contains(searchName)){
                t.setName(temprows.getName());
                t.setSpid(temprows.getId());
                t.setNodes(new ArrayList<ChoseMainPointNodeBean>());
                switch (tempdatatype){
                    case "100001":
                        nodes2.add(t);
                        break;
                    case "100003":
                        nodes4.add(t);
                        break;
                    case "100004":
                        nodes3.add(t);
                        break;
                    default:
                        nodes.add(t);
                        break;
                }
            }
        }
        // The old tree view is removed and a fresh root made; without both steps the filtered
        // groups would stack under the previous tree.
        viewGroup.removeAllViews();
        root = TreeNode.root();
        // Only groups with at least one match are added, so no match at all gives an empty tree.
        if(tempalldata1.getNodes().size()>0){
            buildTree(tempalldata1,0,null);
        }
        if(tempalldata2.getNodes().size()>0){
            buildTree(tempalldata2,0,null);
        }
        if(tempalldata3.getNodes().size()>0){
            buildTree(tempalldata3,0,null);
        }
        if(tempalldata4.getNodes().size()>0){
            buildTree(tempalldata4,0,null);
        }
        treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
        View tView = treeView.getView();
        tView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(tView);
        // Expanded so the matches are visible at once; the trees built by initViews and by
        // clearing the box stay collapsed.
        treeView.expandAll();
    }

    public TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so each keystroke rebuilds the filtered tree from allData.
            if (!TextUtils.isEmpty(s.toString())) {
                filterName(s.toString());
            } else {
                // Empty text restores the full tree from the group fields, including groups that
                // have no rows.
                viewGroup.removeAllViews();
                root = TreeNode.root();
                buildTree(tempalldata1,0,null);
                buildTree(tempalldata2,0,null);
                buildTree(tempalldata3,0,null);
                buildTree(tempalldata4,0,null);
                treeView = new TreeView(root, getActivity(), new MyNodeViewFactory());
                View tView = treeView.getView();
                tView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewGroup.addView(tView);
            }
        }
    };
    @Override
    public String getHeaderTitle() {
        return "选择点位";
    }

    /**
     * Called on the main thread for each posted ImsChangeMainPointEvent while registered; any
     * non-null event closes the activity.
     */
    public void onEventMainThread(ImsChangeMainPointEvent event) {
        if (event!=null) {
            getActivity().finish();
        }
    }

    /**
     * Depth first: each node's value is the name, the text "eway" and the spid joined together,
     * and its children are built and attached before the node itself is added. Level 0 attaches to
     * the field root and deeper levels to parent, so parent must be non-null whenever level is
     * above zero. Example: a group holding two rows gives one level-0 node with two level-1
     * leaves. Group nodes never had an spid set, so their value ends in whatever getSpid returns
     * when unset.
     */
    private void buildTree(ChoseMainPointNodeBean tempData,int level, TreeNode parent) {
        if (level==0) {
            TreeNode treeNode = new TreeNode(new String(tempData.getName() + "eway" + tempData.getSpid()));
            treeNode.setLevel(level);
            for (int i = 0; i < tempData.getNodes().size(); i++) {
                buildTree(tempData.getNodes().get(i), level + 1, treeNode);
            }
            root.addChild(treeNode);
        }else{
            TreeNode treeNode = new TreeNode(new String(tempData.getName()+"eway"+ tempData.getSpid()));
            treeNode.setLevel(level);
            for (int i = 0; i < tempData.getNodes().size(); i++) {
                buildTree(tempData.getNodes().get(i), level + 1, treeNode);
            }
            parent.addChild(treeNode);
        }
    }
}
