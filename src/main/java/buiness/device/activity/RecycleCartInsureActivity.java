/*
 * initViews reads the cart JSON stored under orderKey into mCart and shows it through CartAdapter;
 * every change made in the rows goes through save(), which writes the whole list back, updates the
 * empty label and redraws. Rows change the DevicePartBean objects in mCart in place, so mCart is
 * the only live copy while the screen is open. save() relies on msp, tvEmpty and mAdapter, which
 * initViews sets, so it must not run before initViews.
 */
package buiness.device.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import buiness.device.fragment.DevicePartFragment;
import buiness.device.model.DevicePartBean;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.activity.EWayBaseActivity;

import com.alibaba.fastjson.JSON;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件单: the parts chosen for one repair row, kept in the "ShoppingCart" preferences under the
 * "orderKey" extra. Counts can be changed and parts removed (each change is stored at once);
 * "继续添加" goes back to the parts library, "确认" closes the parts screens (the "finishPart"
 * broadcast) and returns to the repair, which reads the cart again.
 */
public class RecycleCartInsureActivity extends EWayBaseActivity implements View.OnClickListener {
    /**
     * When this is null nothing is read or written, and the cart lives only in this screen.
     */
    private String orderKey;
    /**
     * Never null after initViews; a copy of it goes to the parts library so that screen gets the
     * same orderKey and other extras.
     */
    private Bundle mExtras;
    private List<DevicePartBean> mCart = new ArrayList<>();
    private SharedPreferences msp;
    private CartAdapter mAdapter;
    private TextView tvEmpty;
    /**
     * The same placeholder is shown while loading, for an empty URI and on failure; images are
     * cached in memory and on disk.
     */
    private DisplayImageOptions mDisplayImageOptions;

    @Override
    protected int getContainerView() {
        return R.layout.eway_activity_recycle_cart;
    }

    @Override
    protected void initViews() {
        mExtras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        orderKey = mExtras.getString("orderKey");
        msp = getApplicationContext().getSharedPreferences("ShoppingCart", 0);
        // A missing key gives null and leaves the cart empty; a stored list that parses to null is
        // skipped too.
        String json = orderKey == null ? null : msp.getString(orderKey, null);
        if (json != null) {
            List<DevicePartBean> stored = JSON.parseArray(json, DevicePartBean.class);
            if (stored != null) {
                mCart.addAll(stored);
            }
        }
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_accessories_img)
                .showImageForEmptyUri(R.drawable.eway_accessories_img)
                .showImageOnFail(R.drawable.eway_accessories_img)
                .cacheInMemory(true).cacheOnDisk(true).build();

        ((TextView) findViewById(R.id.tvToolBarTitle)).setText("配件单");
        findViewById(R.id.tvToolBarLeft).setOnClickListener(this);
        findViewById(R.id.btnContinue).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        ListView lvCart = (ListView) findViewById(R.id.lvCart);
        mAdapter = new CartAdapter();
        lvCart.setAdapter(mAdapter);
        // Run once here so the empty label matches the loaded cart before any change.
        showEmpty();
    }

    private void showEmpty() {
        tvEmpty.setVisibility(mCart.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * commit writes synchronously, so the list is stored before the method returns and before
     * btnConfirm finishes the screen; the label and list are refreshed even when orderKey is null.
     */
    private void save() {
        if (orderKey != null) {
            msp.edit().putString(orderKey, JSON.toJSONString(mCart)).commit();
        }
        showEmpty();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Leaves without writing, since every change was already saved when it was made.
        if (id == R.id.tvToolBarLeft) {
            finish();
        } else if (id == R.id.btnContinue) {
            // This screen finishes after starting the library, so it is not left below it with a
            // list read before any additions.
            CommonFragmentActivity.startCommonActivity(this, DevicePartFragment.class, true, new Bundle(mExtras));
            finish();
        } else if (id == R.id.btnConfirm) {
            // save() runs once more before the broadcast, so the list is written even if nothing
            // changed since opening.
            save();
            sendBroadcast(new Intent("finishPart"));
            finish();
        }
    }

    /**
     * A non-number needcount, e.g. "2.5" or "", gives 0, and so does a null one, since
     * Integer.parseInt throws NumberFormatException for null.
     */
    private static int count(DevicePartBean bean) {
        try {
            return Integer.parseInt(bean.getNeedcount());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class CartAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCart.size();
        }

        @Override
        public Object getItem(int position) {
            return mCart.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // There is no holder: row views are looked up on each bind, and all three listeners
            // are set again every time, each bound to this position's bean.
            if (convertView == null) {
                convertView = LayoutInflater.from(RecycleCartInsureActivity.this)
                        .inflate(R.layout.eway_adapter_cart_edit_item, null);
            }
            // Model and brand share one line with two spaces between them, e.g. model "M6" and
            // brand "X" give "M6  X"; a null model and empty brand give an empty line. An
            // unparsable needcount shows as 0.
            final DevicePartBean bean = mCart.get(position);
            ((TextView) convertView.findViewById(R.id.tvPartName)).setText(bean.getPartsname());
            ((TextView) convertView.findViewById(R.id.tvPartModel)).setText(
                    (bean.getModel() == null ? "" : bean.getModel())
                            + (TextUtils.isEmpty(bean.getBrand()) ? "" : "  " + bean.getBrand()));
            ((TextView) convertView.findViewById(R.id.tvPartCount)).setText(String.valueOf(count(bean)));
            ((TextView) convertView.findViewById(R.id.tvPartUnit)).setText(
                    bean.getUnittypename() == null ? "" : bean.getUnittypename());
            String path = bean.getPictureurl();
            String uri = null;
            if (!TextUtils.isEmpty(path)) {
                // A path starting with "http" is used as it is; any other non-empty path is
                // appended to the user's file server, e.g. server S and path "/p/a.jpg" give S +
                // "/p/a.jpg". An empty path leaves uri null, so the placeholder shows.
                uri = path.startsWith("http") ? path
                        : UserManager.getInstance(RecycleCartInsureActivity.this).getUserInfo().getFileserver() + path;
            }
            ImageLoader.getInstance().displayImage(uri,
                    (ImageView) convertView.findViewById(R.id.imgPart), mDisplayImageOptions);
            convertView.findViewById(R.id.btnMinus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count stays at least 1; removing is done with 删除.
                    int c = count(bean);
                    // With a count of 1, or an unparsable one read as 0, nothing changes and
                    // nothing is saved.
                    if (c > 1) {
                        bean.setNeedcount(String.valueOf(c - 1));
                        save();
                    }
                }
            });
            convertView.findViewById(R.id.btnPlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counting up from an unparsable value starts from 0, so "abc" becomes "1".
                    bean.setNeedcount(String.valueOf(count(bean) + 1));
                    save();
                }
            });
            convertView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first element equal to the captured bean rather than by
                    // position, so the right part goes even if rows have moved since binding.
                    mCart.remove(bean);
                    save();
                }
            });
            return convertView;
        }
    }
}
