// Stand-in for me.texy.treeview's TreeNode: one node of a tree, holding a value, its level, its children and whether
// it is expanded or selected.
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    private Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private int level;
    private boolean expanded;
    private boolean selected;

    public TreeNode(Object value) {
        this.value = value;
    }

    /** The invisible root that the level-0 nodes hang under; it is always expanded. */
    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.level = -1;
        root.expanded = true;
        return root;
    }

    public void addChild(TreeNode child) {
        if (child == null) {
            return;
        }
        child.parent = this;
        children.add(child);
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
