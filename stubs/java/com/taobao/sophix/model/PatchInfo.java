// Stand-in for the Sophix hot-fix SDK's PatchInfo (Alibaba, not served): what the patch server
// says about a patch.
package com.taobao.sophix.model;

public class PatchInfo {

    public boolean valid;
    public int version;
    public String encryptedSecret;
}
