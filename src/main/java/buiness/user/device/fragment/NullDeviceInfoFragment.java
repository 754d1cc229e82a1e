/*
 * Shows a fixed layout under the header 设备信息 and has no logic of its own.
 */
package buiness.user.device.fragment;

import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;

/**
 * Shown instead of the device detail when an order names no device, or no device matches.
 */
public class NullDeviceInfoFragment extends EWayBaseFragment {

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_null_device_info;
    }

    @Override
    public String getHeaderTitle() {
        return "设备信息";
    }
}
