// Stand-in for the com.ec library's ECImageLoader (the maker's library, not served): loads an
// image address into an ImageView at a given size, handed on to universal-image-loader.
package com.ec.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ECImageLoader {

    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    public ECImageLoader(Activity activity) {
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
        }
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Loads the image decoded to about width x height pixels and shows it in the view.
     */
    public void display(final ImageView imageView, String url, int width, int height) {
        imageLoader.loadImage(url, new ImageSize(width, height), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    imageView.setImageBitmap(loadedImage);
                }
            }
        });
    }
}
