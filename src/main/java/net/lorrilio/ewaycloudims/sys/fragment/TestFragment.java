/*
 * Overrides onCreateView to inflate a layout with one text view, calls TestRequest, sets the text
 * to "Test" and writes a log line. An Observer field holds callbacks for a stream of
 * ImsLoginInfoBean values. Each callback shows a toast, and onNext and onError also write the
 * received bean or an error message into tvInfo.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import core.forconvert.LogCatUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import net.lorrilio.ewaycloudims.R;

import rx.Observer;

public class TestFragment extends ImsBaseFragment {
    private TextView tvInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View containerView = LayoutInflater.from(getActivity()).inflate(R.layout.ims_test_fragment, null);
        tvInfo = (TextView) containerView.findViewById(R.id.tvInfo);
        TestRequest();
        // Runs after TestRequest returns, so "Test" is the text shown once the view is created.
        tvInfo.setText("Test");
        LogCatUtil.ewayLog("TestFragment-------------------");
        return containerView;
    }

    /**
     * The callbacks write to tvInfo, which is only set once onCreateView has run, and they need an
     * attached activity for their toasts.
     */
    Observer<ImsLoginInfoBean> observer = new Observer<ImsLoginInfoBean>() {
        @Override
        public void onCompleted() {
            Toast.makeText(getActivity(), "onCompleted", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(getActivity(), "请求失败！", Toast.LENGTH_SHORT).show();
            tvInfo.setText("请求出错，请稍后重试！");
        }

        @Override
        public void onNext(ImsLoginInfoBean info) {
            Toast.makeText(getActivity(), "onNext", Toast.LENGTH_SHORT).show();
            tvInfo.setText(info.toString());
        }
    };

    public void TestRequest() {
        String[] ss = {"2", "1"};
    }
}
