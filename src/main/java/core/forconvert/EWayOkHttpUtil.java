/*
 * Holds the shared HTTP stack as static state built at class load, plus a factory for clients that
 * carry the same two interceptors. Interceptors run in the order added: the server rewrite first,
 * then the 401 check, then any extra one. The extra interceptor therefore sees the rewritten URL,
 * and its result is what the 401 check inspects.
 */
package core.forconvert;

import com.ec.asynchttp.EWayHttp;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * Base of the *NetService classes: one OkHttp client and one Retrofit on ImsCommonHttpSetting.IMS_PATH
 * with fastjson conversion and RxJava Observables. The services create their API proxies from the
 * inherited retrofit field and pass the login token as the "token" query parameter.
 * <p>
 * Two interceptors sit on the client:
 * - calls that name an absolute address of the old EWay server (path /eway_server/...) are sent
 * to the base set through EWayHttp.setServerBase (EWayHttp.toServer);
 * - a response with HTTP 401 means the token is no longer valid: the first one after a login
 * posts ImsToLoginEvent (ImsMainActivity then returns to the login screen). times counts them
 * and the login sets it back to 0.
 */
public class EWayOkHttpUtil {
    private static final String EWAY_SERVER_PATH = "/eway_server/";
    /**
     * Applied to connect, read and write alike.
     */
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Public and static; only the change from 0 triggers the login event, so resetting it to 0
     * re-arms that event.
     */
    public static int times = 0;

    /**
     * Must stay above retrofit: static fields initialise in order, and retrofit's builder reads
     * this one.
     */
    protected static OkHttpClient okHttpClient = getOkHttpClient(null);

    protected static Retrofit retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ImsCommonHttpSetting.IMS_PATH)
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            // Call.enqueue answers on the main thread, as Retrofit does on a device (a plain JVM would use OkHttp's thread)
            .callbackExecutor(new Executor() {
                // Bound to the main looper explicitly, so it posts to the main thread whichever
                // thread first loads the class.
                private final Handler mainHandler = new Handler(Looper.getMainLooper());

                @Override
                public void execute(Runnable command) {
                    mainHandler.post(command);
                }
            })
            .build();

    /**
     * Builds a client with the timeouts and both interceptors; extra, when not null, is added after
     * them.
     */
    public static OkHttpClient getOkHttpClient(Interceptor extra) {
        // Every call builds a separate client; DownLoadService makes one per download, while the
        // services share okHttpClient.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new EWayServerInterceptor())
                .addInterceptor(new TokenInvalidInterceptor());
        if (extra != null) {
            builder.addInterceptor(extra);
        }
        return builder.build();
    }

    /**
     * Re-points requests to the old EWay server at the configured base.
     */
    static class EWayServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only the path is tested, so a URL on any host whose path starts with /eway_server/
            // is redirected.
            if (request.url().encodedPath().startsWith(EWAY_SERVER_PATH)) {
                String url = request.url().toString();
                String target = EWayHttp.toServer(url);
                // A null or unchanged target, or one that HttpUrl cannot parse, sends the original
                // request on.
                if (target != null && !target.equals(url)) {
                    HttpUrl newUrl = HttpUrl.parse(target);
                    if (newUrl != null) {
                        request = request.newBuilder().url(newUrl).build();
                    }
                }
            }
            return chain.proceed(request);
        }
    }

    /**
     * Sends the user back to the login when the server refuses the token.
     */
    static class TokenInvalidInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.code() == 401) {
                boolean first;
                // The lock makes the check and the increment one step: two concurrent 401s take
                // times from 0 to 1 and from 1 to 2, so only the first posts.
                synchronized (EWayOkHttpUtil.class) {
                    first = times == 0;
                    times++;
                }
                if (first) {
                    ManagedEventBus.getInstance().post(new ImsToLoginEvent());
                }
            }
            // The 401 response itself is passed on unchanged, so the caller still sees the
            // failure.
            return response;
        }
    }
}
