/*
 * Reads the part and the picking context from the arguments in initViews, fills in the detail
 * texts and picture, and shows the count controls only when an orderKey came along. Taps on minus
 * and plus edit the count text. The add button checks the count, merges the part into the cart
 * JSON stored under orderKey, then starts the cart screen with the same context arguments and
 * finishes this one.
 */
package buiness.device.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.device.activity.RecycleCartInsureActivity;
import buiness.device.model.DevicePartBean;
import buiness.system.fragment.EWayBaseFragment;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件详情: one part of the parts library. Opened while picking parts for a repair (an "orderKey"
 * came with it), it also takes a count and puts the part into that repair's cart (the
 * "ShoppingCart" preferences, keyed by orderKey), then shows the cart.
 */
public class PartDetailFragment extends EWayBaseFragment implements View.OnClickListener {
    private DevicePartBean mDevicePartBean;
    private String orderKey;
    private String devicetypecode;
    private String mBelongcompanyid;
    private int mFlag;
    private int mTag;
    private boolean mIsCheck;
    private EditText etCount;

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_part_detail;
    }

    @Override
    public String getHeaderTitle() {
        return "配件详情";
    }

    @Override
    protected void initViews(View view) {
        // Missing arguments become an empty bundle, so every field below falls back to null, 0 or
        // false instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mDevicePartBean = (DevicePartBean) args.getSerializable("DevicePartBean");
        orderKey = args.getString("orderKey");
        devicetypecode = args.getString("devicetypecode");
        mBelongcompanyid = args.getString("mBelongcompanyid");
        mFlag = args.getInt("jobFlag");
        mTag = args.getInt("partsTag");
        mIsCheck = args.getBoolean("ischeck", false);
        // A blank bean keeps the getters below from failing; each text then shows only its label.
        if (mDevicePartBean == null) {
            mDevicePartBean = new DevicePartBean();
        }

        ImageView imgPart = (ImageView) view.findViewById(R.id.imgPart);
        ((TextView) view.findViewById(R.id.tvPartName)).setText(text(mDevicePartBean.getPartsname()));
        ((TextView) view.findViewById(R.id.tvPartModel)).setText("型号规格：" + text(mDevicePartBean.getModel()));
        ((TextView) view.findViewById(R.id.tvPartBrand)).setText("品牌：" + text(mDevicePartBean.getBrand()));
        ((TextView) view.findViewById(R.id.tvPartType)).setText("配件类型：" + text(mDevicePartBean.getPartstypename()));
        ((TextView) view.findViewById(R.id.tvPartUnit)).setText("单位：" + text(mDevicePartBean.getUnittypename()));
        TextView tvPartPrice = (TextView) view.findViewById(R.id.tvPartPrice);
        // The price shows only when isShowPrice is exactly 1 and a price is present. Otherwise the
        // price view is removed from the layout.
        if ("1".equals(mDevicePartBean.getIsShowPrice()) && !TextUtils.isEmpty(mDevicePartBean.getPrice())) {
            tvPartPrice.setText("单价：" + mDevicePartBean.getPrice());
        } else {
            tvPartPrice.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tvPartDesc)).setText("用途：" + text(mDevicePartBean.getUsefor()));

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_accessories_img)
                .showImageForEmptyUri(R.drawable.eway_accessories_img)
                .showImageOnFail(R.drawable.eway_accessories_img)
                .cacheInMemory(true).cacheOnDisk(true).build();
        String path = mDevicePartBean.getPictureurl();
        String uri = null;
        if (!TextUtils.isEmpty(path)) {
            // Same rule as the list rows: an address starting with http is used as is, and
            // anything else is appended to the user's file server prefix.
            uri = path.startsWith("http") ? path
                    : UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + path;
        }
        // A null uri, which comes from an empty path, makes the loader show the placeholder set
        // for empty addresses.
        ImageLoader.getInstance().displayImage(uri, imgPart, options);

        LinearLayout llCount = (LinearLayout) view.findViewById(R.id.llCount);
        Button btnAddCart = (Button) view.findViewById(R.id.btnAddCart);
        etCount = (EditText) view.findViewById(R.id.etCount);
        // orderKey decides the mode: without it, the count and add controls never get listeners
        // and stay hidden.
        if (orderKey == null) {
            // Browsing the library only: nothing to add to.
            llCount.setVisibility(View.GONE);
            btnAddCart.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btnMinus).setOnClickListener(this);
            view.findViewById(R.id.btnPlus).setOnClickListener(this);
            btnAddCart.setOnClickListener(this);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Anything that is not a plain int, such as empty text, letters or a number past the int
     * range, reads as 0.
     */
    private int readCount() {
        try {
            return Integer.parseInt(etCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnMinus) {
            int count = readCount();
            // This button never takes the count below 1: 3 becomes 2, while 1, 0 or unreadable
            // text stay as they are.
            if (count > 1) {
                etCount.setText(String.valueOf(count - 1));
            }
        } else if (id == R.id.btnPlus) {
            // Unreadable text counts as 0, so plus turns it into 1. At Integer.MAX_VALUE the sum
            // wraps to a negative number, which the add button then refuses.
            etCount.setText(String.valueOf(readCount() + 1));
        } else if (id == R.id.btnAddCart) {
            int count = readCount();
            // Zero, negative and unreadable counts stop here with a toast and leave the cart
            // untouched.
            if (count <= 0) {
                showToast("请输入配件数量");
                return;
            }
            // The cart is saved before the next screen starts, so the part is already stored when
            // that screen opens.
            addToCart(count);
            Bundle bundle = new Bundle();
            bundle.putString("orderKey", orderKey);
            bundle.putString("devicetypecode", devicetypecode);
            bundle.putInt("jobFlag", mFlag);
            bundle.putInt("partsTag", mTag);
            bundle.putBoolean("ischeck", mIsCheck);
            bundle.putString("mBelongcompanyid", mBelongcompanyid);
            Intent intent = new Intent(getActivity(), RecycleCartInsureActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * A part already in the cart (same library id) gets the count added; otherwise it is appended.
     */
    private void addToCart(int count) {
        // Each orderKey holds its own JSON array, so the carts of different repairs never mix.
        SharedPreferences msp = getApplicationContext().getSharedPreferences("ShoppingCart", 0);
        String json = msp.getString(orderKey, null);
        List<DevicePartBean> cart = json == null ? null : JSON.parseArray(json, DevicePartBean.class);
        // If there is no saved cart, or parsing yields null, a new empty list is started.
        if (cart == null) {
            cart = new ArrayList<>();
        }
        boolean merged = false;
        String typeid = mDevicePartBean.getTypeid();
        // A part without a typeid is never merged; each add appends a new entry.
        if (!TextUtils.isEmpty(typeid)) {
            for (DevicePartBean part : cart) {
                if (typeid.equals(part.getTypeid())) {
                    int had = 0;
                    try {
                        // A stored count that is not a number counts as 0. For example, a stored 2
                        // plus 3 gives 5, and an unreadable one plus 3 gives 3.
                        had = Integer.parseInt(part.getNeedcount());
                    } catch (NumberFormatException e) {
                        had = 0;
                    }
                    part.setNeedcount(String.valueOf(had + count));
                    merged = true;
                    break;
                }
            }
        }
        if (!merged) {
            // The shown bean itself is added, with its count set and its company filled in when
            // empty.
            mDevicePartBean.setNeedcount(String.valueOf(count));
            if (TextUtils.isEmpty(mDevicePartBean.getCompanyId())) {
                mDevicePartBean.setCompanyId(mBelongcompanyid == null ? "" : mBelongcompanyid);
            }
            cart.add(mDevicePartBean);
        }
        // The whole list is written back as JSON, replacing the previous value under orderKey.
        msp.edit().putString(orderKey, JSON.toJSONString(cart)).commit();
    }
}
