// Part of the backend stand-in (see BackendServer): the endpoints, each doing its work on the server's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.rows;

final class Routes {
    private Routes() {
    }

    static void register(BackendServer s) {
        // 图形验证码: a PNG with the code drawn on it
        s.route("/code", call -> Captcha.png(s.newCaptcha(call.get("randomStr"))));
        // 短信验证码
        s.route("/msgCode", call -> {
            String phone = call.get("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
            s.newSms(phone);
            return ok(null);
        });
        // 登录: type 1 password with the picture code, type 2 SMS code; no envelope on success
        s.route("/auth/oauth/token", call -> {
            String auth = call.exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) return fail("未授权的客户端");
            String phone = call.get("username");
            JsonObject user = s.findBy("users", "telephone", phone);
            if ("1".equals(call.get("type"))) {
                if (!s.takeCaptcha(call.get("randomStr"), call.get("code"))) return fail("验证码错误");
                if (user == null || !text(user, "password").equals(call.get("password"))) {
                    return fail("账号或密码错误");
                }
            } else {
                if (!s.takeSms(phone, call.get("code"))) return fail("短信验证码错误");
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", "u" + (s.db.getAsJsonArray("users").size() + 1));
                    user.addProperty("telephone", phone);
                    user.addProperty("nickName", phone);
                    s.db.getAsJsonArray("users").add(user);
                }
            }
            JsonObject info = new JsonObject();
            info.add("id", user.get("id"));
            info.add("phone", user.get("telephone"));
            JsonObject body = new JsonObject();
            body.addProperty("access_token", s.signIn(user));
            body.addProperty("token_type", "bearer");
            body.add("user_info", info);
            return body;
        });
        s.route("/app/user/getUserInfo", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject data = call.user.deepCopy();
            data.remove("password");
            return ok(data);
        });
        // 首页轮播图
        s.route("/other/portal/rotation/query", call -> {
            JsonArray images = new JsonArray();
            for (JsonElement banner : s.db.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("type").getAsString().equals(call.get("type"))) images.add(banner);
            }
            JsonObject data = new JsonObject();
            data.add("imageList", images);
            return ok(data);
        });
        // 工作动态(头条)
        s.route("/app/other/workstatus/list", call -> ok(page(rows(s.db.getAsJsonArray("headlines")), call)));
        // 筛选条件
        s.route("/app/apt/filter/options", call -> ok(s.db.getAsJsonArray("filters")));
        // 最新版本: the newest release for the platform and category asked
        s.route("/app/other/queryVersion", call -> {
            JsonObject newest = null;
            for (JsonElement v : s.db.getAsJsonArray("versions")) {
                JsonObject version = v.getAsJsonObject();
                if (text(version, "platform").equals(call.get("platform")) && text(version, "category").equals(call.get("category"))
                        && (newest == null || parse(text(version, "versionCode"), 0) > parse(text(newest, "versionCode"), 0))) {
                    newest = version;
                }
            }
            return newest == null ? fail("未查询到版本信息") : ok(newest);
        });
        // 房源列表
        s.route("/app/apt/proj/query", call -> ok(page(queryProjects(s, call), call)));
        // 文件上传: each part named "file" kept under upload/, served back at /oss/<path>
        s.route("/app/other/common/file/upload/batch", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray uploaded = new JsonArray();
            for (BackendServer.Part part : call.files) {
                if (!"file".equals(part.name)) continue;
                String name = String.valueOf(part.filename);
                String path = "upload/" + UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                s.files.put(path, part.bytes);
                JsonObject file = new JsonObject();
                file.addProperty("url", path);
                file.addProperty("previewUrl", path);
                uploaded.add(file);
            }
            return ok(uploaded);
        });
        // 人脸比对: no recognition service here
        s.route("/app/other/common/user/recognition", call -> fail("识别服务不可用"));
        // 支付 (账单, 交租, 续租, 退租, 维修): no payment channel here, so nothing is ever paid
        for (String pay : new String[]{"/app/rent/me/pay", "/app/rent/occupy/rentPay", "/app/rent/relet/pay",
                "/app/rent/occupy/retreatPay", "/app/rent/propWork/propWorkPay"}) {
            s.route(pay, call -> fail("支付渠道不可用"));
        }
        BrowseRoutes.register(s);
        IdentityRoutes.register(s);
        TenancyRoutes.register(s);
        AroundRoutes.register(s);
        ServiceTabRoutes.register(s);
        ApplyRoutes.register(s);
        AccountRoutes.register(s);
        BillRoutes.register(s);
        ConsultRoutes.register(s);
        WebPages.register(s);
    }

    /** The projects that match the query's filters, as list rows. */
    static List<JsonElement> queryProjects(BackendServer s, BackendServer.Call call) {
        String key = call.get("key"), areaId = call.get("areaId"), rentType = call.get("rentType");
        String aptType = call.get("aptType"), feature = call.get("name"), type = call.get("type");
        String userId = call.get("userId");
        double min = parse(call.get("minPrice"), 0), max = parse(call.get("maxPrice"), Double.MAX_VALUE);
        JsonArray favourites = userId == null ? null : favourites(s, userId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.db.getAsJsonArray("projects")) {
            JsonObject p = element.getAsJsonObject();
            if (key != null && !(text(p, "projectName") + text(p, "address") + text(p, "areaName")).contains(key)) continue;
            if (areaId != null && !areaId.equals(text(p, "areaId"))) continue;
            if ("1".equals(call.get("queryPop")) && !"1".equals(text(p, "pop"))) continue;
            if (("01".equals(type) || "03".equals(type)) && !"01".equals(text(p, "status"))) continue;
            if ("02".equals(type) && !"02".equals(text(p, "status"))) continue;
            if (feature != null && !hasTag(p, feature)) continue;
            if (favourites != null && !favourites.contains(p.get("id"))) continue;
            boolean layoutMatches = false;
            for (JsonElement l : p.getAsJsonArray("layoutList")) {
                JsonObject layout = l.getAsJsonObject();
                double price = parse(text(layout, "price"), 0);
                layoutMatches |= (rentType == null || rentType.equals(text(layout, "rentType")))
                        && (aptType == null || aptType.equals(text(layout, "aptType"))) && price >= min && price <= max;
            }
            if (layoutMatches) found.add(p);
        }
        if ("03".equals(type) && call.get("latitude") != null) {
            double lat = parse(call.get("latitude"), 0), lng = parse(call.get("longitude"), 0);
            found.sort(Comparator.comparingDouble(p -> Math.pow(parse(text(p, "latitude"), 0) - lat, 2)
                    + Math.pow(parse(text(p, "longitude"), 0) - lng, 2)));
        }
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject p : found) rows.add(row(p));
        return rows;
    }

    private static JsonObject row(JsonObject p) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "projectName", "previewBanner", "areaName", "number", "latitude", "longitude", "tagList"}) {
            row.add(field, p.get(field));
        }
        double min = Double.MAX_VALUE, max = 0;
        for (JsonElement l : p.getAsJsonArray("layoutList")) {
            double price = parse(text(l.getAsJsonObject(), "price"), 0);
            min = Math.min(min, price);
            max = Math.max(max, price);
        }
        row.addProperty("minPrice", String.valueOf((long) (min == Double.MAX_VALUE ? 0 : min)));
        row.addProperty("maxPrice", String.valueOf((long) max));
        return row;
    }

    static JsonArray favourites(BackendServer s, String userId) {
        JsonObject user = s.findBy("users", "id", userId);
        if (user == null) return new JsonArray();
        if (!user.has("favourites")) user.add("favourites", new JsonArray());
        return user.getAsJsonArray("favourites");
    }

    private static boolean hasTag(JsonObject p, String tag) {
        for (JsonElement t : p.getAsJsonArray("tagList")) {
            if (tag.equals(text(t.getAsJsonObject(), "tagName"))) return true;
        }
        return false;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double parse(String value, double fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
