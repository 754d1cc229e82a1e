// Stand-in for me.texy.treeview's TreeView: shows the visible nodes of a tree (children of expanded nodes) in a
// RecyclerView, one row per node from the factory's binder for its level. A row click expands or collapses its node;
// a row's checkable view selects its node with all nodes below it (a parent counts as selected when all its children
// are). getSelectedNodes reports the selected nodes in tree order.
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;

import java.util.ArrayList;
import java.util.List;

public class TreeView {

    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final List<TreeNode> visibleNodes = new ArrayList<>();
    private final NodeAdapter adapter = new NodeAdapter();
    private RecyclerView recyclerView;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    public View getView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            refresh();
        }
        return recyclerView;
    }

    public void expandAll() {
        setExpanded(root, true, Integer.MAX_VALUE);
        refresh();
    }

    /** Expands every node at the given level (and the nodes above it, so they show). */
    public void expandLevel(int level) {
        setExpanded(root, true, level);
        refresh();
    }

    public void expandNode(TreeNode node) {
        node.setExpanded(true);
        refresh();
    }

    public void collapseNode(TreeNode node) {
        node.setExpanded(false);
        refresh();
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        collectSelected(root, selected);
        return selected;
    }

    private void collectSelected(TreeNode node, List<TreeNode> out) {
        for (TreeNode child : node.getChildren()) {
            if (child.isSelected()) {
                out.add(child);
            }
            collectSelected(child, out);
        }
    }

    private void setExpanded(TreeNode node, boolean expanded, int maxLevel) {
        for (TreeNode child : node.getChildren()) {
            if (child.getLevel() <= maxLevel) {
                child.setExpanded(expanded);
                setExpanded(child, expanded, maxLevel);
            }
        }
    }

    private void setSelected(TreeNode node, boolean selected) {
        selectDown(node, selected);
        for (TreeNode parent = node.getParent(); parent != null && parent != root; parent = parent.getParent()) {
            boolean all = true;
            for (TreeNode child : parent.getChildren()) {
                all &= child.isSelected();
            }
            parent.setSelected(all);
        }
        adapter.notifyDataSetChanged();
    }

    private void selectDown(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            selectDown(child, selected);
        }
    }

    private void refresh() {
        visibleNodes.clear();
        addVisible(root);
        adapter.notifyDataSetChanged();
    }

    private void addVisible(TreeNode node) {
        if (!node.isExpanded()) {
            return;
        }
        for (TreeNode child : node.getChildren()) {
            visibleNodes.add(child);
            addVisible(child);
        }
    }

    private class NodeAdapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

        @Override
        public int getItemViewType(int position) {
            return visibleNodes.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            // The binder names its own layout, so one is first made on an empty view to ask for it.
            int layoutId = factory.getNodeViewBinder(new FrameLayout(context), level).getLayoutId();
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            BaseNodeViewBinder binder = factory.getNodeViewBinder(itemView, level);
            binder.setTreeView(TreeView.this);
            return binder;
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder holder, int position) {
            final TreeNode node = visibleNodes.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleNode(node);
                    holder.onNodeToggled(node, node.isExpanded());
                }
            });
            if (holder instanceof CheckableNodeViewBinder) {
                final CheckableNodeViewBinder checkable = (CheckableNodeViewBinder) holder;
                View checkView = holder.itemView.findViewById(checkable.getCheckableViewId());
                if (checkView instanceof Checkable) {
                    ((Checkable) checkView).setChecked(node.isSelected());
                    checkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean selected = !node.isSelected();
                            setSelected(node, selected);
                            checkable.onNodeSelectedChanged(node, selected);
                        }
                    });
                }
            }
            holder.bindView(node);
        }

        @Override
        public int getItemCount() {
            return visibleNodes.size();
        }
    }
}
