// Stand-in for JPush's JPushInterface (push SDK, not served): no push server here; the alias is
// bound locally (kept in SharedPreferences) and the callback answers on the main thread with
// code 0 once the alias is stored, non-zero when it couldn't be stored.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final boolean saved = context.getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .edit().putString("alias", alias).commit();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(saved ? 0 : 1, alias, null);
                }
            });
        }
    }
}
