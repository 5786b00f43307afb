// Part of the backend stand-in (see BackendServer): the qualification self-test, the move-in (RENT) and rent-subsidy
// (ALLOW) applications with their details, progress, queue and lists, and a tenant's move-in info.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.envelope;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Routes.text;

final class ApplyRoutes {
    private ApplyRoutes() {
    }

    static void register(BackendServer s) {
        // 资格自测: the questions of a type, then the answers judged against the seed's rules
        s.route("/app/user/test/query", call -> {
            JsonArray questions = s.db.getAsJsonObject("questions").getAsJsonArray(call.get("type"));
            return questions == null ? fail("未找到测试题") : ok(questions);
        });
        s.route("/app/user/test/submit", call -> {
            JsonArray rules = s.db.getAsJsonObject("qualifications").getAsJsonArray(call.get("type"));
            JsonArray answers = call.json.getAsJsonArray("selectedOptionVOList");
            if (rules == null || answers == null || answers.size() == 0) return fail("请答完所有的题目");
            for (JsonElement r : rules) {
                JsonObject rule = r.getAsJsonObject();
                List<String> chosen = chosen(answers, text(rule, "questionId"));
                if (chosen == null) continue;
                boolean passes = false;
                for (JsonElement key : rule.getAsJsonArray("optionKeys")) passes |= chosen.contains(key.getAsString());
                if (!passes) return fail("未通过：" + text(rule, "reason"));
            }
            return ok(null);
        });
        // 区域, 区域下的小区, 小区的户型, 户型排队人数
        s.route("/app/other/area/list", call -> {
            JsonArray areas = new JsonArray();
            for (JsonElement f : s.db.getAsJsonArray("filters")) {
                if (!"areaData".equals(text(f.getAsJsonObject(), "type"))) continue;
                for (JsonElement option : f.getAsJsonObject().getAsJsonArray("typeList")) {
                    JsonObject area = new JsonObject();
                    area.add("id", option.getAsJsonObject().get("optionId"));
                    area.add("areaName", option.getAsJsonObject().get("optionName"));
                    areas.add(area);
                }
            }
            return ok(areas);
        });
        s.route("/app/apt/proj/query/", call -> {
            JsonArray projects = new JsonArray();
            for (JsonElement p : s.db.getAsJsonArray("projects")) {
                JsonObject project = p.getAsJsonObject();
                if (!tail(call).equals(text(project, "areaId"))) continue;
                JsonObject row = new JsonObject();
                row.add("projId", project.get("id"));
                row.add("projName", project.get("projectName"));
                projects.add(row);
            }
            return ok(projects);
        });
        s.route("/app/apt/proj/layout/query/", call -> {
            JsonObject project = s.findBy("projects", "id", tail(call));
            if (project == null) return fail("小区不存在");
            JsonArray layouts = new JsonArray();
            for (JsonElement l : project.getAsJsonArray("layoutList")) {
                JsonObject row = new JsonObject();
                row.add("layoutId", l.getAsJsonObject().get("id"));
                row.add("layoutName", l.getAsJsonObject().get("name"));
                layouts.add(row);
            }
            return ok(layouts);
        });
        s.route("/rent/portal/apply/queryWaitingQueueNum", call -> {
            int waiting = 0;
            for (JsonElement a : s.db.getAsJsonArray("applications")) {
                JsonObject apply = a.getAsJsonObject();
                if ("processing".equals(text(apply, "status")) && text(apply, "result").isEmpty()
                        && text(apply, "layoutId").equals(call.get("layoutId"))) waiting++;
            }
            return ok(waiting);
        });
        // 提交申请: stored as processing, its first step done
        s.route("/app/flow/apt/user/apply", call -> submit(s, call, "RENT"));
        s.route("/app/flow/apt/allow/apply", call -> submit(s, call, "ALLOW"));
        // 当前申请状态: init (none open), processing or rejected, with the application's id
        s.route("/app/rent/portal/apt/apply/processing", call -> state(s, call, "RENT"));
        s.route("/app/rent/portal/subsidy/apply/processing", call -> state(s, call, "ALLOW"));
        s.route("/app/rent/apt/apply/latest", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject latest = latest(s, call, call.get("applyType"));
            JsonObject data = new JsonObject();
            if (latest != null) data.add("applyId", latest.get("applyId"));
            return ok(data);
        });
        s.route("/app/rent/user/apply/history/list", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray list = new JsonArray();
            List<JsonObject> newestFirst = own(s, call, call.get("applyType"));
            Collections.reverse(newestFirst);
            for (JsonObject apply : newestFirst) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"applyId", "applyDate", "projName", "layoutName", "status", "statusCode",
                        "subsidyType", "subsidyTypeCode"}) {
                    row.add(field, apply.get(field));
                }
                list.add(row);
            }
            return ok(list);
        });
        s.route("/app/rent/apply/detail/", call -> {
            JsonObject apply = owned(s, call);
            return apply == null ? fail("申请不存在") : ok(apply);
        });
        s.route("/app/rent/apply/process/", call -> {
            JsonObject apply = owned(s, call);
            if (apply == null) return fail("申请不存在");
            JsonObject data = new JsonObject();
            data.add("step", apply.get("step"));
            data.add("steps", apply.get("steps"));
            return ok(data);
        });
        // 配租结果: the assigned house, or the place in the layout's queue by submission order
        s.route("/app/rent/apt/apply/result/", call -> {
            JsonObject apply = owned(s, call);
            if (apply == null) return fail("申请不存在");
            JsonObject data = new JsonObject();
            if (!text(apply, "result").isEmpty()) {
                data.addProperty("status", "ASSIGNED");
                data.add("result", apply.get("result"));
                return ok(data);
            }
            int place = 1;
            for (JsonElement a : s.db.getAsJsonArray("applications")) {
                JsonObject other = a.getAsJsonObject();
                if (other == apply) break;
                if ("processing".equals(text(other, "status")) && text(other, "result").isEmpty()
                        && text(other, "layoutId").equals(text(apply, "layoutId"))) place++;
            }
            data.addProperty("status", "WAITING");
            data.addProperty("result", String.valueOf(place));
            return ok(data);
        });
        // 人才公寓排队: WDSQ9999 outside the subsidy's application period; data = an open move-in application
        s.route("/app/apt/query/line/up", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject period = s.db.getAsJsonObject("subsidyPeriod");
            String today = LocalDate.now().toString();
            if (today.compareTo(text(period, "start")) < 0 || today.compareTo(text(period, "end")) > 0) {
                return envelope("WDSQ9999", "未到申请时间", null);
            }
            JsonObject latest = latest(s, call, "RENT");
            return ok(latest != null && "processing".equals(text(latest, "status")));
        });
        s.route("/app/rent/withdraw", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject latest = latest(s, call, "RENT");
            if (latest == null || !"processing".equals(text(latest, "status"))) return fail("没有排队中的申请");
            latest.addProperty("status", "withdrawn");
            latest.addProperty("statusCode", "WITHDRAWN");
            return ok(true);
        });
        // 入住信息: the house (whether a contract is in force and its co-residents: ServiceTabRoutes)
        s.route("/app/rent/aptFollow/findAptFollowInfoAptAddress", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = s.findBy("houses", "userId", text(call.user, "id"));
            return house == null ? fail("未查询到入住信息") : ok(house);
        });
    }

    /** The keys chosen for a question (optionKey, or the comma list optionKeys), or null when it wasn't answered. */
    private static List<String> chosen(JsonArray answers, String questionId) {
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject();
            if (!questionId.equals(text(answer, "questionId"))) continue;
            String keys = text(answer, "optionKeys").isEmpty() ? text(answer, "optionKey") : text(answer, "optionKeys");
            return Arrays.asList(keys.split(","));
        }
        return null;
    }

    private static Object submit(BackendServer s, BackendServer.Call call, String type) {
        if (call.user == null) return fail("token expire");
        if (!"YSM".equals(text(call.user, "status"))) return fail("请先完成实名认证");
        JsonObject open = latest(s, call, type);
        if (open != null && "processing".equals(text(open, "status"))) return fail("您已有审核中的申请，请勿重复提交");
        JsonObject apply = call.json.deepCopy();
        apply.addProperty("applyId", "a" + (s.db.getAsJsonArray("applications").size() + 1));
        apply.addProperty("applyType", type);
        apply.add("userId", call.user.get("id"));
        apply.addProperty("applyDate", LocalDate.now().toString());
        apply.addProperty("status", "processing");
        apply.addProperty("statusCode", "RAISED");
        if ("ALLOW".equals(type)) {
            apply.add("subsidyType", apply.get("talentCategory"));
            apply.add("subsidyTypeCode", apply.get("talentCategoryCode"));
        }
        JsonArray steps = new JsonArray();
        for (JsonElement t : s.db.getAsJsonObject("processes").getAsJsonArray(type)) {
            JsonObject step = t.getAsJsonObject().deepCopy();
            if (steps.size() == 0) {
                step.addProperty("state", "AGREE");
                step.addProperty("opinion", "提交申请");
                step.add("operatorOrgName", apply.has("name") ? apply.get("name") : call.user.get("name"));
                step.addProperty("finishTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            }
            steps.add(step);
        }
        apply.add("steps", steps);
        apply.addProperty("step", 1);
        s.db.getAsJsonArray("applications").add(apply);
        return ok(null);
    }

    private static Object state(BackendServer s, BackendServer.Call call, String type) {
        if (call.user == null) return fail("token expire");
        JsonObject latest = latest(s, call, type);
        JsonObject data = new JsonObject();
        String status = latest == null ? "" : text(latest, "status");
        data.addProperty("status", "processing".equals(status) || "rejected".equals(status) ? status : "init");
        if (latest != null && !"init".equals(text(data, "status"))) data.add("applyId", latest.get("applyId"));
        return ok(data);
    }

    /** The signed-in user's applications of a type, oldest first. */
    private static List<JsonObject> own(BackendServer s, BackendServer.Call call, String type) {
        List<JsonObject> found = s.mine("applications", call);
        found.removeIf(apply -> !text(apply, "applyType").equals(type));
        return found;
    }

    private static JsonObject latest(BackendServer s, BackendServer.Call call, String type) {
        List<JsonObject> found = own(s, call, type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The application named by the last path segment, when it is the signed-in user's. */
    private static JsonObject owned(BackendServer s, BackendServer.Call call) {
        JsonObject apply = s.findBy("applications", "applyId", tail(call));
        return apply == null || call.user == null || !text(apply, "userId").equals(text(call.user, "id")) ? null : apply;
    }

    private static String tail(BackendServer.Call call) {
        String path = call.exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
