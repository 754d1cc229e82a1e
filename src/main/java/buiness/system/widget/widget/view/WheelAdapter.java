/*
 * A text wheel data source giving an item count, text per index and a maximum length.
 */
package buiness.system.widget.widget.view;

public interface WheelAdapter {

    // item 的数量
    int getItemsCount();

    // 获取指定在索引处的item文本
    String getItem(int index);

    int getMaximumLength();
}
