/*
 * Keeps one shared WebSocket for monitoring pushes. init stores the registration fields, drops any
 * previous socket and, if setUrl gave a URL, opens a new socket asynchronously. The listener's
 * onConnected then sends those stored fields as JSON, so setUrl must come before init.
 * onTextMessage parses incoming text and, when its status is 0 and data is present, turns it into
 * a WsReceiveDataBean posted on the event bus. Errors and closes are only logged.
 */
package net.lorrilio.ewaycloudims.sys.websocket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;

import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorSockConnBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsWebViewDayLoadEvent;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The one monitoring socket of the history screen: init connects to the URL set before and, once
 * connected, registers for a business type and id; every push with status 0 is posted on the
 * event bus as an ImsWebViewDayLoadEvent. disconnect closes it.
 */
public class WsManager {
    /**
     * Passed to createSocket as the connect timeout, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static WsManager sInstance;

    private String mUrl;
    private WebSocket mWs;
    private String mBusinessType;
    private String mBusinessId;
    private String mOperation;

    /**
     * Creates the single instance on first use; the method is synchronized so two threads cannot
     * each create one.
     */
    public static synchronized WsManager getInstance() {
        if (sInstance == null) {
            sInstance = new WsManager();
        }
        return sInstance;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public synchronized void init(String businessType, String businessId, String operation) {
        mBusinessType = businessType;
        mBusinessId = businessId;
        mOperation = operation;
        // Closing first keeps at most one socket open. The fields are set before this so the new
        // socket's onConnected registers with the new values.
        disconnect();
        // With no URL set, init leaves no socket open and returns without logging anything.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        try {
            // connectAsynchronously returns at once; success or failure arrives later in
            // WsListener, on the library's thread.
            mWs = new WebSocketFactory()
                    .createSocket(mUrl, CONNECT_TIMEOUT_MS)
                    .setFrameQueueSize(5)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(new WsListener())
                    .connectAsynchronously();
        } catch (IOException e) {
            // Only a failure to create the socket lands here; connect failures arrive in
            // onConnectError instead.
            LogCatUtil.ewayLog("websocket", "创建连接失败" + e);
        }
    }

    /**
     * Does nothing when no socket is open; otherwise it closes the socket and forgets it, so a
     * later init starts fresh.
     */
    public synchronized void disconnect() {
        if (mWs != null) {
            mWs.disconnect();
            mWs = null;
        }
    }

    /**
     * Reads the fields stored by the latest init, so a socket that connects late still registers
     * with whatever init set last.
     */
    private void register(WebSocket websocket) {
        ImsMonitorSockConnBean connBean = new ImsMonitorSockConnBean();
        connBean.setBusinessType(mBusinessType);
        connBean.setBusinessId(mBusinessId);
        connBean.setOperation(mOperation);
        websocket.sendText(JSON.toJSONString(connBean));
    }

    class WsListener extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            LogCatUtil.ewayLog("websocket", "连接成功");
            register(websocket);
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            JSONObject object = JSON.parseObject(text);
            // A message with a non-zero status, or with status 0 but a missing or empty data
            // string, is dropped. A missing status reads as 0 through getIntValue.
            if (object != null && object.getIntValue("status") == 0 && !TextUtils.isEmpty(object.getString("data"))) {
                // data is read as text and parsed a second time, so it may arrive either as a
                // nested object or as a JSON string.
                WsReceiveDataBean dataBean = JSON.parseObject(object.getString("data"), WsReceiveDataBean.class);
                ImsWebViewDayLoadEvent event = new ImsWebViewDayLoadEvent();
                event.setDataBean(dataBean);
                ManagedEventBus.getInstance().post(event);
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            LogCatUtil.ewayLog("websocket", "连接错误" + exception);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame,
                                   boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            LogCatUtil.ewayLog("websocket", "断开连接");
        }
    }
}
