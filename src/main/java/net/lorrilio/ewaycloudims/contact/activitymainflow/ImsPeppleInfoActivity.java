/*
 * Shows one person's details. The "id" and "name" extras select the person and the title, a
 * request with the stored login token fetches the record, and the reply fills the name, email,
 * phone and department views and the avatar. Tapping the send button opens a one-to-one chat when
 * the messaging client reports LOGINED, and tapping the phone row opens the dialer.
 */
package net.lorrilio.ewaycloudims.contact.activitymainflow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import core.forconvert.ImsCommonHttpSetting;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.bean.ImsPersonInfoBean;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsPeppleInfoActivity extends ImsBaseActivity {
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvParts)
    TextView tvParts;
    @BindView(R.id.tvNameNickShort)
    TextView tvNameNickShort;
    private String name = "";
    private String id = "";
    private String token = "";
    /**
     * Built once in initData. The same round head drawable stands in while loading, for an empty
     * URI and on failure. Images are cached in memory and on disk, and corners are rounded with a
     * radius of 180 pixels.
     */
    private DisplayImageOptions mDisplayImageOptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_contact_peppleinfo_fragment);
        ButterKnife.bind(this);
        View rootView = this.findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initData();
        initHeader();
    }
    public void initData() {
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_round_headbg)
                .showImageForEmptyUri(R.drawable.ims_round_headbg)
                .showImageOnFail(R.drawable.ims_round_headbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .build();
        name= getIntent().getStringExtra("name");
        id= getIntent().getStringExtra("id");
        // requestData runs after the extras are read because the request sends id.
        requestData();
    }
    void requestData() {
        token= SysSpUtil.getImsLoginInfoBean(ImsPeppleInfoActivity.this).getData().getToken();
        SysNetService.getImsGetIMPersonInfoContactAPI()
                .getData(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    Observer<ImsPersonInfoBean> observer = new Observer<ImsPersonInfoBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ImsPersonInfoBean info) {
            // Only a null reply is skipped. The company and shop views are cleared for every
            // reply.
            if(info!=null){
                tvName.setText(info.getData().getName());
                tvCompany.setText("");
                tvShopName.setText("");
                if(!TextUtils.isEmpty(info.getData().getHeadImg())){
                    // The head image path is appended to IMS_PHOTO_IP to form the image URL.
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP +info.getData().getHeadImg(),  userPhoto, mDisplayImageOptions);
                }else{
                    String nameTemp=info.getData().getName();
                    if(!TextUtils.isEmpty(nameTemp)){
                        // Without an image, the last two characters of the name stand in. A one-
                        // or two-character name is shown whole, and for example 王小明 (length 3)
                        // gives substring(1, 3), which is 小明. An empty name clears the text.
                        if(nameTemp.length()==2||nameTemp.length()==1){
                            tvNameNickShort.setText(nameTemp);
                        }else if(nameTemp.length()>2){
                           tvNameNickShort.setText(nameTemp.substring(nameTemp.length()-2,nameTemp.length()));
                        }
                    }else {
                        tvNameNickShort.setText("");
                    }
                }
                tvUserName.setText(info.getData().getName());
                tvEmail.setText(info.getData().getEmail());
                tvPhone.setText(info.getData().getPhone());
                tvParts.setText(info.getData().getDept());
            }
        }
    };
    @Override
    public String getHeaderTitle() {
        return name;
    }

    @OnClick({R.id.btnSend, R.id.ll4,R.id.tvPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // The string form of the client status is compared with LOGINED. Any other state
                // shows a toast instead of opening the chat.
                if("LOGINED".equals(NIMClient.getStatus().toString())){
                    SessionHelper.startP2PSession(ImsPeppleInfoActivity.this, id);
                }else{
                    showToast("云信异常，请登录重试");
                }
                break;
            case R.id.ll4:
                // The number is read from tvPhone as displayed, so it is whatever the last reply
                // set.
                telPhone(tvPhone.getText().toString());
                break;
        }
    }
    private void telPhone(String phoneNum) {

        // A null or empty number shows a toast and starts nothing.
        if (phoneNum == null||phoneNum.equals("")) {
            showToast("获取手机号码失败");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
