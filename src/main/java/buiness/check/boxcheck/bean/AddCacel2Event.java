/*
 * Carries a list of upDataBean2 items as an event payload; the constructor and the setter both
 * keep the given list reference as it is.
 */
package buiness.check.boxcheck.bean;

import buiness.check.boxcheck.activity.BoxCheckJobAddDeviceMainActivity;

import java.util.List;

public class AddCacel2Event {
    List<BoxCheckJobAddDeviceMainActivity.upDataBean2>mListData;
    public AddCacel2Event(  List<BoxCheckJobAddDeviceMainActivity.upDataBean2>mListData){
        this.mListData = mListData;
    }

    public List<BoxCheckJobAddDeviceMainActivity.upDataBean2> getmListData() {
        return mListData;
    }

    public void setmListData(List<BoxCheckJobAddDeviceMainActivity.upDataBean2> mListData) {
        this.mListData = mListData;
    }
}
