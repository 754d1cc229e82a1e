/* Part of the server stand-in: the device archive, device types, units and regions, device statistics. */
package server.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class DeviceRoutes {
    /** Fields of a device that the add/edit screen sends as query parameters. */
    private static final String[] FIELDS = {"companyId", "name", "code", "modelCode", "img", "firstType", "secondType", "deviceType", "brand",
            "producer", "produceCode", "produceDate", "innerCode", "useDate", "checkDate", "isUse", "isWarn", "isOuterCheck", "isInspect",
            "isSpecial", "tag", "qrcode", "fileUrl", "position", "registerCode"};

    static void register(StandInServer s) {
        s.ims("app/device/page", r -> page(r, devices(r, true)));
        s.ims("app/device/invalid/page", r -> page(r, devices(r, false)));
        s.ims("app/device/getcondition", r -> {
            JSONArray types = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")))) {
                JSONArray children = new JSONArray();
                for (JSONObject c : r.store.where("deviceTypes", c -> t.getString("id").equals(c.getString("parentId")))) {
                    children.add(pick(c, "id", "name"));
                }
                types.add(o("id", t.getString("id"), "name", t.getString("name"), "children", children));
            }
            Map<String, Integer> brands = countBy(r.store.where("devices", d -> inCompany(r, d)), d -> d.getString("brand"));
            return o("devicetype", types, "brand", arr(brands.keySet()));
        });
        s.ims("app/device/id", r -> detail(r.store, need(r, "devices", "id")));
        s.ims("app/device/insert", r -> {
            JSONObject d = new JSONObject(true);
            for (String f : FIELDS) {
                d.put(f, r.param(f));
            }
            if (d.getString("name") == null || d.getString("name").isEmpty()) {
                throw new ApiError(1, "请填写设备名称");
            }
            d.putIfAbsent("companyId", r.user().getString("companyId"));
            d.put("registerCode", d.getString("innerCode")); // the form's 注册码 comes as innerCode
            d.put("code", "SB" + System.currentTimeMillis() % 1000000);
            d.putIfAbsent("isUse", "1");
            r.store.add("devices", d);
            return null;
        });
        s.ims("app/device/update", r -> {
            JSONObject d = need(r, "devices", "id");
            for (String f : FIELDS) {
                if (r.param(f) != null) {
                    d.put(f, r.param(f));
                }
            }
            if (r.param("innerCode") != null) {
                // the form sends the registration code (注册码) as innerCode; the detail reads registerCode
                d.put("registerCode", r.param("innerCode"));
            }
            if (r.rawBody().trim().startsWith("[")) {
                d.put("params", JSON.parseArray(r.rawBody()));
            }
            return null;
        });
        s.ims("app/device/updateImg", r -> {
            need(r, "devices", "id").put("img", need(r, "img"));
            return null;
        });
        s.ims("app/device/repair/history", r -> {
            String id = need(r, "deviceId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : newest(r.store.where("repairOrders", o -> id.equals(o.getString("deviceId"))), "createTime")) {
                rows.add(o("jobid", o.getString("id"), "jobcode", o.getString("orderNo"), "dotime", o.getString("createTime"),
                        "dotype", o.getIntValue("flowStatus") == 2010 ? "已完成" : "处理中", "troubledesc", o.getString("contentDesc"),
                        "troubletypename", o.getString("sourceDesc")));
            }
            return page(r, rows);
        });
        s.ims("app/device/type/first", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")))) {
                out.add(o("id", t.getString("id"), "text", t.getString("name")));
            }
            return out;
        });
        s.ims("app/device/type/secondIncludeSmall", r -> typeTree(r.store, need(r, "deviceTypeId")));
        s.ims("app/device/type/specialty", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")))) {
                out.add(o("devicetypeid", t.getString("id"), "typecode", t.getString("code"), "typename", t.getString("name")));
            }
            return out;
        });
        s.ims("app/region/list", r -> arr(r.store.where("regions", x -> true)));
        s.ims("app/company/search", r -> {
            String name = param(r, "name");
            String region = param(r, "regionId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : r.store.where("companies", c -> match(name, c, "name") && (region == null || region.equals(c.getString("regionId"))))) {
                rows.add(pick(c, "id", "name", "address", "telephone"));
            }
            return page(r, rows);
        });
        s.ims("app/company/id", r -> {
            JSONObject c = need(r, "companies", "id");
            JSONObject j = (JSONObject) c.clone();
            j.put("parentCompanyName", companyName(r.store, c.getString("parentId")));
            return j;
        });
        s.ims("app/statistic/device/count", r -> {
            List<JSONObject> all = r.store.where("devices", d -> inCompany(r, d));
            Map<String, Integer> byType = countBy(all, d -> typeName(r.store, d.getString("firstType")));
            return o("total", all.size(), "typeData", nameValues(byType, "desc"));
        });
    }

    static List<JSONObject> devices(Req r, boolean inUse) {
        JSONObject b = r.json();
        String q = param(r, "searchValue");
        JSONArray companies = b.getJSONArray("company");
        JSONArray types = b.getJSONArray("deviceType");
        JSONArray brands = b.getJSONArray("brand");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : r.store.where("devices", d -> !"0".equals(d.getString("isUse")) == inUse
                && match(q, d, "name", "code", "modelCode", "position")
                && (companies == null || companies.isEmpty() || companies.contains(d.getString("companyId")))
                && (types == null || types.isEmpty() || types.contains(d.getString("firstType")) || types.contains(d.getString("secondType")))
                && (brands == null || brands.isEmpty() || brands.contains(d.getString("brand"))))) {
            rows.add(pick(d, "id", "code", "companyId", "img", "modelCode", "moduleId", "name", "tag"));
        }
        return rows;
    }

    static String typeName(Store s, String id) {
        JSONObject t = s.find("deviceTypes", "id", id);
        return t == null ? "" : t.getString("name");
    }

    /** A device type's code (02 电梯, 03 空调, … as the app names majors by it), as the app matches specialties and repair units by it. */
    static String typeCode(Store s, String id) {
        JSONObject t = s.find("deviceTypes", "id", id);
        return t == null ? "" : t.getString("code");
    }

    static JSONObject detail(Store s, JSONObject d) {
        JSONObject j = (JSONObject) d.clone();
        j.put("firstDeviceTypeName", typeName(s, d.getString("firstType")));
        j.put("secondDeviceTypeName", typeName(s, d.getString("secondType")));
        j.put("deviceTypeName", typeName(s, d.getString("deviceType") != null ? d.getString("deviceType") : d.getString("secondType")));
        JSONObject first = s.find("deviceTypes", "id", d.getString("firstType"));
        j.put("specialtyCode", first == null ? "" : first.getString("code"));
        j.put("repairCompanyName", companyName(s, d.getString("repairCompanyId")));
        j.putIfAbsent("params", new JSONArray());
        return j;
    }

    static JSONArray typeTree(Store s, String parentId) {
        JSONArray out = new JSONArray();
        for (JSONObject t : s.where("deviceTypes", t -> parentId.equals(t.getString("parentId")))) {
            out.add(o("id", t.getString("id"), "text", t.getString("name"), "parentId", parentId, "nodes", typeTree(s, t.getString("id"))));
        }
        return out;
    }
}
