package buiness.system.widget.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用于WheelView的适配器
 */
public interface WheelViewAdapter {

    // 获取指定位置的视图
    View getItem(int index, View convertView, ViewGroup parent);

    // 获取items的数量
    int getItemsCount();

    // 获取空的item视图
    View getEmptyItem(View convertView, ViewGroup parent);

    // 注册对数据集的观察者
    void registerDataSetObserver(DataSetObserver observer);

    // 注销观察数据集对象
    void unregisterDataSetObserver(DataSetObserver observer);
}
