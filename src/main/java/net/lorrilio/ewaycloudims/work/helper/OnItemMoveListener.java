package net.lorrilio.ewaycloudims.work.helper;

/**
 * 拖动-移动监听器
 * OnItemMoveListener
 */
public interface OnItemMoveListener {
    /**
     * 拖拽移动
     *
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}
