/*
 * Decides at launch whether to show a three-page swipeable guide, open a chat from a notification,
 * or go to the login screen. onCreate calls disPatchActivity first, and only when it returns true
 * does it inflate the layout, bind views, fill mFragments, attach the adapter and bind the dot
 * indicator. That order matters: initData needs the bound viewpager and the filled list, and the
 * indicator is bound to a pager that already has its adapter. Notification extras go through
 * parseNotifyIntent, which clears that session's unread count, posts a badge refresh event and
 * opens the matching screen.
 */
package net.lorrilio.ewaycloudims.sys.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.session.activity.MessageHistoryActivity;
import com.netease.nim.uikit.imscontent.bean.EwayBageEvent;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.fragment.ImsGuideFragments;

public class ImsGuideActivity extends AppCompatActivity {
    private List<Fragment> mFragments = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True on the notification path as well, since parseNotifyIntent leaves the flag
        // untouched; false only when the login screen was started.
        boolean isfirst = disPatchActivity();
        if(isfirst) {
            setContentView(R.layout.ims_layout_guide_activity);
            ButterKnife.bind(this);
            initFragments();
            initData();
            initMagicIndicator();
            LogCatUtil.ewayLog("----ImsGuideActivity----------");
        }else {
            finish();
        }

    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    public String getVersionName() {
        String versionname = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionname = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Only a single-message notification is routed; a null list or more than one message just
        // closes this screen.
        if (messages == null || messages.size() > 1) {
            finish();
            return;
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message2 = messages.get(0);

            // The unread count is cleared before navigating, and the posted event tells listeners
            // to redraw their badge counts.
            NIMClient.getService(MsgService.class).clearUnreadCount(message2.getSessionId(), message2.getSessionType());
            ManagedEventBus.getInstance().post(new EwayBageEvent("needFreshBadge"));

            // Session types other than P2P and Team match no case, so this method neither
            // navigates nor finishes for them.
            switch (message2.getSessionType()) {
                case P2P:
                    // Custom-type messages open the message history screen instead of the live
                    // conversation.
                    if(message2.getMsgType()==MsgTypeEnum.custom){
                        MessageHistoryActivity.start(ImsGuideActivity.this, message2.getSessionId(), message2.getSessionType(),"非空");
                    }else{
                        SessionHelper.startP2PSession(this, message2.getSessionId());
                    }
                    finish();
                    break;
                case Team:
                    if(message2.getMsgType()==MsgTypeEnum.custom){
                        MessageHistoryActivity.start(ImsGuideActivity.this, message2.getSessionId(), message2.getSessionType(),"非空");
                    }else{
                        SessionHelper.startTeamSession(this, message2.getSessionId());
                    }
                    finish();
                    break;
            }
        }
    }
    /**
     * Needs initFragments to have filled mFragments and ButterKnife to have bound viewpager first.
     */
    public void initData(){
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        viewpager.setAdapter(myMainFragmentPagerAdapter);
    }
    /**
     * Example: no notification extra, stored first-open value "2" and kick-out value "1" start
     * ImsLoginActivity with flag "2" and return false, so onCreate finishes. Kick-out anything
     * else gives flag "3". A stored value of "1", or any value other than "1" or "2" including
     * null, returns true and the guide shows.
     */
    public boolean disPatchActivity() {
        Intent intent = getIntent();
        boolean isfirst=true;
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            parseNotifyIntent(intent);
        }else{
            String temp=SysSpUtil.getImsIsFirstOpen(ImsGuideActivity.this);
            String iskickout=SysSpUtil.getIsKickOut(ImsGuideActivity.this);
            if("1".equals(temp)) {
                isfirst=true;
            }else{
                if("2".equals(temp)) {
                    Intent intenttemp=new Intent();
                    intenttemp.setClass(ImsGuideActivity.this,ImsLoginActivity.class);
                    if("1".equals(iskickout)) {
                        intenttemp.putExtra("flag","2");
                    }else{
                        intenttemp.putExtra("flag","3");
                    }
                    startActivity(intenttemp);
                    isfirst=false;
                }
            }
        }
        return isfirst;
    }

    /**
     * Each page gets a "position" argument of 0, 1 or 2, and the add order sets the page order in
     * the adapter.
     */
    private void initFragments() {
        final ImsGuideFragments otempfragment = new ImsGuideFragments();
        final ImsGuideFragments mtempfragment = new ImsGuideFragments();
        final ImsGuideFragments ntempfragment= new ImsGuideFragments();
        Bundle obundle = new Bundle();
        obundle.putInt("position", 0);
        otempfragment.setArguments(obundle);

        Bundle mbundle = new Bundle();
        mbundle.putInt("position", 1);
        mtempfragment.setArguments(mbundle);


        Bundle nbundle = new Bundle();
        nbundle.putInt("position", 2);
        ntempfragment.setArguments(nbundle);
        mFragments.add(otempfragment);

        mFragments.add(mtempfragment);
        mFragments.add(ntempfragment);
    }
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // The dot count is fixed at 3 to match the three fragments, so the two must change
        // together.
        circleNavigator.setCircleCount(3);
        circleNavigator.setCircleColor(Color.parseColor("#0264AF"));
        magicIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
