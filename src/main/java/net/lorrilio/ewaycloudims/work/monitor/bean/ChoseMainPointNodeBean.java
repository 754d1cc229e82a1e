package net.lorrilio.ewaycloudims.work.monitor.bean;

import java.util.List;

public class ChoseMainPointNodeBean {
    private String name;
    private List<String> nodes;
    private String spid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNodes() {
        return nodes;
    }

    public void setNodes(List<String> nodes) {
        this.nodes = nodes;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }
}
