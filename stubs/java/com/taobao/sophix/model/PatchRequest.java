// Stand-in for the Sophix hot-fix SDK's PatchRequest (Alibaba, not served): the fields of a query
// to the patch server.
package com.taobao.sophix.model;

public class PatchRequest {

    public String idSecret;
    public String utdid;
    public String deviceId;
    public String appVersion;
    public int patchVersion;
}
