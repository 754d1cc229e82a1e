/* Part of the server stand-in: exams and the knowledge base. */
package server.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.ApiError;
import server.Req;
import server.StandInServer;

import static server.routes.Api.*;

public class ExamRoutes {
    /** Question types: 1 单选 (radioInfo), 2 多选 (checkInfo), 3 判断 (boolInfo). */
    private static final String[][] KINDS = {{"1", "radioInfo"}, {"2", "checkInfo"}, {"3", "boolInfo"}};

    static void register(StandInServer s) {
        s.ims("app/exam/paper/count", r -> {
            List<JSONObject> all = papers(r);
            return o("all", all.size(), "wait", count(all, p -> !"2".equals(status(r, p))), "end", count(all, p -> "2".equals(status(r, p))));
        });
        s.ims("app/exam/paper/list", r -> {
            String st = param(r, "status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : papers(r)) {
                String ps = status(r, p);
                if (st == null || st.equals(ps) || ("0".equals(st) && !"2".equals(ps))) {
                    JSONObject j = pick(p, "id", "title", "beginDate", "endDate", "publishDate");
                    j.put("paperStatus", ps);
                    j.put("testObj", arr(List.of(o("name", companyName(r.store, p.getString("companyId"))))));
                    rows.add(j);
                }
            }
            return page(r, rows);
        });
        s.ims("app/exam/paper/detail", r -> {
            JSONObject p = need(r, "examPapers", "paperId");
            JSONObject res = result(r, p.getString("id"));
            boolean done = res != null && "2".equals(res.getString("status"));
            JSONObject j = pick(p, "title", "remark");
            for (String[] k : KINDS) {
                j.put(k[1].replace("Info", "Count"), count(questions(p), q -> k[0].equals(q.getString("type"))));
            }
            // score -1: not yet scored; wasteTime: the minutes the paper allows; workTime: the minutes used
            j.put("score", done ? res.getString("score") : "-1");
            j.put("passFlag", done ? res.getIntValue("score") >= p.getIntValue("passScore") ? "1" : "0" : "");
            j.put("wasteTime", p.getString("workTime"));
            j.put("workTime", done ? res.getString("workTime") : "");
            return j;
        });
        s.ims("app/exam/paper/option/detail", r -> {
            JSONObject p = need(r, "examPapers", "paperId");
            JSONObject res = result(r, p.getString("id"));
            if (res == null) {
                res = o("paperId", p.getString("id"), "userId", r.user().getString("id"), "answers", new JSONObject());
                r.store.add("examResults", res);
            }
            JSONObject detail = new JSONObject(true);
            for (String[] k : KINDS) {
                JSONArray info = new JSONArray();
                for (JSONObject q : questions(p)) {
                    if (k[0].equals(q.getString("type"))) {
                        String ans = res.getJSONObject("answers").getString(q.getString("id"));
                        JSONArray opts = new JSONArray();
                        for (Object op : q.getJSONArray("options")) {
                            JSONObject oj = (JSONObject) ((JSONObject) op).clone();
                            oj.put("checked", ans != null && ans.contains(oj.getString("sortNo")));
                            opts.add(oj);
                        }
                        info.add(o("questionId", q.getString("id"), "title", q.getString("title"), "type", q.getString("type"),
                                "hasDone", ans != null, "options", opts));
                    }
                }
                detail.put(k[1], info);
            }
            return o("resultId", res.getString("id"), "detail", detail);
        });
        s.ims("app/exam/paper/save", r -> {
            JSONObject b = r.json();
            JSONObject res = r.store.need("examResults", "id", b.getString("resultId"));
            if ("2".equals(res.getString("status"))) {
                throw new ApiError(20801, "该试卷已提交");
            }
            JSONObject p = r.store.need("examPapers", "id", res.getString("paperId"));
            JSONArray qs = b.getJSONArray("questions");
            for (Object x : qs == null ? new JSONArray() : qs) {
                JSONObject q = (JSONObject) x;
                res.getJSONObject("answers").put(q.getString("questionId"), q.getString("answer"));
            }
            int score = 0;
            for (JSONObject q : questions(p)) {
                if (right(q, res.getJSONObject("answers"))) {
                    score += q.getIntValue("score");
                }
            }
            res.put("score", score);
            res.put("workTime", b.getString("workTime"));
            res.put("status", "2");
            res.put("finishDate", now());
            return null;
        });
        s.ims("app/exam/paper/analysis/paper", r -> {
            JSONObject p = need(r, "examPapers", "paperId");
            JSONObject res = result(r, p.getString("id"));
            JSONObject answers = res == null ? new JSONObject() : res.getJSONObject("answers");
            JSONObject[] groups = new JSONObject[3];
            String[] names = {"all", "right", "error"};
            for (int i = 0; i < 3; i++) {
                JSONObject detail = new JSONObject(true);
                int n = 0;
                for (String[] k : KINDS) {
                    JSONArray info = new JSONArray();
                    for (JSONObject q : questions(p)) {
                        boolean right = right(q, answers);
                        if (k[0].equals(q.getString("type")) && (i == 0 || (i == 1) == right)) {
                            info.add(o("title", q.getString("title"), "type", q.getString("type"), "answer", q.getString("answer"),
                                    "userAnswer", answers.getString(q.getString("id")), "score", q.getIntValue("score"), "options", q.getJSONArray("options")));
                            n++;
                        }
                    }
                    detail.put(k[1], info);
                }
                groups[i] = o("dataSize", n, "detail", detail);
            }
            return o(names[0], groups[0], names[1], groups[1], names[2], groups[2]);
        });

        // knowledge
        s.ims("app/base/knowledge/page/list", r -> {
            String t = param(r, "title");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject k : newest(r.store.where("knowledge", k -> match(t, k, "title", "descs")), "publishDate")) {
                rows.add(pick(k, "id", "title", "descs", "imgPath", "publishDate", "readTimes"));
            }
            return page(r, rows);
        });
        s.ims("app/base/knowledge/read/times/inc", r -> {
            JSONObject k = need(r, "knowledge", "id");
            k.put("readTimes", k.getIntValue("readTimes") + 1);
            return null;
        });
    }

    static List<JSONObject> papers(Req r) {
        String c = r.user().getString("companyId");
        return newest(r.store.where("examPapers", p -> c.equals(p.getString("companyId"))), "publishDate");
    }

    static JSONObject result(Req r, String paperId) {
        String me = r.user().getString("id");
        List<JSONObject> l = r.store.where("examResults", x -> paperId.equals(x.getString("paperId")) && me.equals(x.getString("userId")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** 0 待考试 (or begun), 2 已考试. */
    static String status(Req r, JSONObject p) {
        JSONObject res = result(r, p.getString("id"));
        return res != null && "2".equals(res.getString("status")) ? "2" : "0";
    }

    /** Whether the given answer matches the question's: multiple choices are "A,C" in any order. */
    static boolean right(JSONObject q, JSONObject answers) {
        String a = answers.getString(q.getString("id"));
        return a != null && new java.util.TreeSet<>(List.of(a.split(","))).equals(new java.util.TreeSet<>(List.of(q.getString("answer").split(","))));
    }

    static List<JSONObject> questions(JSONObject p) {
        return CheckRoutes.castList(p.getJSONArray("questions"));
    }
}
