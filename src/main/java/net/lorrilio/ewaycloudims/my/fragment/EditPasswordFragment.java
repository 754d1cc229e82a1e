/*
 * Password change screen: the user types the old password, the new one and the new one again, and
 * can toggle all three between hidden and visible text. On confirm, the new password is checked
 * locally, then sent with the stored login token to the change-password service through RxJava.
 * The observer reports the server message. On success it posts the login info event passed in as a
 * JSON argument, if there was one, and finishes the host activity. The request subscription is
 * kept so onDestroy can cancel it.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.ChangePassBean;
import net.lorrilio.ewaycloudims.sys.bean.ImsLoginInfoEvent;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditPasswordFragment extends ImsCommonBaseFragment implements View.OnClickListener {

  /**
   * The three password fields in the order old, new and new-again; onClick reads all three, and
   * the checkbox rewrites the input type of all three together.
   */
  private EditText old_pwd_et,new_pwd_et,new_pwd_et_OK;
  private Button ok_btn;
  private TextView textView;
  private CheckBox cbPwd; // 密码可见
  private LinearLayout llEditPwd;

  /**
   * Decoded from the "imsLoginInfo" argument in initViews; stays null when that argument is
   * missing or empty, and then nothing is posted on success.
   */
  private ImsLoginInfoEvent mEventToPass;  // 修改密码成功时，需要通知的那个 event

  /**
   * Holds the pending password change request so onDestroy can cancel it; each new request
   * overwrites it.
   */
  private Subscription mSubscription;


  @Override
  protected int getContainerView() {
    return R.layout.ims_edit_password_fragment;
  }

  @Override
  public String getHeaderTitle() {
    return "密码修改";
  }

  @Override
  protected void initViews(View rootView) {
    SupportMultipleScreensUtil.init(getActivity().getApplication());
    SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));

    old_pwd_et = (EditText) rootView.findViewById(R.id.old_pwd_et);
    new_pwd_et = (EditText) rootView.findViewById(R.id.new_pwd_et);
    new_pwd_et_OK = (EditText) rootView.findViewById(R.id.new_pwd_et_OK);
    textView = (TextView) rootView.findViewById(R.id.textView);
    ok_btn = (Button) rootView.findViewById(R.id.ok_btn);
    cbPwd = (CheckBox) rootView.findViewById(R.id.cbPwd);

    cbPwd.setOnClickListener(this);
    ok_btn.setOnClickListener(this);
    textView.setOnClickListener(this);

    // The argument is JSON text of an ImsLoginInfoEvent, decoded with fastjson; the isEmpty check
    // keeps an empty string from being parsed.
    if(getArguments() != null && !TextUtils.isEmpty(getArguments().getString("imsLoginInfo"))){
      final String tempJson = getArguments().getString("imsLoginInfo");
      mEventToPass = JSON.parseObject(tempJson,ImsLoginInfoEvent.class);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cbPwd:
        // 密码可见
        if (cbPwd.isChecked()) {
          old_pwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          new_pwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          new_pwd_et_OK.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

          // Put each caret back after its field's last character once the input type has changed.
          old_pwd_et.setSelection(old_pwd_et.getText().length());
          new_pwd_et.setSelection(new_pwd_et.getText().length());
          new_pwd_et_OK.setSelection(new_pwd_et_OK.getText().length());
        } else {
          old_pwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
          new_pwd_et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
          new_pwd_et_OK.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

          old_pwd_et.setSelection(old_pwd_et.getText().length());
          new_pwd_et.setSelection(new_pwd_et.getText().length());
          new_pwd_et_OK.setSelection(new_pwd_et_OK.getText().length());
        }
        break;
      case R.id.ok_btn:
        // All three entries are trimmed first, so " abc123 " counts as six characters.
        String newpass = new_pwd_et.getText().toString().trim();
        String oldpass = old_pwd_et.getText().toString().trim();
        String newpass2 = new_pwd_et_OK.getText().toString().trim();
        // Only the new password is checked locally: it must be exactly 6 characters and equal the
        // confirmation. E.g. "abc12" gets the length toast, "abc123" with "abc124" gets the
        // mismatch toast, and "abc123" twice sends the request.
        if(newpass.length() != 6){
          Toast.makeText(getActivity(), "请输入6位数字或字母！", Toast.LENGTH_SHORT).show();
        }else{
          if(!newpass.equals(newpass2)){
            Toast.makeText(getActivity(), "前后密码输入不一致！", Toast.LENGTH_SHORT).show();
          }else{
            requestUpdatePwd(oldpass, newpass);
          }
        }
        break;
      default:
    }
  }

  public void requestUpdatePwd(String oldpass,String newpass){
      // The loading indicator shown here is hidden by the observer's onCompleted or onError.
      showLoading();

      // The token comes from the login info saved locally; this assumes that info and its data are
      // present.
      String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

      // The call runs on the io scheduler and its result is delivered on the main thread, so the
      // observer can show toasts and finish the activity.
      mSubscription = SysNetService.getmImsChangePassWordAPI().getData(token,oldpass,newpass)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  @Override
  public void onDestroy() {
    // Cancelling here keeps a late response from reaching the observer after the fragment is
    // destroyed.
    if (mSubscription != null) {
      mSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  /**
   * Result handler for requestUpdatePwd. A non-zero status means the server refused the change,
   * and its message is shown. Status 0 shows the message with a hint to log in with the new
   * password, posts mEventToPass if set, and finishes the activity. A null result shows nothing.
   */
  Observer<ChangePassBean> observer = new Observer<ChangePassBean>() {
    @Override
    public void onCompleted() {
      stopLoading();
    }

    @Override
    public void onError(Throwable e) {
      stopLoading();
      Toast.makeText(getActivity(), "请求失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(ChangePassBean info) {
      if((info != null) && (info.getStatus() != 0)){
        showToast(info.getMsg());
      }else if((info != null) && (info.getStatus() == 0)){

        showToast(info.getMsg() + "，下次请用新密码登录");

        if(EditPasswordFragment.this.mEventToPass != null){
          // 修改密码成功时，需要通知的那个 event
          ManagedEventBus.getInstance().post(EditPasswordFragment.this.mEventToPass);
        }

        getActivity().finish();
      }
    }
  };

}
