package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;

/**
 * The monitoring diagram (组态图) of a company: the server's diagram page in a WebView. Arguments:
 * "id" the company id, "baseurl" the diagram address the server gave for that company. As a tab
 * of the monitoring screen it shows no toolbar of its own.
 */
public class ImsMonitorZuTaituFramgent extends ImsCommonBaseFragment {
    private WebView webView;
    private ProgressBar pbLoading;
    private TextView tvEmpty;

    @Override
    protected int getContainerView() {
        return R.layout.ims_monitor_zutaitu_fragment;
    }

    @Override
    public String getHeaderTitle() {
        return "组态图";
    }

    @Override
    protected void initViews(View view) {
        if (!(getActivity() instanceof ImsCommonFragmentBaseActivity)) {
            view.findViewById(R.id.includeheader).setVisibility(View.GONE);
        }
        webView = (WebView) view.findViewById(R.id.webView);
        pbLoading = (ProgressBar) view.findViewById(R.id.pbLoading);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);

        String companyId = getArguments() == null ? null : getArguments().getString("id");
        String baseUrl = getArguments() == null ? null : getArguments().getString("baseurl");
        if (TextUtils.isEmpty(baseUrl)) {
            webView.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbLoading != null) {
                    pbLoading.setProgress(newProgress);
                    pbLoading.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        webView.loadUrl(ImsCommonHttpSetting.IMS_URL + "/ims-web/page/niagara/default.html?url=" + Uri.encode(baseUrl, ":/")
                + "&companyId=" + companyId + "&t=" + token);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
