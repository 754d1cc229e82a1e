/*
 * Entry screen for changing or verifying the phone number. Its behaviour depends on the "mType"
 * argument. In "Login" mode the phone and token come from the arguments, and the button opens
 * ImsPhoneVertifyFragment with all three values. Otherwise the button opens a password dialog. The
 * password is checked by the server, and only on status 0 is the verify screen opened. The
 * fragment registers on ManagedEventBus in initViews and unregisters in onDestroy; an
 * ImsChangePhoneEvent arriving in between ends the host activity.
 */
package net.lorrilio.ewaycloudims.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.bean.ImsChangePhoneEvent;
import net.lorrilio.ewaycloudims.my.view.HintDialogChangePhoneNum;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsChangePhoneFragment extends ImsCommonBaseFragment {

  private TextView tvChangePhoneNum, tvNowNum;
  /**
   * mType selects the mode; mPhone and mToken are only filled in "Login" mode and stay empty
   * strings otherwise.
   */
  private String mType = "", mPhone = "", mToken = "";
  /**
   * Pending password check, cancelled in onDestroy.
   */
  private Subscription mVerifySubscription;

  @Override
  protected int getContainerView() {
    return R.layout.ims_change_phone_fragment;
  }

  @Override
  public String getHeaderTitle() {
    return "输入新号码";
  }

  @Override
  protected void initViews(View rootView) {
    SupportMultipleScreensUtil.init(getActivity().getApplication());
    SupportMultipleScreensUtil.scale(rootView.findViewById(R.id.includeheader));
    tvNowNum = (TextView) rootView.findViewById(R.id.tvNowNum);
    tvChangePhoneNum = (TextView) rootView.findViewById(R.id.tvChangePhoneNum);

    // getArguments() is used without a null check, so this fragment must be started with
    // arguments; a missing "mType" gives null, which both equals checks treat as neither mode.
    mType = getArguments().getString("mType");
    if("Login".equals(mType)){ // 如果是从登录界面跳转过来的 显示验证手机号页面
      tvChangePhoneNum.setText("验证手机号");
      mPhone = getArguments().getString("mPhone");
      mToken = getArguments().getString("mToken");
      tvNowNum.setText("现在的手机号：" + mPhone);
    }else if("Change".equals(mType)){
      tvChangePhoneNum.setText("更换手机号");
      tvNowNum.setText("现在的手机号：" + SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getPhone());
    }

    tvChangePhoneNum.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only "Login" skips the password check; any other mType, including null, falls to the
        // dialog branch.
        if("Login".equals(mType)){ // 如果是从登录界面跳转过来的 传参数跳到下一个界面
          Bundle bundle = new Bundle();
          bundle.putString("mType", mType);
          bundle.putString("mPhone", mPhone);
          bundle.putString("mToken", mToken);
          ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(),ImsPhoneVertifyFragment.class,true,bundle);
        }else{ //更换手机，要输验证信息的弹窗
          showChangePhoneDialog();
        }
      }
    });

    // Registered here and unregistered in onDestroy; while registered, an ImsChangePhoneEvent
    // closes this screen.
    ManagedEventBus.getInstance().register(this);

  }

  @Override
  public void onDestroy() {
    ManagedEventBus.getInstance().unregister(this);
    if (mVerifySubscription != null) {
      mVerifySubscription.unsubscribe();
    }
    super.onDestroy();
  }

  /**
   * The event carries no data, so any non-null instance ends the host activity.
   */
  public void onEventMainThread(ImsChangePhoneEvent event) {
    if (event != null) {
      // 如果收到了手机修改成功的event 就把自己关闭
      getActivity().finish();
    }
  }

  public void showChangePhoneDialog() {
    // A new dialog is built on each click; its left and right text views act as cancel and
    // confirm.
    HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(getActivity(), R.style.HintDialog);
    hintDialog.show();

    hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hintDialog.dismiss();
      }
    });
    hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The check is not trimmed, so a password of only spaces passes and is sent as typed.
        if(TextUtils.isEmpty(hintDialog.edPassword.getText().toString())){
          Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT).show();
        }else{
          String password = hintDialog.edPassword.getText().toString();

          // 调用一道服务 弹窗验证密码是否正确 正确的话 进入下一道验证界面 如果错误 提示用户
          requestVerify(password);
          // The dialog closes as soon as the request starts; the result is reported by
          // requestVerify's observer through toasts or navigation, not in the dialog.
          hintDialog.dismiss();
        }
      }
    });
  }

  /**
   * 输入密码 点击确认后 调用，验证密码
   * */
  void requestVerify(String password) {
    // Loading is hidden in onNext and onError, so onCompleted has nothing left to do.
    showLoading();

    String token_ = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
    // Sent with the stored token on the io scheduler; results arrive on the main thread.
    mVerifySubscription = SysNetService.getImsRequestVertifyPasswordAPI().getData(
            token_, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseBean>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            stopLoading();
            showToast("请求错误，请稍后重试");
          }

          @Override
          public void onNext(BaseBean baseBean) {
            stopLoading();
            // Status 0 means the password was accepted, and the verify screen opens with only
            // mType, unlike the Login branch, which also passes phone and token. Any other status
            // shows the server message; a null result shows nothing.
            if (baseBean != null && baseBean.getStatus() == 0) {
              Bundle bundle = new Bundle();
              bundle.putString("mType", mType);
              ImsCommonFragmentBaseActivity.startCommonActivity(getActivity(),ImsPhoneVertifyFragment.class,true,bundle);
            } else if (baseBean != null) {
              showToast(baseBean.getMsg());
            }
          }
        });
  }
}
