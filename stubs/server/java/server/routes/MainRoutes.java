/* Part of the server stand-in: the main screen's menu and counters, contacts, WeChat applications, files. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

public class MainRoutes {

    static void register(StandInServer s) {
        s.ims("menu/user/mobile", r -> menu(r.store, "menu"));
        s.ims("menu/user/eway/mobile", r -> {
            if (!"1".equals(r.user().getString("hasLorrilio"))) {
                return new JSONArray();
            }
            return menu(r.store, "ewayMenu");
        });
        s.ims("app/statistic/workdata", r -> {
            JSONObject u = r.user();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String me = u.getString("id");
            String c = u.getString("companyId");
            JSONArray out = new JSONArray();
            out.add(nv("今日巡检", r.store.where("inspectTasks", t -> c.equals(t.getString("companyId")) && today.equals(day(t)) && !"CHECK_REGION".equals(t.getString("type"))).size()));
            out.add(nv("今日巡店", r.store.where("inspectTasks", t -> c.equals(t.getString("companyId")) && today.equals(day(t)) && "CHECK_REGION".equals(t.getString("type"))).size()));
            out.add(nv("今日工单", r.store.where("repairOrders", t -> c.equals(t.getString("companyId")) && today.equals(day(t))).size()));
            out.add(nv("待处理", r.store.where("repairOrders", t -> c.equals(t.getString("companyId")) && me.equals(t.getString("handlerId")) && t.getIntValue("flowStatus") != 2010).size()));
            out.add(nv("报警数", r.store.where("alarms", t -> c.equals(t.getString("companyId")) && !"1".equals(t.getString("doFlag"))).size()));
            return out;
        });
        s.ims("app/im/contact/search", r -> {
            String q = r.param("searchValue", "");
            JSONArray out = new JSONArray();
            for (JSONObject e : r.store.where("employees", e -> e.getString("name").contains(q) || e.getString("phone").contains(q))) {
                out.add(contact(r.store, e));
            }
            return out;
        });
        s.ims("app/im/contact", r -> {
            String type = r.param("type", "");
            String id = r.param("id", "");
            JSONArray out = new JSONArray();
            if (type.isEmpty()) {
                for (JSONObject c : r.store.where("companies", c -> true)) {
                    out.add(node("COMPANY", c.getString("id"), c.getString("name")));
                }
                return out;
            }
            String companyId = "COMPANY".equals(type) ? id : null;
            String deptId = "DEPT".equals(type) ? id : null;
            for (JSONObject d : r.store.where("departments", d -> companyId != null
                    ? companyId.equals(d.getString("companyId")) && "0".equals(d.getString("parentId"))
                    : String.valueOf(deptId).equals(d.getString("parentId")))) {
                out.add(node("DEPT", d.getString("id"), d.getString("name")));
            }
            if (deptId != null) {
                for (JSONObject e : r.store.where("employees", e -> deptId.equals(e.getString("deptId")))) {
                    out.add(contact(r.store, e));
                }
            }
            return out;
        });
        s.ims("app/im/contact/info", r -> {
            JSONObject e = r.store.need("employees", "id", r.need("id"));
            JSONObject d = contact(r.store, e);
            d.put("dept", d.getString("deptName"));
            d.put("email", e.getString("email"));
            d.put("imAccount", e.getString("imAccount"));
            return d;
        });
        s.ims("app/contacter/favorite", r -> {
            String me = r.user().getString("id");
            String other = r.need("contacterId");
            r.store.need("employees", "id", other);
            // the app calls this each time a person is picked: the contact is kept (once) among the user's contacts
            if (r.store.where("favorites", f -> me.equals(f.getString("userId")) && other.equals(f.getString("contacterId"))).isEmpty()) {
                JSONObject f = new JSONObject(true);
                f.put("userId", me);
                f.put("contacterId", other);
                r.store.add("favorites", f);
            }
            return null;
        });
        s.ims("app/contacter/contacts", r -> {
            String me = r.user().getString("id");
            JSONArray recents = new JSONArray();
            for (JSONObject f : r.store.where("favorites", f -> me.equals(f.getString("userId")))) {
                JSONObject c = contact(r.store, r.store.need("employees", "id", f.getString("contacterId")));
                c.put("companyName", r.store.need("companies", "id", r.store.need("employees", "id", c.getString("id")).getString("companyId")).getString("name"));
                c.put("dept", c.getString("deptName"));
                recents.add(c);
            }
            JSONObject d = new JSONObject(true);
            d.put("recents", recents);
            return d;
        });
        s.ims("app/employe/find", r -> {
            JSONObject e = r.store.need("employees", "id", r.need("id"));
            JSONObject d = new JSONObject(true);
            d.put("id", e.getString("id"));
            d.put("userId", e.getString("id"));
            d.put("name", e.getString("name"));
            d.put("phone", e.getString("phone"));
            d.put("email", e.getString("email"));
            d.put("headImg", e.getString("headImg"));
            d.put("postion", e.getString("post"));
            JSONObject c = new JSONObject();
            c.put("name", r.store.need("companies", "id", e.getString("companyId")).getString("name"));
            d.put("company", c);
            JSONArray depts = new JSONArray();
            JSONObject dept = r.store.find("departments", "id", e.getString("deptId"));
            if (dept != null) {
                depts.add(dept);
            }
            d.put("depts", depts);
            return d;
        });
        s.ims("app/employe/update", r -> {
            JSONObject b = r.json();
            JSONObject e = r.store.need("employees", "id", b.getString("id"));
            for (String k : new String[]{"name", "headImg", "email"}) {
                if (b.getString(k) != null) {
                    e.put(k, b.getString(k));
                }
            }
            return null;
        });
        s.ims("app/basedata/dictionary", r -> {
            String code = r.param("code", "");
            JSONArray out = new JSONArray();
            for (JSONObject d : r.store.where("dictionary", d -> code.isEmpty() || code.equals(d.getString("code")))) {
                JSONObject j = new JSONObject(true);
                j.put("id", d.getString("id"));
                j.put("name", d.getString("name"));
                j.put("value", d.getString("value") != null ? d.getString("value") : d.getString("id"));
                out.add(j);
            }
            return out;
        });
        s.ims("app/wechat/user/apply/list", r -> {
            String companyId = r.user().getString("companyId");
            JSONArray out = new JSONArray();
            for (JSONObject a : r.store.where("wechatApplies", a -> companyId.equals(a.getString("companyId")))) {
                out.add(apply(a));
            }
            return out;
        });
        s.ims("app/wechat/user/apply/info", r -> apply(r.store.need("wechatApplies", "id", r.need("id"))));
        s.ims("app/wechat/user/check/agree", r -> {
            JSONObject a = r.store.need("wechatApplies", "id", r.need("id"));
            a.put("status", "1");
            return null;
        });
        s.ims("app/wechat/user/check/disagree", r -> {
            JSONObject b = r.json();
            JSONObject a = r.store.need("wechatApplies", "id", b.getString("id"));
            a.put("status", "2");
            a.put("checkDesc", b.getString("checkDesc"));
            a.put("remark", b.getString("remark"));
            return null;
        });
        s.ims("file/upload", r -> upload(r, false));
        s.ims("file/uploadwithpath", r -> upload(r, true));
    }

    static Object upload(Req r, boolean withPath) {
        JSONArray paths = new JSONArray();
        for (Map.Entry<String, byte[]> f : r.files().entrySet()) {
            String fileName = r.fileName(f.getKey());
            // file/uploadwithpath: the file name carries the target path, '#' for '/' (#ims_file#sign#sign138.png)
            String name = withPath && fileName.startsWith("#ims_file#") ? fileName.substring("#ims_file#".length()).replace('#', '/')
                    : "upload/" + r.store.nextId() + "_" + fileName;
            r.store.putFile(name, f.getValue());
            paths.add("/ims_file/" + name);
        }
        if (paths.isEmpty()) {
            throw new ApiError(1, "未收到文件");
        }
        return withPath || paths.size() > 1 ? paths : paths.get(0);
    }

    static JSONArray menu(Store store, String list) {
        JSONArray leafs = new JSONArray();
        for (Object o : store.list(list)) {
            JSONObject m = (JSONObject) o;
            JSONObject l = new JSONObject(true);
            l.put("id", m.getString("code"));
            l.put("parentId", "0");
            l.put("name", m.getString("name"));
            l.put("code", m.getString("code"));
            l.put("icon", "");
            leafs.add(l);
        }
        JSONObject root = new JSONObject(true);
        root.put("leafs", leafs);
        JSONArray out = new JSONArray();
        out.add(root);
        return out;
    }

    static JSONObject nv(String name, int value) {
        JSONObject j = new JSONObject(true);
        j.put("name", name);
        j.put("value", value);
        return j;
    }

    static String day(JSONObject t) {
        String d = t.getString("createTime");
        return d == null || d.length() < 10 ? "" : d.substring(0, 10);
    }

    static JSONObject node(String type, String id, String name) {
        JSONObject j = new JSONObject(true);
        j.put("type", type);
        j.put("id", id);
        j.put("name", name);
        return j;
    }

    static JSONObject contact(Store store, JSONObject e) {
        JSONObject j = node("USER", e.getString("id"), e.getString("name"));
        JSONObject dept = store.find("departments", "id", e.getString("deptId"));
        j.put("deptName", dept == null ? "" : dept.getString("name"));
        j.put("phone", e.getString("phone"));
        j.put("headImg", e.getString("headImg"));
        j.put("position", e.getString("post"));
        j.put("isRepairman", "1".equals(e.getString("managerFlag")) ? 0 : 1);
        return j;
    }

    static JSONObject apply(JSONObject a) {
        JSONObject j = new JSONObject(true);
        j.put("id", a.getString("id"));
        j.put("checkFlag", a.getString("status"));
        JSONObject wx = new JSONObject(true);
        wx.put("name", a.getString("name"));
        wx.put("phone", a.getString("phone"));
        wx.put("wechatId", a.getString("openid"));
        wx.put("headImg", "");
        wx.put("deptDesc", a.getString("deptDesc"));
        wx.put("dutyDesc", a.getString("dutyDesc"));
        wx.put("email", a.getString("email"));
        j.put("wxInfo", wx);
        return j;
    }
}
