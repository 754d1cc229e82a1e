/*
 * Second registration step, which collects name, sex, birth date and email while carrying the
 * phone and password it receives as arguments. onResume refills the fields from the SysSpUtil
 * registration cache, so input survives a round trip through later pages. btnNext validates the
 * form, writes the cache and has ImsRegisterActivity load ImsChoseCompanyAndPartFragment with all
 * six values. The birth date can only be set through a DatePickDialog. sexType is mirrored by the
 * two check images.
 */
package net.lorrilio.ewaycloudims.sys.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import core.forconvert.SysSpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsRegisterActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

public class ImsMaterialPutFragment extends ImsBaseFragment {

    Unbinder unbinder;
    View view;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    private String mPhone = "";
    private String mPassword = "";
    /**
     * btnNext never checks this value, so "2" is forwarded as sexType when the user picks neither
     * option.
     */
    private String sexType = "2";//0 男 1 女 2 未选择

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ims_material_put_fragment, null);
        //初始化适配的工具类
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // This runs before ButterKnife.bind, which is fine because it only reads arguments and
        // touches no bound view.
        initDataAndView(view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initDataAndView(View view) {
        // Phone and password are kept as received and are forwarded unchanged in the bundle for
        // the next page.
        mPhone = getArguments().getString("phone");
        mPassword = getArguments().getString("password");
    }

    @Override
    public void onResume() {
        super.onResume();
        // These keys match the ones saveToCache writes. onResume runs after onCreateView, so the
        // bound views exist here.
        String cacheName = SysSpUtil.getRegisterInfoToCache(getActivity(), "name");
        String cachesexType = SysSpUtil.getRegisterInfoToCache(getActivity(), "sexType");
        String cachebirthDate = SysSpUtil.getRegisterInfoToCache(getActivity(), "birthDate");
        String cacheemail = SysSpUtil.getRegisterInfoToCache(getActivity(), "email");
        if (!TextUtils.isEmpty(cacheName)) {
            edName.setText(cacheName);
        }
        if (!TextUtils.isEmpty(cachesexType)) {
            sexType = cachesexType;
            // Any cached value other than "0" or "1" is still copied into sexType but shows both
            // images unselected. The chosen option gets ims_yixuanze and the other gets
            // ims_weixuanze, the same as the click handlers.
            if ("0".equals(cachesexType)) {
                ivImageMale.setImageResource(R.drawable.ims_yixuanze);
                ivImageFemale.setImageResource(R.drawable.ims_weixuanze);
            } else if ("1".equals(sexType)) {
                ivImageMale.setImageResource(R.drawable.ims_weixuanze);
                ivImageFemale.setImageResource(R.drawable.ims_yixuanze);
            } else {
                ivImageMale.setImageResource(R.drawable.ims_weixuanze);
                ivImageFemale.setImageResource(R.drawable.ims_weixuanze);
            }
        }
        if (!TextUtils.isEmpty(cachebirthDate)) {
            tvBirthDay.setText(cachebirthDate);
        }
        if (!TextUtils.isEmpty(cacheemail)) {
            edMail.setText(cacheemail);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @BindView(R.id.llMale)
    LinearLayout llMale;
    @BindView(R.id.llFemale)
    LinearLayout llFemale;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edMail)
    EditText edMail;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ivImageMale)
    ImageView ivImageMale;
    @BindView(R.id.ivImageFemale)
    ImageView ivImageFemale;
    @BindView(R.id.llChoseBirthDay)
    LinearLayout llChoseBirthDay;

    @OnClick({R.id.btnNext, R.id.llMale, R.id.llFemale, R.id.llChoseBirthDay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llMale:
                ivImageMale.setImageResource(R.drawable.ims_yixuanze);
                ivImageFemale.setImageResource(R.drawable.ims_weixuanze);
                sexType = "0";
                break;
            case R.id.llFemale:
                ivImageMale.setImageResource(R.drawable.ims_weixuanze);
                ivImageFemale.setImageResource(R.drawable.ims_yixuanze);
                sexType = "1";
                break;
            case R.id.btnNext:
                // The checks run in order: name, birth date, email present, email format. The
                // first failure shows a toast and returns, so nothing is cached and no navigation
                // happens.
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(tvBirthDay.getText().toString().trim())) {
                    showToast("请选择出生日期");
                    return;
                }
                if (TextUtils.isEmpty(edMail.getText().toString().trim())) {
                    showToast("请输入邮箱");
                    return;
                }
                if (!isEmail(edMail.getText().toString().trim())) {
                    showToast("请输入正确的邮箱");
                    return;
                }
                //跳转选择公司页面
                Bundle bundle = new Bundle();
                bundle.putString("password", mPassword);
                bundle.putString("name", edName.getText().toString().trim());
                bundle.putString("email", edMail.getText().toString().trim());
                bundle.putString("phone", mPhone);
                bundle.putString("birthDate", tvBirthDay.getText().toString().trim());
                bundle.putString("sexType", sexType);
                // Caching happens only after validation passes. It lets onResume restore the
                // fields when the user comes back to this page.
                saveToCache();
                // The cast requires the host to be ImsRegisterActivity; any other host throws
                // ClassCastException here.
                ImsRegisterActivity registerActivity = (ImsRegisterActivity) getActivity();
                registerActivity.loadFragment(new ImsChoseCompanyAndPartFragment(), bundle, true);
                break;
            case R.id.llChoseBirthDay:
                showPicTimeDialog();
                break;
            default:
                break;
        }
    }

    public void saveToCache() {
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "name", edName.getText().toString().trim());
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "sexType", sexType);
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "birthDate", tvBirthDay.getText().toString().trim());
        SysSpUtil.saveRegisterInfoToCache(getActivity(), "email", edMail.getText().toString().trim());
    }

    /**
     * 验证邮箱输入是否合法
     */
    public Boolean isEmail(String email) {
        String regex = "^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        return match(regex, email);
    }

    /**
     * The pattern is compiled on every call, and matches() requires the whole text to fit, not
     * just a substring.
     */
    public Boolean match(String regex, String text) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * 选择时间弹窗
     */
    public void showPicTimeDialog() {
        DatePickDialog dialog = new DatePickDialog(getActivity());
        //设置上下年分限制
        dialog.setYearLimt(30);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The output uses the same pattern as the dialog's message format, so tvBirthDay
                // always holds text like "1990-05-01". btnNext forwards that text as birthDate and
                // saveToCache stores it.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String timeTemp = sdf.format(date);
                tvBirthDay.setText(timeTemp);
            }
        });
        dialog.show();
    }
}
