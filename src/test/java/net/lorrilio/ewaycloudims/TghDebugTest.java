package net.lorrilio.ewaycloudims;

import net.lorrilio.ewaycloudims.work.device.bean.ImsUpDeviceBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.sys.activity.ImsMainActivity;
import org.junit.Test;

public class TghDebugTest extends JobTest {
    @Test
    public void dbg() {
        ImsMainActivity main = signIn("zhangsan", "123456");
        String token = core.forconvert.SysSpUtil.getImsLoginInfoBean(main).getData().getToken();
        ImsUpDeviceBean b = new ImsUpDeviceBean();
        b.setDeviceType(java.util.Arrays.asList("200"));
        b.setCompany(new java.util.ArrayList<>());
        b.setBrand(new java.util.ArrayList<>());
        try {
            Object o = DeviceNetService.getmImsDeviceListAPI().getData(token, b).toBlocking().first();
            System.out.println("DBG " + com.alibaba.fastjson.JSON.toJSONString(o));
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }
}
