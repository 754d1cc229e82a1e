/*
 * Holds a status and a string-to-string map as data, with no msg. The getter returns the stored
 * map itself, or null when unset.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import java.util.Map;

public class ImsGetAndSonYingsheData {
    private Map<String, String> data;
    private int status;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
