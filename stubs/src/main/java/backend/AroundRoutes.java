// Part of the backend stand-in (see BackendServer): around an apartment and the notices: layout details,
// viewing appointments, policies and notices, and the user's notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.rows;
import static backend.Routes.text;

final class AroundRoutes {
    private AroundRoutes() {
    }

    static void register(BackendServer s) {
        // 户型详情: one section a layout of the project (the asked one first), with its pictures and amenities
        s.route("/app/apt/layout/detail", call -> {
            JsonObject p = s.findBy("projects", "id", call.get("id"));
            if (p == null) return fail("项目不存在");
            JsonArray sections = new JsonArray();
            for (JsonElement l : p.getAsJsonArray("layoutList")) {
                JsonObject layout = l.getAsJsonObject();
                JsonObject section = new JsonObject();
                section.add("title", layout.get("name"));
                section.add("space", layout.get("space"));
                JsonObject detail = s.db.getAsJsonObject("layoutDetails").getAsJsonObject(text(layout, "id"));
                section.add("images", detail == null ? new JsonArray() : detail.get("images"));
                section.add("layoutMeanList", detail == null ? new JsonArray() : detail.get("layoutMeanList"));
                if (text(layout, "id").equals(call.get("layoutId"))) {
                    JsonArray first = new JsonArray();
                    first.add(section);
                    first.addAll(sections);
                    sections = first;
                } else {
                    sections.add(section);
                }
            }
            return ok(sections);
        });
        // 预约看房: kept for the user, pending ("0") until the manager confirms
        s.route("/app/apt/appointment/add", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject p = s.findBy("projects", "id", call.get("projectId"));
            if (p == null) return fail("项目不存在");
            JsonObject appointment = new JsonObject();
            appointment.addProperty("id", UUID.randomUUID().toString());
            appointment.add("userId", call.user.get("id"));
            appointment.add("projectId", p.get("id"));
            appointment.add("projectName", p.get("projectName"));
            appointment.add("address", p.get("address"));
            appointment.addProperty("status", "0");
            String error = schedule(s, appointment, call);
            if (error != null) return fail(error);
            s.db.getAsJsonArray("appointments").add(appointment);
            return ok(null);
        });
        // 我的约看: the user's appointments, newest first
        s.route("/app/apt/appointment/list", call -> {
            if (call.user == null) return fail("token expire");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement a : s.db.getAsJsonArray("appointments")) {
                if (text(a.getAsJsonObject(), "userId").equals(text(call.user, "id"))) mine.add(0, a);
            }
            return ok(page(mine, call));
        });
        // 改约 {id, layoutIds, appointmentDate, appointmentTime} or 取消 {id, status:"3"}
        s.route("/app/apt/appointment/edit", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject appointment = null;
            for (JsonElement a : s.db.getAsJsonArray("appointments")) {
                JsonObject o = a.getAsJsonObject();
                if (text(o, "id").equals(call.get("id")) && text(o, "userId").equals(text(call.user, "id"))) appointment = o;
            }
            if (appointment == null) return fail("预约不存在");
            String status = text(appointment, "status");
            if (call.get("status") != null) {
                if (!"0".equals(status) && !"1".equals(status)) return fail("该预约已结束");
                appointment.addProperty("status", call.get("status"));
                return ok(null);
            }
            if (!"0".equals(status)) return fail("该预约已确认，不能改约");
            String error = schedule(s, appointment, call);
            return error == null ? ok(null) : fail(error);
        });
        // 政策指南, 公示通知
        s.route("/app/other/policyAndGuide/list", call -> ok(page(rows(s.db.getAsJsonArray("policies")), call)));
        s.route("/app/other/noticeAndPublicity/list", call -> ok(page(rows(s.db.getAsJsonArray("notices")), call)));
        // 我的通知: the signed-in user's notifications
        s.route("/app/other/notify/list", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray mine = new JsonArray();
            for (JsonElement a : s.db.getAsJsonArray("alerts")) {
                if (text(a.getAsJsonObject(), "userId").equals(text(call.user, "id"))) mine.add(a);
            }
            return ok(mine);
        });
    }

    /** Sets the layouts, date and time asked for on the appointment; the mistake found, or null. */
    private static String schedule(BackendServer s, JsonObject appointment, BackendServer.Call call) {
        String date = call.get("appointmentDate"), time = call.get("appointmentTime");
        if (date == null || date.isEmpty() || time == null || time.isEmpty()) return "约看时间不能为空";
        JsonObject p = s.findBy("projects", "id", text(appointment, "projectId"));
        JsonArray names = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (String id : String.valueOf(call.get("layoutIds")).split(",")) {
            for (JsonElement l : p.getAsJsonArray("layoutList")) {
                if (text(l.getAsJsonObject(), "id").equals(id)) {
                    names.add(l.getAsJsonObject().get("name"));
                    ids.append(id).append(',');
                }
            }
        }
        if (names.size() == 0) return "请选择约看房型";
        appointment.addProperty("layoutIds", ids.toString());
        appointment.add("layoutNames", names);
        appointment.addProperty("appointmentDate", date);
        appointment.addProperty("appointmentTime", time);
        return null;
    }
}
