package net.lorrilio.ewaycloudims.work.helper;

/**
 * 拖动-触发监听器
 * OnDragVHListener
 */
public interface OnDragVHListener {
    /**
     * Item被选中时触发
     */
    void onItemSelected();

    /**
     * Item手指松开时触发
     */
    void onItemFinish();
}
