/* Part of the server stand-in: monitoring (company tree, modules, points, history, alarm settings), alarms and WeChat alarm sharing. */
package server.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ApiError;
import server.Req;
import server.StandInServer;
import server.Store;

import static server.routes.Api.*;

public class MonitorRoutes {
    /** Alarm doFlag (as the list and detail show it): 0 未处理, 1 已处理, 2 处理中. */
    private static final String[][] ALARM_PAGES = {{"all", null}, {"undo", "0"}, {"doing", "2"}, {"finish", "1"}};

    static void register(StandInServer s) {
        s.onUpgrade((c, head) -> MonitorSocket.serve(s.store(), c, head));
        s.ims("app/monitor/company/tree", r -> companyTree(r.store, "0", null));
        s.ims("app/customer/company/tree", r -> companyTree(r.store, "0", null));
        s.ims("app/customer/company/treeByName", r -> companyTree(r.store, "0", param(r, "companyName")));
        s.ims("app/monitor/company/index", r -> companyList(r.store, "0"));
        s.ims("app/monitor/company/children", r -> companyList(r.store, need(r, "id")));
        s.ims("company/param/niagara/url", r -> {
            JSONObject c = need(r, "companies", "companyId");
            return c.getString("niagaraUrl") == null ? "" : c.getString("niagaraUrl");
        });
        s.ims("app/monitor/index", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")))) {
                List<JSONObject> mods = modules(r, t.getString("id"), null);
                if (mods.isEmpty()) {
                    continue;
                }
                int bad = 0;
                for (JSONObject m : mods) {
                    bad += count(r.store.where("alarms", a -> !"1".equals(a.getString("doFlag")) && m.getString("id").equals(moduleOf(r.store, a))), a -> true);
                }
                out.add(o("id", t.getString("id"), "name", t.getString("name"), "icon", t.getString("icon"), "totalCount", mods.size(), "exceptionValue", bad));
            }
            return out;
        });
        s.ims("app/monitor/type/head", r -> {
            String first = param(r, "firstDeviceTypeId");
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> first != null && first.equals(t.getString("parentId")))) {
                List<JSONObject> mods = modules(r, null, t.getString("id"));
                if (mods.isEmpty()) {
                    continue;
                }
                Set<String> seen = new LinkedHashSet<>();
                JSONArray field = new JSONArray();
                for (JSONObject m : mods) {
                    for (JSONObject sp : r.store.where("points", sp -> m.getString("id").equals(sp.getString("moduleId")))) {
                        if (seen.add(sp.getString("name"))) {
                            field.add(o("fieldId", sp.getString("name"), "fieldName", sp.getString("name"), "unit", sp.getString("unit")));
                        }
                    }
                }
                boolean alarm = mods.stream().anyMatch(m -> r.store.where("points", sp -> m.getString("id").equals(sp.getString("moduleId")) && sp.getIntValue("level") > 0).size() > 0);
                out.add(o("deviceTypeId", t.getString("id"), "deviceTypeName", t.getString("name"), "isAlarm", alarm ? "1" : "0", "field", field));
            }
            return out;
        });
        s.ims("app/monitor/module/list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : modules(r, null, need(r, "secondDeviceTypeId"))) {
                JSONObject field = new JSONObject(true);
                int level = 0;
                for (JSONObject sp : r.store.where("points", sp -> m.getString("id").equals(sp.getString("moduleId")))) {
                    level = Math.max(level, sp.getIntValue("level"));
                    field.put(sp.getString("name"), o("spId", sp.getString("id"), "spName", sp.getString("name"), "showValue", show(sp), "originValue", sp.getString("value"),
                            "unit", sp.getString("unit"), "dataType", sp.getString("dataType"), "isWritable", sp.getString("isWritable"),
                            "editPermission", String.valueOf(r.user().getIntValue("editPermission")), "isSecondConfirm", sp.getString("isSecondConfirm"), "fieldId", sp.getString("name")));
                }
                out.add(o("id", m.getString("id"), "moduleNo", m.getString("moduleNo"), "moduleCode", m.getString("moduleCode"),
                        "deviceId", m.getString("deviceId"), "status", level, "alarmEnabled", m.getIntValue("alarmEnabled"),
                        "chosed", false, "needShowChose", false, "field", field));
            }
            return out;
        });
        s.ims("app/gateway/module/toggleAlarm", r -> {
            for (Object x : JSON.parseArray(r.rawBody())) {
                JSONObject b = (JSONObject) x;
                JSONObject m = r.store.need("modules", "id", b.getString("moduleId"));
                merge(m, b, "alarmEnabled", "ignoreAlarmBeginTime", "ignoreAlarmEndTime");
            }
            return null;
        });
        s.ims("app/gateway/module/getTopSp", r -> {
            JSONObject m = need(r, "modules", "moduleId");
            // the pinned point, else the module's first
            JSONObject sp = m.getString("topSpId") == null ? null : r.store.find("points", "id", m.getString("topSpId"));
            List<JSONObject> all = r.store.where("points", x -> m.getString("id").equals(x.getString("moduleId")));
            sp = sp != null ? sp : all.isEmpty() ? null : all.get(0);
            return sp == null ? null : point(r, sp);
        });
        s.ims("app/gateway/module/saveTopSp", r -> {
            JSONObject m = need(r, "modules", "moduleId");
            m.put("topSpId", need(r, "points", "spId").getString("id"));
            return null;
        });
        s.ims("app/sp/list", r -> {
            String q = param(r, "searchValue");
            String type = param(r, "typeId");
            String mod = param(r, "moduleId");
            String show = param(r, "showFlag");
            List<JSONObject> rows = new ArrayList<>();
            // typeId: a point type (app/sp/type), a data type code (1000xx), or "-1" for the analog values (any other data type)
            for (JSONObject sp : r.store.where("points", sp -> inCompany(r, sp) && match(q, sp, "name") && (type == null || type.equals(sp.getString("typeId"))
                    || type.equals(sp.getString("dataType")) || "-1".equals(type) && !List.of("100001", "100003", "100004").contains(sp.getString("dataType")))
                    && (mod == null || mod.equals(sp.getString("moduleId"))) && (!"1".equals(show) || sp.getIntValue("level") > 0))) {
                rows.add(point(r, sp));
            }
            return page(r, rows);
        });
        s.ims("app/sp/type", r -> {
            Set<String> seen = new LinkedHashSet<>();
            JSONArray out = new JSONArray();
            for (JSONObject sp : r.store.where("points", sp -> inCompany(r, sp))) {
                if (seen.add(sp.getString("typeId"))) {
                    out.add(o("id", sp.getString("typeId"), "typeName", sp.getString("typeName")));
                }
            }
            return out;
        });
        s.ims("app/monitor/update/value", r -> {
            // spId may name several points joined with "_" (a column set at once)
            List<JSONObject> sps = new ArrayList<>();
            for (String id : need(r, "spId").split("_")) {
                JSONObject sp = r.store.need("points", "id", id);
                if (!"1".equals(sp.getString("isWritable"))) {
                    throw new ApiError(20903, "该点位不可写");
                }
                sps.add(sp);
            }
            for (JSONObject sp : sps) {
                setValue(r.store, sp, need(r, "value"));
            }
            return null;
        });
        s.ims("app/monitor/sp/type/permission", r -> {
            JSONObject sp = need(r, "points", "spId");
            JSONArray head = arr(List.of(o("name", "点位名称", "value", sp.getString("name")), o("name", "当前值", "value", show(sp)),
                    o("name", "更新时间", "value", sp.getString("updateTime"))));
            JSONArray foot = new JSONArray();
            JSONObject map = sp.getJSONObject("spValueMap");
            if (map != null) {
                for (String k : map.keySet()) {
                    foot.add(o("name", map.getString(k), "value", k, "originValue", k, "showValue", map.getString(k)));
                }
            }
            return o("headData", head, "footData", foot);
        });
        // the signed-in user's control permission (its editPermission; none: 0)
        s.ims("app/sp/getPermission", r -> o("editPermission", r.user().getIntValue("editPermission")));
        s.ims("app/sp/getAlarmSettingPermission", r -> {
            need(r, "points", "spId");
            if (r.user().getIntValue("editPermission") != 1) {
                throw new ApiError(20903, "权限不足");
            }
            return null;
        });
        s.ims("app/sp/data", r -> history(r, need(r, "points", "spId"), 0));
        s.ims("app/sp/data/30day", r -> history(r, need(r, "points", "spId"), 10));
        s.ims("app/sp/getSpValueMap", r -> {
            // the point's value → shown name map (raw value keys)
            JSONObject map = need(r, "points", "spId").getJSONObject("spValueMap");
            return map == null ? new JSONObject() : map;
        });
        s.ims("app/sp/alarm/getAlarmType", r -> {
            // the point's saved setting (its id is the point's); none saved yet: no data, the screen starts a new one
            return need(r, "points", "spId").getJSONObject("alarmSetting");
        });
        s.ims("app/sp/alarm/getAllowLinkSp", r -> {
            JSONObject sp = need(r, "points", "spId");
            JSONArray out = new JSONArray();
            for (JSONObject x : r.store.where("points", x -> !x.getString("id").equals(sp.getString("id")) && String.valueOf(x.getString("moduleId")).equals(sp.getString("moduleId")))) {
                out.add(o("id", x.getString("id"), "spName", x.getString("name")));
            }
            return out;
        });
        s.ims("app/sp/alarm/getAllowConditionSp", r -> {
            JSONObject sp = need(r, "points", "spId");
            JSONArray out = new JSONArray();
            for (JSONObject x : r.store.where("points", x -> !x.getString("id").equals(sp.getString("id")) && x.getJSONObject("spValueMap") != null
                    && String.valueOf(x.getString("moduleId")).equals(sp.getString("moduleId")))) {
                out.add(o("id", x.getString("id"), "spId", sp.getString("id"), "originId", x.getString("id"), "originName", x.getString("name"),
                        "logic", "1", "spValueMap", x.getJSONObject("spValueMap")));
            }
            return out;
        });
        s.ims("app/sp/alarm/updateAlarmType", r -> {
            JSONObject b = r.json();
            JSONObject sp = r.store.need("points", "id", b.getString("spId") != null ? b.getString("spId") : b.getString("id"));
            JSONObject set = merge(new JSONObject(true), b);
            set.put("id", sp.getString("id"));
            sp.put("alarmSetting", set);
            step(r, sp, "修改告警设置");
            return null;
        });
        s.ims("app/monitor/fault/record", r -> {
            String mod = need(r, "moduleId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : newest(r.store.where("alarms", a -> mod.equals(moduleOf(r.store, a))), "alarmDatetime")) {
                rows.add(pick(a, "alarmDatetime", "alarmLevel", "alarmValue", "spName"));
            }
            return page(r, rows);
        });
        s.ims("app/monitor/statistic", r -> {
            // the monitored devices (those with a gateway module) of the requested companies
            List<JSONObject> devs = r.store.where("devices", d -> inCompany(r, d) && r.store.find("modules", "deviceId", d.getString("id")) != null);
            List<JSONObject> alarms = alarms(r);
            int done = count(alarms, a -> "1".equals(a.getString("doFlag")));
            Map<String, Integer> byType = countBy(alarms, a -> a.getString("deviceTypeName"));
            return o("baseData", o("deviceCount", devs.size(), "deviceFinishRate", alarms.isEmpty() ? 100 : 100 * done / alarms.size(),
                    "faultTime", alarms.size(), "runtimeRate", devs.isEmpty() ? 0 : 100 * (devs.size() - count(devs, d -> !r.store.where("alarms",
                            a -> !"1".equals(a.getString("doFlag")) && d.getString("id").equals(deviceOf(r.store, a))).isEmpty())) / devs.size()),
                    "typeData", nameValues(byType, "desc"));
        });

        // alarms
        s.ims("app/monitor/alarm/head/count", r -> {
            List<JSONObject> all = alarms(r);
            return o("totalCount", all.size(), "unDoCount", count(all, a -> "0".equals(a.getString("doFlag"))),
                    "doingCount", count(all, a -> "2".equals(a.getString("doFlag"))), "finishCount", count(all, a -> "1".equals(a.getString("doFlag"))));
        });
        for (String[] pg : ALARM_PAGES) {
            s.ims("app/monitor/alarm/" + pg[0] + "/page", r -> {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject a : alarms(r)) {
                    if (pg[1] == null || pg[1].equals(a.getString("doFlag"))) {
                        JSONObject j = pick(a, "id", "alarmDatetime", "alarmLevel", "alarmValue", "deviceTypeName", "doFlag", "moduleNo", "readFlag", "spName");
                        j.put("companyName", companyName(r.store, a.getString("companyId")));
                        rows.add(j);
                    }
                }
                return page(r, rows);
            });
        }
        s.ims("app/monitor/alarm/detail", r -> {
            JSONObject a = need(r, "alarms", "id");
            JSONObject j = (JSONObject) a.clone();
            j.remove("steps");
            JSONObject sp = r.store.find("points", "id", a.getString("spId"));
            if (sp != null) {
                j.put("value", show(sp));
                j.put("originValue", sp.getString("value"));
                j.put("dataType", sp.getString("dataType"));
                j.put("isWritable", sp.getString("isWritable"));
                j.put("isSecondConfirm", sp.getString("isSecondConfirm"));
                j.put("spTypeUnit", sp.getString("unit"));
                j.put("editSpPermission", String.valueOf(r.user().getIntValue("editPermission")));
                JSONObject m = r.store.find("modules", "id", sp.getString("moduleId"));
                j.put("deviceId", m == null ? null : m.getString("deviceId"));
            }
            return j;
        });
        s.ims("app/monitor/alarm/read", r -> {
            need(r, "alarms", "id").put("readFlag", "1");
            return null;
        });
        s.ims("app/monitor/alarm/work", r -> {
            JSONObject b = r.json();
            JSONObject ab = b.getJSONObject("alarm");
            JSONObject a = r.store.need("alarms", "id", ab == null ? null : ab.getString("id"));
            JSONObject u = r.user();
            String mode = ab.getString("workModeId");
            JSONObject d = r.store.find("dictionary", "id", mode);
            a.put("workMode", d == null ? mode : d.getString("name"));
            a.put("workManName", u.getString("name"));
            a.put("workDate", now());
            JSONObject repair = b.getJSONObject("repair");
            if (repair != null && repair.getString("contentDesc") != null) {
                JSONObject o = OrderRoutes.insert(r, repair);
                a.put("jobId", o.getString("id"));
                a.put("doFlag", "2");
                step(r, a, "转工单" + o.getString("orderNo"));
            } else {
                a.put("doFlag", "1");
                step(r, a, "处理：" + a.getString("workMode"));
            }
            return pick(a, "doFlag", "jobId", "workDate", "workManName", "workMode");
        });
        s.ims("app/sp/alarm/flow", r -> CheckRoutes.progress(need(r, "alarms", "id")));
        s.ims("app/monitor/alarm/statistic", r -> {
            List<JSONObject> all = alarms(r);
            Map<String, Integer> byDay = countBy(newest(all, "alarmDatetime"), a -> day(a, "alarmDatetime"));
            List<String> days = new ArrayList<>(byDay.keySet());
            java.util.Collections.reverse(days);
            JSONArray vals = new JSONArray();
            for (String k : days) {
                vals.add(byDay.get(k));
            }
            return o("totalCount", all.size(), "unDoCount", count(all, a -> "0".equals(a.getString("doFlag"))),
                    "doingCount", count(all, a -> "2".equals(a.getString("doFlag"))), "finishCount", count(all, a -> "1".equals(a.getString("doFlag"))),
                    "pieChartsData", o("seriesData", nameValues(countBy(all, a -> a.getString("deviceTypeName")), "desc")),
                    "lineChartData", o("category", days, "seriesData", vals));
        });
        s.ims("app/monitor/alarm/company/list", r -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject a : r.store.where("alarms", a -> !"1".equals(a.getString("doFlag")))) {
                ids.add(a.getString("companyId"));
            }
            JSONArray out = new JSONArray();
            for (String id : ids) {
                out.add(o("id", id, "name", companyName(r.store, id)));
            }
            return out;
        });

        // sharing alarms with WeChat users
        s.ims("app/bind/alarm/getDeviceTypeList", r -> {
            String c = need(r, "companyId");
            JSONArray out = new JSONArray();
            for (JSONObject t : r.store.where("deviceTypes", t -> "0".equals(t.getString("parentId")))) {
                out.add(o("deviceTypeId", t.getString("id"), "deviceTypeName", t.getString("name"), "deviceTypeIcon", t.getString("icon"),
                        "receiverCount", r.store.where("alarmReceivers", x -> c.equals(x.getString("companyId")) && t.getString("id").equals(x.getString("deviceTypeId"))).size()));
            }
            return out;
        });
        s.ims("app/bind/alarm/getQrCode", r -> {
            // the image of the QR code a WeChat user scans to receive the company's alarms of the type
            String c = need(r, "companyId");
            String t = param(r, "deviceTypeId", "");
            String name = "qr/alarm_" + c + "_" + t + ".png";
            r.store.putFile(name, qrPng("http://" + r.host + "/ims-web/app/bind/alarm/qr?companyId=" + c + "&deviceTypeId=" + t));
            return "http://" + r.host + "/ims_file/" + name;
        });
        s.ims("app/bind/alarm/getReceiverUserList", r -> {
            String c = need(r, "companyId");
            String t = param(r, "deviceTypeId");
            JSONArray out = new JSONArray();
            for (JSONObject x : r.store.where("alarmReceivers", x -> c.equals(x.getString("companyId")) && (t == null || t.equals(x.getString("deviceTypeId"))))) {
                out.add(pick(x, "id", "name", "headImg"));
            }
            return out;
        });
        s.ims("app/bind/alarm/removeReceiver", r -> {
            if (!r.store.remove("alarmReceivers", "id", need(r, "id"))) {
                throw new ApiError(1, "记录不存在");
            }
            return null;
        });
    }

    /** Companies as ImsMonitrCompanyTreeBean nodes {id, text, type, nodes, params}, filtered by name (keeping the path). */
    static JSONArray companyTree(Store s, String parentId, String name) {
        JSONArray out = new JSONArray();
        for (JSONObject c : s.where("companies", c -> parentId.equals(c.getString("parentId")))) {
            JSONArray kids = companyTree(s, c.getString("id"), name);
            if (name != null && !c.getString("name").contains(name) && kids.isEmpty()) {
                continue;
            }
            int n = s.where("companies", x -> c.getString("id").equals(x.getString("parentId"))).size();
            // type "1": a company (the only kind of node here); smallValue: its open alarms, largeValue: its devices
            out.add(o("id", c.getString("id"), "text", c.getString("name"), "type", "1", "nodes", kids,
                    "params", o("address", c.getString("address"), "companyCount", n, "connected", "1",
                            "largeValue", s.where("devices", d -> c.getString("id").equals(d.getString("companyId"))).size(),
                            "smallValue", s.where("alarms", a -> c.getString("id").equals(a.getString("companyId")) && !"1".equals(a.getString("doFlag"))).size())));
        }
        return out;
    }

    static JSONArray companyList(Store s, String parentId) {
        JSONArray out = new JSONArray();
        for (JSONObject c : s.where("companies", c -> parentId.equals(c.getString("parentId")))) {
            int n = s.where("companies", x -> c.getString("id").equals(x.getString("parentId"))).size();
            out.add(o("id", c.getString("id"), "name", c.getString("name"), "hasLeaf", n > 0 ? "1" : "0", "type", "COMPANY", "companyCount", n,
                    "largeValue", s.where("devices", d -> c.getString("id").equals(d.getString("companyId"))).size(), "smallValue", 0));
        }
        return out;
    }

    /** Modules of the requested company, by first or second device type. */
    static List<JSONObject> modules(Req r, String firstType, String secondType) {
        return r.store.where("modules", m -> {
            JSONObject d = r.store.find("devices", "id", m.getString("deviceId"));
            return d != null && inCompany(r, d) && (firstType == null || firstType.equals(d.getString("firstType")))
                    && (secondType == null || secondType.equals(d.getString("secondType")));
        });
    }

    static String deviceOf(Store s, JSONObject alarm) {
        JSONObject m = s.find("modules", "id", moduleOf(s, alarm));
        return m == null ? "" : m.getString("deviceId");
    }

    static String moduleOf(Store s, JSONObject alarm) {
        JSONObject sp = s.find("points", "id", alarm.getString("spId"));
        return sp == null ? "" : sp.getString("moduleId");
    }

    static List<JSONObject> alarms(Req r) {
        JSONObject b = r.json();
        String ids = b.getString("companyIds");
        // no companies asked for (an empty list too): all units, as for the devices
        return newest(r.store.where("alarms", a -> (ids(ids).isEmpty() ? inCompany(r, a) : ids(ids).contains(a.getString("companyId")))
                && inDates(r, a, "alarmDatetime")), "alarmDatetime");
    }

    static String show(JSONObject sp) {
        JSONObject map = sp.getJSONObject("spValueMap");
        String v = sp.getString("value");
        return map != null && map.getString(v) != null ? map.getString(v) : v;
    }

    static JSONObject point(Req r, JSONObject sp) {
        JSONObject j = pick(sp, "id", "name", "dataType", "unit", "level", "isSecondConfirm", "isWritable", "typeName", "updateTime");
        j.put("value", show(sp));
        j.put("originValue", sp.getString("value"));
        j.put("editPermission", String.valueOf(r.user().getIntValue("editPermission")));
        return j;
    }

    /** Sets a point's value: kept in its history and pushed to the monitoring socket. */
    static void setValue(Store s, JSONObject sp, String value) {
        sp.put("value", value);
        sp.put("updateTime", now());
        JSONArray h = sp.getJSONArray("history");
        if (h == null) {
            h = new JSONArray();
            sp.put("history", h);
        }
        h.add(o("time", now(), "value", value));
        MonitorSocket.pushPoint(s, sp);
    }

    /** The point's history within beginTime..endTime: {category, data, avg, max, min}. */
    static JSONObject history(Req r, JSONObject sp, int dayLen) {
        String b = param(r, "beginTime", "");
        String e = param(r, "endTime", "9999");
        JSONArray cat = new JSONArray();
        JSONArray data = new JSONArray();
        double sum = 0;
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        JSONArray h = sp.getJSONArray("history");
        for (Object x : h == null ? new JSONArray() : h) {
            JSONObject v = (JSONObject) x;
            String t = v.getString("time");
            if (t.compareTo(b) >= 0 && t.substring(0, Math.min(t.length(), e.length())).compareTo(e) <= 0) {
                // a day's points as "date\ntime" (the list shows both parts)
                cat.add(dayLen > 0 ? t.substring(0, dayLen) : t.replace(' ', '\n'));
                data.add(v.getString("value"));
                double d = v.getDoubleValue("value");
                sum += d;
                max = Math.max(max, d);
                min = Math.min(min, d);
            }
        }
        return o("category", cat, "data", data, "avg", data.isEmpty() ? "" : String.format("%.2f", sum / data.size()),
                "max", data.isEmpty() ? "" : String.format("%.2f", max), "min", data.isEmpty() ? "" : String.format("%.2f", min));
    }

    /** A QR code of the text as a PNG image. */
    static byte[] qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new ApiError(1, "二维码生成失败: " + e.getMessage());
        }
    }
}
