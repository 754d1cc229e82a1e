/*
 * Builds the statistics menu from three fixed entries, each pairing a name with an image from the
 * app's assets, shown in three rows. Tapping a row opens StaticsticWebViewActivity with that
 * entry's name as its flag. The third row is hidden, so only the first two rows can be tapped. All
 * images load through the shared ImageLoader, using placeholder options set up at the start of
 * initViews.
 */
package buiness.user.count;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import buiness.system.fragment.EWayBaseFragment;
import buiness.work.activity.StaticsticWebViewActivity;
import buiness.work.bean.WorkMainItemBean;

import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class EwayUserCountMainFragment extends EWayBaseFragment {

    /**
     * Built in initViews and shared by all three images: loading, an empty URI and a failure all
     * show the same placeholder, and results are cached both in memory and on disk.
     */
    private DisplayImageOptions mDisplayImageOptions;

    @Override
    protected int getContainerView() {
        return R.layout.eway_user_countmain_layout;
    }

    @Override
    public String getHeaderTitle() {
        return "统计";
    }

    @Override
    protected void initViews(View paramView) {

        mDisplayImageOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_icon_photo_1)
                .showImageForEmptyUri(R.drawable.eway_icon_photo_1)
                .showImageOnFail(R.drawable.eway_icon_photo_1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        final WorkMainItemBean temp1 = new WorkMainItemBean();
        temp1.setName("维修统计");
        // ASSETS.wrap turns the file name into an assets URI, which Universal Image Loader reads
        // from the APK's assets folder.
        temp1.setUrl(ImageDownloader.Scheme.ASSETS.wrap("eway_static_weixiu.png"));

        final WorkMainItemBean temp2 = new WorkMainItemBean();
        temp2.setName("保养统计");
        temp2.setUrl(ImageDownloader.Scheme.ASSETS.wrap("eway_static_baoyang.png"));

        final WorkMainItemBean temp3 = new WorkMainItemBean();
        temp3.setName("设备统计");
        temp3.setUrl(ImageDownloader.Scheme.ASSETS.wrap("eway_static_shebei.png"));

        final LinearLayout ll1= (LinearLayout)paramView.findViewById(R.id.ll1);
        final LinearLayout ll2= (LinearLayout)paramView.findViewById(R.id.ll2);
        final LinearLayout ll3= (LinearLayout)paramView.findViewById(R.id.ll3);
        // Because this row is hidden, its tap handler below never fires, although its image is
        // still loaded.
        ll3.setVisibility(View.GONE);

        final ImageView ivImamge1=(ImageView)paramView.findViewById(R.id.ivImamge1);
        final ImageView ivImamge2=(ImageView)paramView.findViewById(R.id.ivImamge2);
        final ImageView ivImamge3=(ImageView)paramView.findViewById(R.id.ivImamge3);

        // Loading is asynchronous, so each ImageView shows the placeholder until its asset has
        // been decoded.
        ImageLoader.getInstance().displayImage(temp1.getUrl(), ivImamge1,mDisplayImageOptions);
        ImageLoader.getInstance().displayImage(temp2.getUrl(), ivImamge2,mDisplayImageOptions);
        ImageLoader.getInstance().displayImage(temp3.getUrl(), ivImamge3,mDisplayImageOptions);


        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle=new Bundle();
                // The entry's display name is passed as the flag, so changing the name text above
                // changes the value the activity receives.
                mBundle.putString("flag",temp1.getName());
                Intent intent = new Intent(getActivity(), StaticsticWebViewActivity.class);
                // The bundle is nested under the "mBundle" extra instead of being the intent's own
                // extras, and isSwipeBack is set to true next to it.
                intent.putExtra("mBundle", mBundle);
                intent.putExtra("isSwipeBack", true);
                getActivity().startActivity(intent);
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle=new Bundle();
                // Same as the first row, but passes the second entry's name.
                mBundle.putString("flag",temp2.getName());
                Intent intent = new Intent(getActivity(), StaticsticWebViewActivity.class);
                intent.putExtra("mBundle", mBundle);
                intent.putExtra("isSwipeBack", true);
                getActivity().startActivity(intent);
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle=new Bundle();
                // Same pattern again, with the third entry's name.
                mBundle.putString("flag",temp3.getName());
                Intent intent = new Intent(getActivity(), StaticsticWebViewActivity.class);
                intent.putExtra("mBundle", mBundle);
                intent.putExtra("isSwipeBack", true);
                getActivity().startActivity(intent);
            }
        });
    }
}
