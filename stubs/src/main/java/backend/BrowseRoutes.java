// Part of the backend stand-in (see BackendServer): browsing endpoints, i.e. the map search, an apartment's
// details and the user's favourites.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Routes.parse;
import static backend.Routes.text;

final class BrowseRoutes {
    private BrowseRoutes() {
    }

    static void register(BackendServer s) {
        // 地图找房: the projects matching the list's filters, hierarchy "0" one point per area (at the mean of its
        // projects' positions, with their flats summed), "1" one point per project
        s.route("/app/apt/search/list", call -> {
            Map<String, JsonObject> points = new LinkedHashMap<>();
            boolean areas = "0".equals(call.get("hierarchy"));
            for (JsonElement row : Routes.queryProjects(s, call)) {
                JsonObject p = s.findBy("projects", "id", text(row.getAsJsonObject(), "id"));
                String key = areas ? text(p, "areaId") : text(p, "id");
                JsonObject point = points.get(key);
                if (point == null) {
                    point = new JsonObject();
                    point.addProperty("areaId", text(p, "areaId"));
                    point.addProperty("areaName", text(p, "areaName"));
                    if (!areas) {
                        point.addProperty("projectId", text(p, "id"));
                        point.addProperty("projectName", text(p, "projectName"));
                    }
                    point.addProperty("count", 0);
                    points.put(key, point);
                }
                int count = point.get("count").getAsInt();
                point.addProperty("aptNumer", String.valueOf((long) (parse(text(point, "aptNumer"), 0) + parse(text(p, "number"), 0))));
                for (String axis : new String[]{"latitude", "longitude"}) {
                    double mean = (parse(text(point, axis), 0) * count + parse(text(p, axis), 0)) / (count + 1);
                    point.addProperty(axis, String.valueOf(mean));
                }
                point.addProperty("count", count + 1);
            }
            JsonArray data = new JsonArray();
            for (JsonObject point : points.values()) {
                point.remove("count");
                data.add(point);
            }
            return ok(data);
        });
        // 公寓详情: the project with its price range, rent types and whether the user keeps it as a favourite
        s.route("/app/apt/proj/detail", call -> {
            JsonObject p = s.findBy("projects", "id", call.get("id"));
            if (p == null) return fail("公寓不存在");
            JsonObject data = p.deepCopy();
            long min = Long.MAX_VALUE, max = 0;
            TreeSet<String> rentTypes = new TreeSet<>();
            for (JsonElement l : p.getAsJsonArray("layoutList")) {
                long price = (long) parse(text(l.getAsJsonObject(), "price"), 0);
                min = Math.min(min, price);
                max = Math.max(max, price);
                rentTypes.add("WHOLE".equals(text(l.getAsJsonObject(), "rentType")) ? "整租" : "合租");
            }
            if (min == Long.MAX_VALUE) min = 0;
            data.addProperty("price", min == max ? String.valueOf(max) : min + " - " + max);
            data.addProperty("aptType", String.join("/", rentTypes.descendingSet()));
            data.addProperty("appointmentFlag", "02".equals(text(p, "status")) ? "N" : "Y");
            // the VR tour is a page of this server (WebPages), named with the root the request came to
            if (p.has("vrUrl")) data.addProperty("vrUrl", "http://" + call.exchange.getRequestHeaders().getFirst("Host") + "/" + text(p, "vrUrl"));
            String userId = call.get("userId");
            data.addProperty("favourite", userId != null && Routes.favourites(s, userId).contains(p.get("id")) ? "1" : "0");
            return ok(data);
        });
        // 收藏, 取消收藏: kept in the signed-in user's favourites
        s.route("/app/apt/favourite/add", call -> favourite(s, call, true));
        s.route("/app/apt/favourite/delete", call -> favourite(s, call, false));
    }

    private static JsonObject favourite(BackendServer s, BackendServer.Call call, boolean add) {
        if (call.user == null) return fail("token expire");
        JsonObject p = s.findBy("projects", "id", call.get("projectId"));
        if (p == null) return fail("公寓不存在");
        JsonArray favourites = Routes.favourites(s, text(call.user, "id"));
        favourites.remove(p.get("id"));
        if (add) favourites.add(p.get("id"));
        return ok(null);
    }
}
