// Part of the backend stand-in (see BackendServer): consultations (the public list with search, the user's own, asking
// one with uploaded pictures) and the common questions, paged.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.rows;
import static backend.Routes.text;

final class ConsultRoutes {
    private ConsultRoutes() {
    }

    static void register(BackendServer s) {
        // 咨询列表: everyone's consultations, newest first; key matches the title or the content
        s.route("/app/other/question/list", call -> {
            String key = call.get("key");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : newestFirst(s)) {
                JsonObject q = e.getAsJsonObject();
                if (key == null || (text(q, "questionTitle") + text(q, "questionContent")).contains(key.trim())) found.add(q);
            }
            return ok(page(found, call));
        });
        // 我的咨询
        s.route("/app/other/question/findMyAppQuestion", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray mine = new JsonArray();
            for (JsonElement q : newestFirst(s)) {
                if (text(q.getAsJsonObject(), "userId").equals(text(call.user, "id"))) mine.add(q);
            }
            return ok(mine);
        });
        // 提交咨询: title, content and phone required, at most 5 uploaded pictures
        s.route("/app/other/question/saveMyAppQuestion", call -> {
            if (call.user == null) return fail("token expire");
            if (text(call.json, "title").trim().isEmpty()) return fail("请输入标题");
            if (text(call.json, "content").trim().isEmpty()) return fail("请输入内容");
            if (text(call.json, "telephone").trim().isEmpty()) return fail("请输入手机号");
            JsonArray pictures = call.json.has("imageList") ? call.json.getAsJsonArray("imageList") : new JsonArray();
            if (pictures.size() > 5) return fail("最多上传5张图片");
            JsonArray imgList = new JsonArray();
            for (JsonElement picture : pictures) {
                JsonObject img = new JsonObject();
                img.add("previewUrl", picture.getAsJsonObject().get("previewUrl"));
                imgList.add(img);
            }
            JsonArray consults = s.db.getAsJsonArray("consults");
            JsonObject q = new JsonObject();
            q.addProperty("id", "ZX" + (10001 + consults.size()));
            q.addProperty("userId", text(call.user, "id"));
            q.add("questionTitle", call.json.get("title"));
            q.add("questionContent", call.json.get("content"));
            q.add("telephone", call.json.get("telephone"));
            q.add("imgList", imgList);
            q.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            q.addProperty("answerContent", "");
            consults.add(q);
            return ok(null);
        });
        // 常见问题
        s.route("/app/other/question/appCommonQuestion", call -> {
            JsonObject data = page(rows(s.db.getAsJsonArray("faqs")), call);
            int size = call.getInt("size", 10), total = s.db.getAsJsonArray("faqs").size();
            data.addProperty("currentPage", call.getInt("page", 1));
            data.addProperty("currentSize", size);
            data.addProperty("totalCount", total);
            data.addProperty("totalPage", (total + size - 1) / size);
            return ok(data);
        });
    }

    private static List<JsonElement> newestFirst(BackendServer s) {
        List<JsonElement> list = rows(s.db.getAsJsonArray("consults"));
        list.sort((a, b) -> text(b.getAsJsonObject(), "createTime").compareTo(text(a.getAsJsonObject(), "createTime")));
        return list;
    }
}
