/*
 * Receives results coming back from the WeChat SDK and turns them into app events or toasts. Each
 * incoming intent is passed to the shared API object held by ImsLoginActivity, which calls onReq
 * or onResp. Both callbacks finish the activity, so it stays open only while one result is
 * handled.
 */
package net.lorrilio.ewaycloudims.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import core.forconvert.LogCatUtil;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import net.lorrilio.ewaycloudims.my.fragment.ImsMyFragment;
import net.lorrilio.ewaycloudims.sys.activity.ImsLoginActivity;
import net.lorrilio.ewaycloudims.sys.bean.ImsWxLogonRepCodeBean;

/**
 * 微信入口activity
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent =getIntent();
            // Errors from handling the launching intent are caught and printed, so creation still
            // completes.
            ImsLoginActivity.mWxapi.handleIntent(intent,this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stored so that getIntent returns the newest intent. Unlike onCreate, this handling call
        // is not wrapped in a try.
        setIntent(intent);
        ImsLoginActivity.mWxapi.handleIntent(intent,this);
    }

    /**
     * 订阅消息结果与微信登录结果 onResp(BaseResp resp)
     */
    @Override// 请求回调
    public void onReq(BaseReq baseReq) {
        if (baseReq instanceof SubscribeMessage.Req) {
        }
        // Requests are not acted on; the activity just closes.
        finish();
    }

    @Override// 发送请求响应回调
    public void onResp(BaseResp baseResp) {
        LogCatUtil.ewayLogger("WXEntryActivity:----" + baseResp.toString());

        if (baseResp instanceof SubscribeMessage.Resp) {
            SubscribeMessage.Resp tempResp = (SubscribeMessage.Resp) baseResp;
            // A cancelled subscription only shows a toast. Any other action posts its fields to
            // the bus, with the scene turned into a string and the saved login response code
            // added.
            if ("cancel".equals(tempResp.action)) {
                Toast.makeText(this, "已取消", Toast.LENGTH_LONG).show();
            } else {
                ManagedEventBus.getInstance().post(new ImsMyFragment.EventWeixinPushMessInfo(tempResp.openId,tempResp.templateID,tempResp.action,tempResp.reserved,tempResp.scene+"", ImsLoginActivity.mWeixinLoginReponsecode));
            }
        }

        if(baseResp instanceof SendAuth.Resp){
            SendAuth.Resp tempResp = (SendAuth.Resp) baseResp;
            // A nonzero error code shows a not-authorized toast. On zero, the returned auth code
            // is posted on the bus.
            if (tempResp.errCode!=0) {
                Toast.makeText(this, "未授权", Toast.LENGTH_LONG).show();
            }else{
                ManagedEventBus.getInstance().post(new ImsWxLogonRepCodeBean(tempResp.code));
            }
        }
        // Always closes, whatever the response type.
        finish();
    }
}
