// Stand-in for the com.ec library's EWayHttp (the maker's library, not served): posts a form to
// the old EWay server with OkHttp and hands the answer, on the main thread, to the callers'
// EWayHttpJsonCallBack (sendSuccess/sendFailure), which parses it into the bean and calls back.
// Holds the one setting for the old server's address (setServerBase/toServer).
package com.ec.asynchttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ec.asynchttp.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import core.callback.EWayHttpJsonCallBack;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EWayHttp {

    private static EWayHttp instance;

    /**
     * scheme://host[:port] that replaces the one the old calls name; null uses the addresses as
     * written.
     */
    private static volatile String serverBase;

    private final OkHttpClient client;
    private final Handler mainHandler;

    private EWayHttp() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized EWayHttp getInstance() {
        if (instance == null) {
            instance = new EWayHttp();
        }
        return instance;
    }

    /**
     * Points every old EWay address at this base (e.g. "http://127.0.0.1:8080"); null restores
     * the addresses as written.
     */
    public static void setServerBase(String base) {
        if (base != null) {
            while (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
        }
        serverBase = base;
    }

    /**
     * With a base set, replaces the URL's scheme://host:port with it and keeps path and query;
     * otherwise, or for a URL without a scheme, returns the URL unchanged.
     */
    public static String toServer(String url) {
        String base = serverBase;
        if (base == null || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }

    /**
     * Posts the params as a url-encoded form to the url (through toServer). On the main thread
     * the callback gets sendSuccess with the body for HTTP 2xx, otherwise sendFailure (status 0
     * and no body when no answer came).
     */
    public void doPost(Context context, String url, RequestParams params, final EWayHttpJsonCallBack<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(toServer(url)).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.sendFailure(0, null, e, null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                final Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
                }
                String text = null;
                IOException readError = null;
                ResponseBody body = response.body();
                try {
                    if (body != null) {
                        MediaType type = body.contentType();
                        Charset charset = type == null ? null : type.charset();
                        text = new String(body.bytes(), charset == null ? Charset.forName("UTF-8") : charset);
                    }
                } catch (IOException e) {
                    readError = e;
                } finally {
                    response.close();
                }
                final String raw = text;
                final IOException error = readError;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.sendFailure(code, headers, error, raw);
                        } else if (code >= 200 && code < 300) {
                            callback.sendSuccess(code, headers, raw);
                        } else {
                            callback.sendFailure(code, headers, new IOException(code + " " + message), raw);
                        }
                    }
                });
            }
        });
    }

    private void deliver(Runnable r) {
        mainHandler.post(r);
    }
}
