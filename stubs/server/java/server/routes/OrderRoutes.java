/* Part of the server stand-in: work orders, fault dictionaries, evaluations, spare parts and order statistics. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class OrderRoutes {
    /** The fault dictionaries behind ImsOrderChoseAllDataActivity: path part → collection. */
    private static final String[][] DICTS = {{"app/fault/type", "faultTypes"}, {"app/fault/reason", "faultReasons"},
            {"app/fault/process", "faultProcesses"}, {"app/repair/order/type", "orderTypes"}};

    static void register(StandInServer s) {
        s.ims("app/repair/order/page", r -> {
            int fs = Integer.parseInt(param(r, "flowStatus", "0"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : orders(r)) {
                if (fs == 0 || o.getIntValue("flowStatus") == fs) {
                    rows.add(row(r.store, o));
                }
            }
            return page(r, rows);
        });
        s.ims("app/repair/order/count", r -> {
            List<JSONObject> all = orders(r);
            JSONObject d = new JSONObject(true);
            for (Object[] tab : CheckRoutes.TABS) {
                int[] st = (int[]) tab[1];
                d.put((String) tab[0], count(all, o -> st == null || CheckRoutes.has(st, o.getIntValue("flowStatus"))));
            }
            return d;
        });
        s.ims("app/repair/order/detail", r -> detail(r.store, need(r, "repairOrders", "id")));
        s.ims("app/repair/order/insert", r -> {
            JSONObject o = insert(r, r.json());
            return o("jobId", o.getString("id"));
        });
        s.ims("app/repair/order/accpet", r -> {
            JSONObject o = need(r, "repairOrders", "id");
            CheckRoutes.moveFrom(o, 2006, 2003, 2005);
            o.put("accepterId", r.user().getString("id"));
            o.put("handlerId", r.user().getString("id"));
            step(r, o, "接单");
            return null;
        });
        s.ims("app/repair/order/distribute", r -> {
            JSONObject o = need(r, "repairOrders", "id");
            String to = need(r, "accepter");
            r.store.need("employees", "id", to);
            CheckRoutes.moveFrom(o, 2003, 2003, 2005);
            o.put("accepterId", to);
            o.put("handlerId", to);
            step(r, o, "派单给" + empName(r.store, to));
            return null;
        });
        s.ims("app/repair/order/submit", r -> {
            JSONObject b = r.json();
            JSONObject o = r.store.need("repairOrders", "id", b.getString("id"));
            boolean approval = FlowRoutes.hasFlow(r.store, "2");
            CheckRoutes.moveFrom(o, approval ? 2009 : 2010, 2006, 2009);
            merge(o, b, "items", "remark", "repairResult", "isForward", "price", "confirmer");
            o.put("finishDate", now());
            step(r, o, "提交维修结果");
            if (!approval) {
                // no approval flow for orders: the order is finished, and the app is told there is nothing to approve
                finished(r.store, o);
                throw new ApiError(20412, "提交成功，无需审批");
            }
            return null;
        });
        s.ims("app/repair/order/flow", r -> CheckRoutes.progress(need(r, "repairOrders", "orderId")));
        for (String[] d : DICTS) {
            s.ims(d[0] + "/list", r -> {
                String dev = param(r, "deviceId");
                String spec = param(r, "specialtyId");
                JSONObject device = dev == null ? null : r.store.find("devices", "id", dev);
                String type = device == null ? null : device.getString("firstType");
                List<JSONObject> rows = r.store.where(d[1], x -> (spec == null || x.getString("specialtyId") == null || spec.equals(x.getString("specialtyId")))
                        && (type == null || x.getString("deviceType") == null || type.equals(x.getString("deviceType"))));
                rows.sort((a, b) -> b.getIntValue("useTimes") - a.getIntValue("useTimes"));
                JSONArray out = new JSONArray();
                for (JSONObject x : rows) {
                    JSONObject j = pick(x, "id", "name", "msg", "useTimes");
                    // the chooser shows msg (the entry's text) for fault type, reason and process, name for order types
                    if (j.get("msg") == null) {
                        j.put("msg", x.getString("name"));
                    }
                    out.add(j);
                }
                return out;
            });
            s.ims(d[0] + "/addusetimes", r -> {
                JSONObject x = need(r, d[1], "id");
                x.put("useTimes", x.getIntValue("useTimes") + 1);
                return null;
            });
        }
        s.ims("app/evaluate/insert", r -> {
            JSONObject b = r.json();
            JSONObject o = r.store.need("repairOrders", "id", b.getString("businessId"));
            JSONObject e = merge(new JSONObject(true), b);
            e.put("createdDate", now());
            e.put("sumScore", String.format("%.1f", (b.getFloatValue("attitudeScore") + b.getFloatValue("technologyScore") + b.getFloatValue("timelinessScore")) / 3));
            e.put("userId", r.user().getString("id"));
            r.store.add("evaluations", e);
            o.put("hashEvaluate", "1");
            step(r, o, "评价");
            return null;
        });
        s.ims("app/evaluate/page/list", r -> {
            String id = need(r, "businessId");
            return page(r, newest(r.store.where("evaluations", e -> id.equals(e.getString("businessId"))), "createdDate"));
        });
        s.ims("app/statistic/repair/status", r -> {
            List<JSONObject> all = statOrders(r);
            return o("all", all.size(), "finished", count(all, o -> o.getIntValue("flowStatus") == 2010));
        });
        s.ims("app/statistic/repair/company", r -> orderRank(r, o -> companyName(r.store, o.getString("companyId")), false));
        s.ims("app/statistic/repair/employee", r -> orderRank(r, o -> o.getString("accepterId") == null ? null : empName(r.store, o.getString("accepterId")), true));
        s.ims("app/statistic/region/repair", r -> CheckRoutes.regionRank(r, statOrders(r)));

        // spare parts
        s.ims("app/basedata/parts", r -> page(r, parts(r)));
        s.ims("app/basedata/outer/parts", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : parts(r)) {
                rows.add(o("id", x.getString("id"), "name", x.getString("name"), "brand", x.getString("brand"), "modelCode", x.getString("modelCode"),
                        "img", x.getString("img"), "price", x.getString("price"), "unitType", x.getString("unitType"), "partTypeName",
                        x.getString("partTypeName"), "companyId", x.getString("companyId"), "baFlag", x.getString("isReback"), "isShowPrice", "1",
                        "useCode", x.getString("useScope")));
            }
            return page(r, rows);
        });
        s.ims("app/basedata/parts/condition", r -> {
            Map<String, Integer> brands = countBy(r.store.where("parts", x -> true), x -> x.getString("brand"));
            JSONArray b = new JSONArray();
            for (String k : brands.keySet()) {
                b.add(o("name", k));
            }
            JSONArray types = new JSONArray();
            for (JSONObject t : r.store.where("partTypes", x -> true)) {
                types.add(o("partTypeId", t.getString("id"), "name", t.getString("name")));
            }
            JSONArray dts = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", x -> "0".equals(x.getString("parentId")))) {
                dts.add(o("deviceTypeId", t.getString("id"), "name", t.getString("name")));
            }
            return o("brand", b, "partType", types, "deviceType", dts);
        });
        s.ims("app/basedata/save/part", r -> {
            JSONObject b = r.json();
            if (b.getString("name") == null || b.getString("name").isEmpty()) {
                throw new ApiError(1, "请填写备件名称");
            }
            JSONObject x = pick(b, "name", "brand", "modelCode", "price", "unitType", "description", "isReback");
            x.put("paramDesc", b.getString("description"));
            if (x.getString("price") == null || x.getString("price").trim().isEmpty()) {
                x.put("price", "0");
            }
            x.put("companyId", r.user().getString("companyId"));
            r.store.add("parts", x);
            return pick(x, "id", "name", "brand", "modelCode", "price", "unitType", "description");
        });
    }

    static List<JSONObject> orders(Req r) {
        String q = param(r, "searchValue");
        return newest(r.store.where("repairOrders", o -> inCompany(r, o) && inDates(r, o, "createTime")
                && match(q, o, "orderNo", "contentDesc", "sourceDesc")), "createTime");
    }

    static List<JSONObject> statOrders(Req r) {
        return r.store.where("repairOrders", o -> inCompany(r, o) && inDates(r, o, "createTime"));
    }

    /** 维修量 (orders) and 工时 (hours from creation to finish) per group, ranked by the one the screen shows: units by 维修量, people by 工时. */
    static JSONArray orderRank(Req r, java.util.function.Function<JSONObject, String> key, boolean byHours) {
        List<JSONObject> all = statOrders(r);
        Map<String, Integer> n = countBy(all, key);
        Map<String, Double> worked = new LinkedHashMap<>();
        for (JSONObject o : all) {
            if (key.apply(o) != null) {
                worked.merge(key.apply(o), CheckRoutes.hours(o.getString("createTime"), o.getString("finishDate")), Double::sum);
            }
        }
        JSONArray out = nameValues(byHours ? worked : n, param(r, "orders"));
        for (Object x : out) {
            JSONObject j = (JSONObject) x;
            j.put("repairCount", n.get(j.getString("name")));
            j.put("repairTime", worked.get(j.getString("name")));
        }
        return out;
    }

    /** Creates a work order from an ImsCreateOrderUpBean-like body. */
    static JSONObject insert(Req r, JSONObject b) {
        if ((b.getString("contentDesc") == null || b.getString("contentDesc").isEmpty()) && b.getString("contentId") != null) {
            b.put("contentDesc", inspectedContent(r.store, b.getString("contentId")));
        }
        if (b.getString("contentDesc") == null || b.getString("contentDesc").isEmpty()) {
            throw new ApiError(1, "请填写报修内容");
        }
        JSONObject u = r.user();
        JSONObject o = merge(new JSONObject(true), b, "sourceDesc", "sourceId", "sourceType", "companyId", "contentDesc", "contentId", "level",
                "deviceId", "expectFinishedDate", "imgs", "isUrgent", "reportRemark", "taskId");
        o.putIfAbsent("companyId", u.getString("companyId"));
        JSONObject applier = b.getJSONObject("applier");
        o.put("applier", applier != null && applier.getString("userId") != null ? applier.getString("userId") : u.getString("id"));
        JSONObject acc = b.getJSONObject("accepter");
        if (acc != null && acc.getString("userId") != null) {
            o.put("accepterId", acc.getString("userId"));
            o.put("handlerId", acc.getString("userId"));
        }
        o.put("orderNo", "GD" + System.currentTimeMillis() % 100000000);
        o.put("flowStatus", 2003);
        o.put("createTime", now());
        o.put("hashEvaluate", "0");
        r.store.add("repairOrders", o);
        step(r, o, "创建工单");
        // an order made from an inspection exception (its abnormal item: taskId and contentId) takes that exception on
        for (JSONObject e : r.store.where("inspectExceptions", e -> e.getIntValue("flowStatus") == 2003 && e.getString("taskDetailId") != null
                && e.getString("taskDetailId").equals(o.getString("contentId")) && String.valueOf(e.getString("taskId")).equals(o.getString("taskId")))) {
            e.put("flowStatus", 2006);
            e.put("doFlag", 1);
            e.put("repairId", o.getString("id"));
            e.put("repairNo", o.getString("orderNo"));
        }
        return o;
    }

    /** "content:result" of an inspected item (an order made from an inspection result names only its id). */
    static String inspectedContent(Store s, String detailId) {
        JSONObject e = s.find("inspectExceptions", "taskDetailId", detailId);
        if (e != null) {
            return e.getString("inspectContent") + ":" + e.getString("inspectResult");
        }
        for (JSONObject t : s.where("inspectTasks", t -> t.getJSONArray("items") != null)) {
            for (Object it : t.getJSONArray("items")) {
                for (Object p : ((JSONObject) it).getJSONArray("projects")) {
                    for (JSONObject d : CheckRoutes.details((JSONObject) p)) {
                        if (detailId.equals(d.getString("id"))) {
                            return d.getJSONObject("content").getString("content") + ":" + d.getString("inspectResult");
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A finished order closes the exceptions it was made from (handled by repair). */
    static void finished(Store s, JSONObject o) {
        for (JSONObject e : s.where("inspectExceptions", e -> o.getString("id").equals(e.getString("repairId")))) {
            e.put("flowStatus", 2010);
            e.put("doFlag", 2);
            e.put("repairResult", o.getString("repairResult"));
            e.put("repairDate", o.getString("finishDate"));
        }
    }

    static JSONObject row(Store s, JSONObject o) {
        JSONObject j = pick(o, "id", "orderNo", "contentDesc", "flowStatus", "sourceDesc", "sourceId", "deviceId", "isUrgent", "hashEvaluate");
        j.put("applier", o.getString("applier"));
        j.put("applierName", empName(s, o.getString("applier")));
        j.put("applyDate", o.getString("createTime"));
        j.put("belongCompanyName", companyName(s, o.getString("companyId")));
        j.put("accepter", o.getString("accepterId") == null ? null : emp(s, o.getString("accepterId")));
        return j;
    }

    static JSONObject detail(Store s, JSONObject o) {
        JSONObject j = row(s, o);
        merge(j, o, "expectFinishedDate", "imgs", "isForward", "level", "remark", "repairResult", "reportRemark", "items");
        JSONObject a = s.find("employees", "id", o.getString("applier"));
        JSONObject dept = a == null ? null : s.find("departments", "id", a.getString("deptId"));
        j.put("applier", a == null ? null : o("name", a.getString("name"), "phone", a.getString("phone"), "depts",
                dept == null ? "" : dept.getString("name")));
        JSONArray bind = new JSONArray();
        JSONObject dev = o.getString("deviceId") == null ? null : s.find("devices", "id", o.getString("deviceId"));
        if (dev != null) {
            bind.add(pick(dev, "id", "code", "name", "modelCode", "brand", "img", "companyId"));
        }
        j.put("bindDevice", bind);
        JSONArray items = o.getJSONArray("items");
        if (items != null) {
            for (Object io : items) {
                JSONArray parts = ((JSONObject) io).getJSONArray("parts");
                for (Object po : parts == null ? new JSONArray() : parts) {
                    JSONObject pj = (JSONObject) po;
                    JSONObject part = s.find("parts", "id", pj.getString("id"));
                    if (part != null) {
                        merge(pj, part, "name", "brand", "modelCode", "img", "unitType", "paramDesc", "useScope");
                    }
                }
            }
        }
        return j;
    }

    static List<JSONObject> parts(Req r) {
        String q = param(r, "searchValue");
        String dt = param(r, "deviceTypeId");
        String pt = param(r, "partTypeId");
        String brand = param(r, "brandName");
        return r.store.where("parts", x -> match(q, x, "name", "modelCode", "brand") && (dt == null || dt.equals(x.getString("deviceTypeId")))
                && (pt == null || pt.equals(x.getString("partTypeId"))) && (brand == null || brand.equals(x.getString("brand"))));
    }
}
