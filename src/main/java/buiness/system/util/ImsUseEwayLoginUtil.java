/*
 * Logs in with the account bound to the IM session. It reads the stored bound-account JSON, builds
 * a request body from its ewayToken and login id, and sends it on an IO thread, with the result
 * handled on the main thread. On success it writes the returned user into UserManager, ACache and
 * AllLibCacheUtil, then posts a FreshWorkFragmentBean event. On a failed response it blanks those
 * same entries and shows a toast. The "ImsBindEwayRestultBean" entry must already hold that JSON
 * before this is called.
 */
package buiness.system.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import buiness.sliding.model.UserInfo;
import buiness.someassist.net.ReadDataNetService;
import buiness.system.model.bean.ImsBindEwayRestultBean;
import buiness.system.model.callback.FreshWorkFragmentBean;

import com.alibaba.fastjson.JSON;
import com.ec.asynchttp.cache.ACache;
import com.ec.util.AllLibCacheUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 这个请求使用eway账号登录的
 */

public class ImsUseEwayLoginUtil {


    public static void requestLoginOkhttp(final Context context, final String mBindEwayCompanyId) {

        //拿到im 绑定的账号
        String tempImsBindEwayRestultBean = AllCommonSpUtil.getImsLoginedEwayTokenInfo(context, "ImsBindEwayRestultBean");
        // getData() is dereferenced straight away, so the stored JSON must parse into a bean with
        // its data part filled.
        ImsBindEwayRestultBean tempbean = JSON.parseObject(tempImsBindEwayRestultBean,ImsBindEwayRestultBean.class);

        String ewayToken = tempbean.getData().getEwayToken();
        final String logintype = "0";//写0就行无用字段
        final String loginid = tempbean.getData().getEwayLoginId();

        // JSON.toJSONString turns this bean into the request body string through its getters.
        ParamBean bean = new ParamBean();
        bean.setEwaytoken(ewayToken);
        bean.setLoginid(loginid);
        bean.setLogintype(logintype);
        // The password is left empty because the login rests on the ewayToken.
        bean.setPassword("");//一直填空

        // subscribeOn puts the network call on an IO thread, and observeOn runs onNext on the main
        // thread, which the Toast and cache writes below rely on.
        ReadDataNetService.getRequestEWYloginAPI().getData(JSON.toJSONString(bean))
                .subscribeOn(Schedulers.io())//subscribeOn()指定的是上游发送事件的线程,
                .observeOn(AndroidSchedulers.mainThread())//而observeOn()指定的是下游接收事件的线程.
                .subscribe(new Observer<BaseBeans>() {
                    @Override
                    public void onCompleted() {
                    }
                    // If an error ends the stream, onNext is never reached, so neither branch
                    // writes anything and no toast appears.
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(BaseBeans baseBeans) {

                        // Success needs a non-null response with optag true; a null response or
                        // optag false falls to the clearing branch.
                        if (baseBeans != null && baseBeans.isOptag()) {
                            //这里是保存登录的用户信息
                            UserInfo tempUserInfo = JSON.parseObject(baseBeans.getOpjson().toString(), UserInfo.class);

                            UserManager.getInstance(context).saveUserInfo(context, tempUserInfo);
                            // The cached credentials become the login id with an empty password,
                            // which matches the token-based request that was sent.
                            ACache.get(context).put("UserName", loginid);
                            ACache.get(context).put("UserPwd", "");
                            AllLibCacheUtil.savaLoginInfo(context, JSON.toJSONString(tempUserInfo));
                            //没有绑定的companyid时，保存账号自身的companyid
                            if (TextUtils.isEmpty(mBindEwayCompanyId)) {
                                AllLibCacheUtil.savaLocCompanyidInfo(context, tempUserInfo.getCompanyid());
                            } else {
                                AllLibCacheUtil.savaLocCompanyidInfo(context, mBindEwayCompanyId);
                            }
                            //这里还需要保存账号对应的 companyname
                            AllLibCacheUtil.savaLocCompanyNameInfo(context, tempUserInfo.getCompanyname());
                            // The string concatenation stores a user type of 2 as the text "2".
                            AllLibCacheUtil.savaLocUserTypeInfo(context, tempUserInfo.getUsertype() + "");

                            // The event is posted only after every cache write, so subscribers
                            // that read those caches see the new values.
                            ManagedEventBus.getInstance().post(new FreshWorkFragmentBean());

                        } else {
                            // Every entry set in the success branch is reset, using a blank
                            // UserInfo and empty strings, so no partial login is left behind.
                            UserInfo tempUserInfo = new UserInfo();
                            UserManager.getInstance(context).saveUserInfo(context, tempUserInfo);
                            ACache.get(context).put("UserName", "");
                            ACache.get(context).put("UserPwd", "");
                            AllLibCacheUtil.savaLoginInfo(context, "");
                            AllLibCacheUtil.savaLocCompanyidInfo(context, "");
                            AllLibCacheUtil.savaLocCompanyNameInfo(context, "");
                            AllLibCacheUtil.savaLocUserTypeInfo(context, "");
                            Toast.makeText(context, "拿取E维云信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //---------------------------------------------------------------------------------
    static class ParamBean {
        String ewaytoken;
        String logintype;//暂时这个字段无用
        String Password;//保持为空
        String loginid;//即登陆时的用户名

        public String getEwaytoken() {
            return ewaytoken;
        }

        public void setEwaytoken(String ewaytoken) {
            this.ewaytoken = ewaytoken;
        }

        public String getLogintype() {
            return logintype;
        }

        public void setLogintype(String logintype) {
            this.logintype = logintype;
        }

        public String getLoginid() {
            return loginid;
        }

        public void setLoginid(String loginid) {
            this.loginid = loginid;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }
    }
}
