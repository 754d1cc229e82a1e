/*
 * Collects a repair address, typed or located. initViews wires the locate and confirm buttons and
 * seeds the coordinates from the "reportAddress" argument. The locate button starts a Baidu
 * LocationClient whose answer sets the coordinates and, when present, the address text. Confirm
 * posts the address with the current coordinates on the bus and finishes the activity. The
 * latitude and longitude fields are shared by parsing, location callback, display and confirm.
 */
package buiness.repair.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventClass;
import buiness.system.fragment.EWayBaseFragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ewaycloudapp.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

/**
 * 报修地址 of a customer's repair report: an address typed in or taken from the current location.
 * "确定" hands it back to the report (OnEventClass tag 1143 with the address and its coordinates)
 * and closes. A "reportAddress" argument ("longitude,latitude") is the place chosen before.
 */
public class UserOrderAddressFragment extends EWayBaseFragment implements View.OnClickListener {
    private EditText etAddress;
    private TextView tvLocation;
    /**
     * Both at 0.0 mean no place is known; showCoordinates then shows nothing, though confirm still
     * sends LatLng(0, 0).
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private LocationClient mLocationClient;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_user_order_address;
    }

    @Override
    public String getHeaderTitle() {
        return "报修地址";
    }

    @Override
    protected void initViews(View view) {
        etAddress = (EditText) view.findViewById(R.id.etAddress);
        tvLocation = (TextView) view.findViewById(R.id.tvLocation);
        view.findViewById(R.id.btnLocate).setOnClickListener(this);
        view.findViewById(R.id.btnConfirm).setOnClickListener(this);
        String reportAddress = getArguments() == null ? null : getArguments().getString("reportAddress");
        if (!TextUtils.isEmpty(reportAddress)) {
            // Example: "116.40,39.91" gives longitude 116.40 and latitude 39.91. Any other number
            // of parts leaves both at 0.
            String[] lngLat = reportAddress.split(",");
            if (lngLat.length == 2) {
                try {
                    longitude = Double.parseDouble(lngLat[0]);
                    latitude = Double.parseDouble(lngLat[1]);
                } catch (NumberFormatException e) {
                    longitude = 0.0;
                    latitude = 0.0;
                }
            }
        }
        showCoordinates();
    }

    private void showCoordinates() {
        // Either value being exactly 0 hides the text.
        if (longitude != 0 && latitude != 0) {
            tvLocation.setText("经度：" + longitude + "  纬度：" + latitude);
        } else {
            tvLocation.setText("");
        }
    }

    private void locate() {
        showLoading("定位中...");
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates come back in Baidu's bd09ll latitude/longitude system, so the values posted
        // on confirm are in that system.
        option.setCoorType("bd09ll");
        // Asks the SDK for a text address so getAddress can fill the input.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Results arriving after the fragment is detached are ignored.
                if (!isAdded()) {
                    return;
                }
                stopLoading();
                if (mLocationClient != null) {
                    // Stopped on the first result, so one tap gives one fix.
                    mLocationClient.stop();
                }
                // A null result keeps the previous coordinates and address.
                if (location == null) {
                    showToast("定位失败，请手动输入地址");
                    return;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Coordinates are always replaced, but the typed address only when the result
                // carries a non-empty one.
                if (!TextUtils.isEmpty(location.getAddress())) {
                    etAddress.setText(location.getAddress());
                }
                showCoordinates();
            }
        });
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLocate) {
            locate();
        } else if (id == R.id.btnConfirm) {
            // Trimmed, so an address of only spaces is rejected.
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入报修地址");
                return;
            }
            OnEventClass event = new OnEventClass();
            event.setTag(1143);
            event.setAddress(address);
            // LatLng takes latitude first, the reverse of the "reportAddress" order.
            event.setLocation(new LatLng(latitude, longitude));
            ManagedEventBus.getInstance().post(event);
            // Finishes right after posting; the report receives the address through the bus, not a
            // result intent.
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Stops a client still locating when the screen closes, so its callback does no more work.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
