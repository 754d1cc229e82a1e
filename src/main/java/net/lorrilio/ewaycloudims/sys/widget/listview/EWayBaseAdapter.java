/*
 * Subclasses of BaseAdapter keep their rows in one raw list that setData replaces and getDatas
 * returns.
 */
package net.lorrilio.ewaycloudims.sys.widget.listview;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class EWayBaseAdapter extends BaseAdapter {

    public List mDatas;


    public void setData(List datas) {
        mDatas = datas;
    }

    public List getDatas() {
        return mDatas;
    }
}
