// Stand-in for the com.ec library's RequestParams (the maker's library, not served): the form
// fields of an EWayHttp.doPost call, kept in the order they were put.
package com.ec.asynchttp.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public RequestParams() {
    }

    /**
     * A null value is left out of the form.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /**
     * The fields as EWayHttp sends them.
     */
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
