/*
 * Reads three identifiers from the telephony service and reads or writes one JSON file at the root
 * of external storage. getPhoneInfo fills a single static map and returns it. readIpFromSD and
 * savaFileToSD use the same file path, so whatever savaFileToSD writes is what readIpFromSD later
 * returns as one string. Reading falls back to a fixed URL only when it throws. When storage is
 * not mounted, reading returns an empty string and saving does nothing.
 */
package core.forconvert;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class DeviceUtil {

    /**
     * One map shared by every caller: each getPhoneInfo call overwrites the same three keys and
     * returns this same instance, so a map returned earlier also shows the newer values.
     */
    private static Map<String, String> phoneInfo = new HashMap<String, String>();
    public static Map<String, String> getPhoneInfo(Context context) {
        TelephonyManager mTm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
        // The three lookups run in sequence, and each result is stored under a fixed lowercase
        // key.
        phoneInfo.put("imei", mTm.getDeviceId());
        phoneInfo.put("imsi", mTm.getSubscriberId());
        phoneInfo.put("iccid", mTm.getSimSerialNumber());
        return phoneInfo;
    }

    public static String readIpFromSD(){
        //加一个sd 卡存在判断
        StringBuilder sb = new StringBuilder("");
        // When storage is not mounted this block is skipped and the empty builder gives "".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String fullPath = Environment.getExternalStorageDirectory()+"/imsinterface.json";
            try {
                FileInputStream inputStream = new FileInputStream(fullPath);
                byte[] bytes = new byte[1024];
                int len;
                // Reads up to 1024 bytes per pass and appends each chunk decoded with the platform
                // default charset; an empty file leaves the result as "".
                while ((len = inputStream.read(bytes)) > 0) {
                    sb.append(new String(bytes, 0, len));
                }
                inputStream.close();
            } catch (Exception e) {
                // Any failure, such as a missing file, returns this fixed URL instead of whatever
                // was read so far.
                return "http://203.0.113.50:8082";
            }
        }
        return sb.toString();
    }

    public static void savaFileToSD(String filecontent){
        //加一个sd 卡存在判断
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // Same path as readIpFromSD; the file is overwritten in full, and any write failure is
            // silently ignored.
            String fullPath = Environment.getExternalStorageDirectory()+"/imsinterface.json";
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(fullPath);
                byte[] bytes = filecontent.getBytes();
                fileOutputStream.write(bytes);
                fileOutputStream.close();
            }catch (Exception e){
            }
        }
    }
}
