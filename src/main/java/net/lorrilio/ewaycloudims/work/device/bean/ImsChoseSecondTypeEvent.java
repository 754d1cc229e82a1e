/*
 * Carries one NodesBean chosen from the second-type list. The node is set in the constructor and
 * can be read or replaced later; the event itself does nothing else.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

/**
 * 选择设备二级类型 成功之后
 */
public class ImsChoseSecondTypeEvent {

    public ImsChoseSecondTypeEvent(ImsSecondTypeListBean.NodesBean tempObjectToPostNode) {
        this.tempObjectToPostNode = tempObjectToPostNode;
    }

    /**
     * Stored by reference; the event holds the same node object it was given.
     */
    private ImsSecondTypeListBean.NodesBean tempObjectToPostNode;

    public ImsSecondTypeListBean.NodesBean getTempObjectToPostNode() {
        return tempObjectToPostNode;
    }

    public void setTempObjectToPostNode(ImsSecondTypeListBean.NodesBean tempObjectToPostNode) {
        this.tempObjectToPostNode = tempObjectToPostNode;
    }
}
