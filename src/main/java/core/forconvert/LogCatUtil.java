/*
 * Writes verbose log messages and splits long ones into chunks of at most 4000 characters so each
 * fits in one log call. The one-argument ewayLog always logs under a fixed tag. The two-argument
 * ewayLog, and ewayLogger which calls it, log only when isShowDebug finds a marker file at the
 * external storage root. That file check runs again on every call, so creating or deleting the
 * file takes effect at once.
 */
package core.forconvert;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LogCatUtil {
    private static final String TAG = "EWayHttp";
    /**
     * Always logs, with no debug check; for a 9000-character string, chunkCount is 2 and chunks 0,
     * 1 and 2 cover [0,4000), [4000,8000) and [8000,9000).
     */
    public static void ewayLog(String str) {
        int maxLogSize = 4000;
        if(str.length() > maxLogSize) {
            Log.v(TAG, "sb.length = " + str.length());
            // Integer division, so a length that is an exact multiple, such as 8000, still runs i
            // up to 2 and logs a final empty chunk.
            int chunkCount = str.length() / maxLogSize;
            for (int i = 0; i<= chunkCount; i++) {
                int max = maxLogSize * (i+1);
                // The last chunk takes everything from its start to the end of the string instead
                // of a fixed 4000 characters.
                if (max >= str.length()) {
                    Log.v(TAG, "chunk " + i + " of " + chunkCount + ":" + str.substring(maxLogSize * i));
                } else {
                    Log.v(TAG, "chunk " + i + " of " + chunkCount + ":" + str.substring(maxLogSize * i, max));
                }
            }
        } else {
            Log.v(TAG, str.toString());
        }
    }

    /**
     * Logs under the default tag, only when debug output is switched on (see isShowDebug).
     */
    public static void ewayLogger(String str) {
        ewayLog(TAG, str);
    }

    public static void ewayLog(String tag, String str) {
        // Same chunking as ewayLog(String), but nothing is logged unless the marker file exists.
        if(isShowDebug()){
            int maxLogSize = 4000;
            if(str.length() > maxLogSize) {
                Log.v(tag, "sb.length = " + str.length());
                int chunkCount = str.length() / maxLogSize;
                for (int i = 0; i<= chunkCount; i++) {
                    int max = maxLogSize * (i+1);
                    if (max >= str.length()) {
                        Log.v(tag, "chunk " + i + " of " + chunkCount + ":" + str.substring(maxLogSize * i));
                    } else {
                        Log.v(tag, "chunk " + i + " of " + chunkCount + ":" + str.substring(maxLogSize * i, max));
                    }
                }
            } else {
                Log.v(tag, str.toString());
            }
        }
    }

    /**
     * 是否展示Debug信息
     * @return
     */
    public static Boolean isShowDebug(){
        // Stays false when storage is not mounted or the file is absent; only the file's existence
        // matters, not its contents.
        Boolean isDebug = false;
        String fullPath;
        //加一个sd 卡存在判断
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/debugxxx.txt";
            File file = new File(fullPath);//判断debugxxx.txt文件是否存在
            if(file.exists()){
                isDebug = true;
            }
        }

        return isDebug;
    }
}
