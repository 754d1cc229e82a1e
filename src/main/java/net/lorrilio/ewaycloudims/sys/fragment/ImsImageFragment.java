/*
 * Shows one banner image chosen by a string "position" argument: "1" and "2" each select a
 * drawable, and any other value keeps whatever image the ims_banner_item layout sets.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.lorrilio.ewaycloudims.R;

public class ImsImageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_banner_item, null);
        initData(view);
        return view;
    }

    public void initData(View view) {
        ImageView ivBanner = view.findViewById(R.id.ivBanner);
        // The argument is compared as a String, so a position stored with putInt would never match
        // either branch.
        if (getArguments() != null && getArguments().getString("position").equals("1")) {
            ivBanner.setImageResource(R.drawable.ims_banner_first);
        } else if (getArguments() != null && getArguments().getString("position").equals("2")) {
            ivBanner.setImageResource(R.drawable.ims_banner_two);
        }
    }
}
