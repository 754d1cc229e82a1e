/*
 * Forms a tree in which each node holds a name, an spid and child nodes of the same type. A node's
 * child list stays null until setNodes is called, so code that walks the tree must check it.
 */
package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ChoseMainPointNodeBean {
    private String name;
    private List<ChoseMainPointNodeBean> nodes;
    private String spid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChoseMainPointNodeBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<ChoseMainPointNodeBean> nodes) {
        this.nodes = nodes;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }
}
