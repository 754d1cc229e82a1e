/*
 * One deduction line being filled in. It holds the flowDoId and linkDeductProtocolId keys, a name
 * and sortNo, an amount and a remark, plus its photos in two forms. The amount and sortNo are
 * strings, so any arithmetic or ordering needs them parsed first.
 */
package net.lorrilio.ewaycloudims.flow.bean;

import java.util.List;

/**
 * 一条扣款项：金额、说明和照片（img 为上传后的服务端路径，以逗号分隔；localimgs 为本地待上传的照片）
 */
public class AddFeeBean {

    private String flowDoId;
    private String linkDeductProtocolId;
    private String name;
    private String sortNo;
    private String money;
    private String remark;
    private String img;
    /**
     * Held by reference: the setter stores the caller's list, so later edits to that list show
     * here. Nothing keeps it in step with img.
     */
    private List<String> localimgs;

    public String getFlowDoId() {
        return flowDoId;
    }

    public void setFlowDoId(String flowDoId) {
        this.flowDoId = flowDoId;
    }

    public String getLinkDeductProtocolId() {
        return linkDeductProtocolId;
    }

    public void setLinkDeductProtocolId(String linkDeductProtocolId) {
        this.linkDeductProtocolId = linkDeductProtocolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getLocalimgs() {
        return localimgs;
    }

    public void setLocalimgs(List<String> localimgs) {
        this.localimgs = localimgs;
    }
}
