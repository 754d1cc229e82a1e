/* Part of the server stand-in: the My tab — second-app binding, switching company, WeChat push subscription. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.ApiError;
import server.StandInServer;

import static server.routes.Api.*;

public class MyRoutes {
    static void register(StandInServer s) {
        s.ims("app/user/eway/login", r -> {
            JSONObject u = r.user();
            JSONObject acc = r.store.find("ewayAccounts", "account", need(r, "account"));
            if (acc == null || !acc.getString("password").equals(param(r, "password"))) {
                throw new ApiError(20110, "第二应用账号或密码错误");
            }
            u.put("ewayAccount", acc.getString("account"));
            u.put("ewayCompanyId", acc.getString("companyId"));
            u.put("hasLorrilio", "1");
            return ewayToken(r.param("token"), u);
        });
        s.ims("app/user/eway/token", r -> {
            JSONObject u = r.user();
            if (u.getString("ewayAccount") == null) {
                throw new ApiError(20110, "未绑定第二应用账号");
            }
            return ewayToken(r.param("token"), u);
        });
        s.ims("app/user/eway/bindcompany", r -> {
            r.user().put("ewayCompanyId", need(r, "ewayCompanyId"));
            return null;
        });
        s.ims("app/user/companyList", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (Object id : u.getJSONArray("companyIds") == null ? new JSONArray().fluentAdd(u.getString("companyId")) : u.getJSONArray("companyIds")) {
                out.add(o("id", String.valueOf(id), "name", companyName(r.store, String.valueOf(id))));
            }
            return out;
        });
        s.ims("app/user/changeCompany", r -> {
            JSONObject u = r.user();
            String c = need(r, "companyId");
            JSONArray allowed = u.getJSONArray("companyIds");
            if (allowed != null && !allowed.contains(c)) {
                throw new ApiError(1, "无权切换到该单位");
            }
            r.store.need("companies", "id", c);
            u.put("companyId", c);
            return null;
        });
        s.ims("app/wechat/user/subscribe", r -> {
            JSONObject u = r.user();
            u.put("wechatOpenid", param(r, "openid"));
            u.put("wechatSubscribe", "confirm".equals(param(r, "action")) || param(r, "action") == null ? "1" : "0");
            return null;
        });
    }

    static JSONObject ewayToken(String token, JSONObject u) {
        return o("ewayToken", token, "ewayLoginId", u.getString("ewayAccount"), "ewayCompanyId", u.getString("ewayCompanyId"));
    }
}
