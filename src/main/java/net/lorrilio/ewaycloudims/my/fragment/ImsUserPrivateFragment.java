/*
 * Reads a text file from the app's assets when the view is built and shows it in one TextView; if
 * the file can't be read, the page is left blank.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;

/**
 * 隐私政策：显示 assets 中的 privacy.txt（登录页的“隐私政策”读的也是这份文本）
 */
public class ImsUserPrivateFragment extends ImsCommonBaseFragment {

    private TextView tvContent;

    @Override
    protected int getContainerView() {
        return R.layout.ims_user_agreement_fragment;
    }

    @Override
    protected void initViews(View view) {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(readAssets("privacy.txt"));
    }

    @Override
    public String getHeaderTitle() {
        return "隐私政策";
    }

    /**
     * Reads the asset as UTF-8 line by line and appends a newline after each line, so CRLF endings
     * become LF and the text always ends with a newline; any IOException, an unknown charset name
     * included, gives an empty string, and the stream is closed in every case.
     */
    private String readAssets(String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = getActivity().getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
