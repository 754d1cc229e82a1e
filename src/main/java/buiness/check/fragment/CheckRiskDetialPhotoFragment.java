/*
 * Shows photo records from the fragment arguments in a ListView through an anonymous BaseAdapter
 * over mList. The file server prefix is read once from the logged-in user's info, and one
 * DisplayImageOptions is built and shared by all rows. Universal Image Loader then loads each
 * row's image and prefers a local file over the server path.
 */
package buiness.check.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import buiness.check.model.bean.CheckResultDetailPhotoBean;
import buiness.system.fragment.EWayBaseFragment;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one checked content of the risk detail ("checkriskdetailphoto"): each photo from
 * the file server (or its local file) with its description and time.
 */
public class CheckRiskDetialPhotoFragment extends EWayBaseFragment {
    /**
     * Stays empty when the arguments or the photo list are missing, so the list shows no rows.
     */
    private List<CheckResultDetailPhotoBean> mList = new ArrayList<>();

    @Override
    protected int getContainerView() {
        return R.layout.eway_fragment_check_risk_photo;
    }

    @Override
    public String getHeaderTitle() {
        return "现场照片";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(View view) {
        super.initViews(view);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        if (getArguments() != null && getArguments().getSerializable("checkriskdetailphoto") != null) {
            mList.addAll((List<CheckResultDetailPhotoBean>) getArguments().getSerializable("checkriskdetailphoto"));
        }
        // Read once, before the adapter exists. Each server URI is this prefix directly followed
        // by the photo path, with nothing inserted between them.
        final String fileserver = UserManager.getInstance(getActivity()).getUserInfo().getFileserver();
        // The same placeholder is shown while loading, for a null URI and after a failed load.
        // Images are cached in memory and on disk.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_icon_photo_1).showImageForEmptyUri(R.drawable.eway_icon_photo_1)
                .showImageOnFail(R.drawable.eway_icon_photo_1).cacheInMemory(true).cacheOnDisk(true).build();
        listview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as it is, and the image, description and time are all
                // set again below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.eway_item_check_risk_photo, null);
                }
                CheckResultDetailPhotoBean photo = mList.get(position);
                ImageView imgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
                String uri = !TextUtils.isEmpty(photo.getLocalPath()) ? "file://" + photo.getLocalPath()
                        : (TextUtils.isEmpty(photo.getPhotofile()) ? null : fileserver + photo.getPhotofile());
                ImageLoader.getInstance().displayImage(uri, imgPhoto, options);
                ((TextView) convertView.findViewById(R.id.tvDesc)).setText(photo.getDescstr());
                ((TextView) convertView.findViewById(R.id.tvTime)).setText(photo.getDodate());
                return convertView;
            }
        });
    }
}
