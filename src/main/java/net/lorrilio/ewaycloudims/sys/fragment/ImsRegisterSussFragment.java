/*
 * Shows the closing screen of the registration and blanks the saved form as soon as its view is
 * built, so a later registration starts empty.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;

/**
 * Last step of the registration: tells that the account was submitted and returns to the login.
 * The form kept for the registration is cleared.
 */
public class ImsRegisterSussFragment extends ImsBaseFragment {
    /**
     * Every key the registration form saved; a key left off this list would keep its old value
     * into the next registration.
     */
    private static final String[] REGISTER_CACHE_KEYS = {"name", "sexType", "birthDate", "email",
            "mScanedCompanyId", "mScanedCompanyName", "mChosedPart", "mChosedPartName"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_register_suss_fragment, container, false);
        for (String key : REGISTER_CACHE_KEYS) {
            // Writes an empty string instead of removing the entry, so a later read of the cache
            // finds empty text rather than a missing value.
            SysSpUtil.saveRegisterInfoToCache(getActivity(), key, "");
        }
        view.findViewById(R.id.tvRegisterSussToLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the hosting activity returns to the screen beneath it.
                getActivity().finish();
            }
        });
        return view;
    }
}
