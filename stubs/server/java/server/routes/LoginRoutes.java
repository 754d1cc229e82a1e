/* Part of the server stand-in: sign-in, verification codes, passwords and registration. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

public class LoginRoutes {
    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        s.open("app/user/login", r -> {
            JSONObject e = r.store.find("employees", "account", r.param("account"));
            if (e == null || !e.getString("password").equals(r.param("password"))) {
                throw new ApiError(20101, "账号或密码错误");
            }
            String unionId = r.param("unionId");
            if (unionId != null && !unionId.isEmpty()) {
                e.put("unionId", unionId);
            }
            return loginData(r.store, e);
        });
        s.open("app/user/login/wx", r -> {
            String unionId = "union-" + r.need("code");
            JSONObject e = r.store.find("employees", "unionId", unionId);
            if (e == null) {
                JSONObject d = new JSONObject();
                d.put("unionId", unionId);
                throw new ApiError(20604, "该微信未绑定账号，请使用账号密码登录完成绑定", d);
            }
            return loginData(r.store, e);
        });
        s.open("verification/sendVerificationCode", r -> sendCode(r.store, r.need("phone")));
        s.open("verification/resetpassword", r -> {
            String phone = r.need("phone");
            if (r.store.find("employees", "phone", phone) == null) {
                throw new ApiError(20102, "该手机号未注册");
            }
            return sendCode(r.store, phone);
        });
        s.open("verification/validateVerificationCode", r -> {
            checkCode(r.store, r.need("phone"), r.need("code"));
            return null;
        });
        s.ims("app/user/login/verify", r -> {
            checkCode(r.store, r.need("phone"), r.need("verifyCode"));
            JSONObject u = r.user();
            u.put("phone", r.param("phone"));
            u.put("validateFlag", "1");
            return null;
        });
        s.ims("app/user/update/phone", r -> {
            checkCode(r.store, r.need("phone"), r.need("verifyCode"));
            r.user().put("phone", r.param("phone"));
            return null;
        });
        s.ims("app/user/verify/pwd", r -> {
            if (!r.user().getString("password").equals(r.param("pwd"))) {
                throw new ApiError(20103, "密码错误");
            }
            return null;
        });
        s.ims("app/user/pwd/update", r -> {
            JSONObject u = r.user();
            if (!u.getString("password").equals(r.param("oldPwd"))) {
                throw new ApiError(20103, "原密码错误");
            }
            u.put("password", r.need("newPwd"));
            u.put("hasChangePwd", "1");
            return null;
        });
        s.open("app/user/pwd/reset", r -> {
            String phone = r.need("phone");
            checkCode(r.store, phone, r.need("verifyCode"));
            r.store.need("employees", "phone", phone).put("password", r.need("password"));
            return null;
        });
        s.open("app/employe/company/dept", r -> {
            String companyId = r.need("companyId");
            JSONObject d = new JSONObject(true);
            JSONObject c = r.store.need("companies", "id", companyId);
            d.put("companyId", companyId);
            d.put("companyName", c.getString("name"));
            d.put("data", new JSONArray(new java.util.ArrayList<Object>(
                    r.store.where("departments", x -> companyId.equals(x.getString("companyId"))))));
            return d;
        });
        s.open("app/employe/insert", r -> {
            JSONObject b = r.json();
            String phone = b.getString("phone");
            if (phone == null || r.store.find("employees", "phone", phone) != null) {
                throw new ApiError(20104, "该手机号已注册");
            }
            JSONObject e = new JSONObject(true);
            e.putAll(b);
            e.put("account", b.getString("account") != null ? b.getString("account") : phone);
            JSONArray depts = b.getJSONArray("depts");
            if (depts != null && !depts.isEmpty()) {
                e.put("deptId", depts.getJSONObject(0).getString("id"));
            }
            e.put("validateFlag", "1");
            e.put("hasChangePwd", "1");
            e.put("hasLorrilio", "0");
            e.put("tenancyType", 1401);
            r.store.add("employees", e);
            return null;
        });
    }

    static JSONObject sendCode(Store store, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.object("smsCodes").put(phone, code);
        return null;
    }

    static void checkCode(Store store, String phone, String code) {
        if (code == null || !code.equals(store.object("smsCodes").getString(phone))) {
            throw new ApiError(20105, "验证码错误");
        }
    }

    /** The login data the app stores (ImsLoginInfoBean.data). */
    static JSONObject loginData(Store store, JSONObject e) {
        JSONObject d = new JSONObject(true);
        d.put("token", store.login(e));
        d.put("id", e.getString("id"));
        d.put("employeeId", e.getString("id"));
        for (String k : new String[]{"name", "phone", "validateFlag", "hasChangePwd", "hasLorrilio", "tenancyType", "hasSub",
                "managerFlag", "employeeInnerFlag", "unionId", "headImg"}) {
            d.put(k, e.get(k));
        }
        JSONObject dept = store.find("departments", "id", e.getString("deptId"));
        JSONArray depts = new JSONArray();
        if (dept != null) {
            JSONObject dj = new JSONObject(true);
            dj.put("id", dept.getString("id"));
            dj.put("name", dept.getString("name"));
            depts.add(dj);
        }
        d.put("dept", depts);
        JSONObject c = store.need("companies", "id", e.getString("companyId"));
        JSONObject info = new JSONObject(true);
        info.put("id", c.getString("id"));
        info.put("name", c.getString("name"));
        info.put("address", c.getString("address"));
        d.put("info", info);
        JSONObject area = new JSONObject(true);
        area.put("areaId", e.getString("companyId"));
        area.put("isManager", e.getString("managerFlag"));
        d.put("repairArea", area);
        return d;
    }
}
