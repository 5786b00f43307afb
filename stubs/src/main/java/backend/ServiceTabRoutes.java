// Part of the backend stand-in (see BackendServer): the house services of the Service tab, part 1 (housing-fund
// rent withdrawal, check-in with its assets and goods, co-residents, repairs), the dictionaries and file download.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Routes.text;

/**
 * Registers handlers on the BackendServer that read and change the shared in-memory s.db tables
 * and s.files, each answering ok(data) or fail(message). Records are tied to the signed-in user
 * through s.mine, and several handlers refuse with token expire when call.user is null. Every
 * check-in route works on the first of the user's checkIns rows, and reporting sets its rentStatus
 * to YTH in place. Repairs are appended, so the record list reverses them to show the newest
 * first. A repair can be rated only while its status is 已完成 and its evaluate is empty.
 */
final class ServiceTabRoutes {
    private ServiceTabRoutes() {
    }

    static void register(BackendServer s) {
        // 数据字典: the items of each key asked (dictKeys repeated in the query)
        s.route("/api/upms/common/dict/queryDictItem", call -> {
            List<String> keys = new ArrayList<>();
            String query = call.exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("dictKeys=")) keys.add(URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8));
            }
            JsonArray data = new JsonArray();
            for (JsonElement dict : s.db.getAsJsonArray("dictionaries")) {
                if (keys.contains(text(dict.getAsJsonObject(), "dictKey"))) data.add(dict);
            }
            return ok(data);
        });
        // 文件下载: the stored file at url
        s.route("/app/other/common/file/download", call -> {
            byte[] file = s.files.get(String.valueOf(call.get("url")));
            return file == null ? fail("文件不存在") : file;
        });

        // 公积金租房: the tenant's house, then the qualification judged from the applicant's identity
        s.route("/app/rent/fund/queryHouseInfo", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = s.findBy("houses", "userId", text(call.user, "id"));
            if (house == null) return fail("未查询到租住信息");
            JsonObject data = new JsonObject();
            for (String field : new String[]{"projectName", "address", "buildingNo", "unitNo", "space", "price", "rentStartDate", "rentEndDate"}) {
                data.add(field, house.get(field));
            }
            data.add("aptNo", house.get("roomNumber"));
            data.addProperty("wtStatus", house.has("wtStatus") ? text(house, "wtStatus") : "0");
            data.add("certificateType", call.user.get("certificateType"));
            data.add("certificateId", call.user.get("certificateId"));
            return ok(data);
        });
        s.route("/app/rent/fund/checkQualification", call -> {
            if (call.user == null) return fail("token expire");
            String certId = call.get("certificateId"), spouseId = call.get("spouseCertId");
            boolean qualified = s.findBy("houses", "userId", text(call.user, "id")) != null
                    && text(call.user, "certificateType").equals(call.get("certificateType")) && text(call.user, "certificateId").equals(certId)
                    && (!"1".equals(call.get("marriageStatus")) || !text(call.json, "spouseName").isEmpty()
                    && !text(call.json, "spouseCertType").isEmpty() && spouseId != null && !spouseId.isEmpty() && !spouseId.equals(certId));
            JsonObject data = new JsonObject();
            if (qualified) data.addProperty("imageId", UUID.randomUUID().toString());
            return ok(data);
        });

        // 入住办理: the user's check-in, its detail (assets, goods and pictures as JSON strings), contract, report, goods
        s.route("/app/rent/occupy/addById", call -> {
            JsonObject checkIn = checkIn(s, call);
            if (checkIn == null) return fail("暂无入住办理信息");
            JsonObject data = new JsonObject();
            for (String field : new String[]{"id", "projectName", "address", "roomNumber", "rentDate", "lastDate", "rentStatus"}) {
                data.add(field, checkIn.get(field));
            }
            return ok(data);
        });
        s.route("/app/rent/occupy/editById", call -> {
            JsonObject checkIn = checkIn(s, call);
            if (checkIn == null) return fail("暂无入住办理信息");
            JsonObject data = checkIn.deepCopy();
            data.addProperty("meansList", checkIn.get("meansList").toString());
            data.addProperty("goodsList", checkIn.get("goodsList").toString());
            return ok(data);
        });
        s.route("/app/rent/occupy/queryContractUrl", call -> {
            JsonObject checkIn = checkIn(s, call);
            return checkIn == null || !text(checkIn, "id").equals(call.get("id")) ? fail("未查询到合同") : ok(checkIn.get("contractUrl"));
        });
        s.route("/app/rent/occupy/reporting", call -> {
            JsonObject checkIn = checkIn(s, call);
            if (checkIn == null || !text(checkIn, "id").equals(call.get("id"))) return fail("未查询到入住信息");
            checkIn.addProperty("rentStatus", "YTH");
            return ok(null);
        });
        s.route("/app/rent/getGoods", call -> {
            JsonObject checkIn = checkIn(s, call), data = new JsonObject();
            if (checkIn != null) {
                data.add("projectName", checkIn.get("projectName"));
                data.add("address", checkIn.get("address"));
                data.add("houseNumber", checkIn.get("roomNumber"));
                data.add("appGoodsVOList", checkIn.get("goodsList"));
            }
            return ok(data);
        });

        // 同住人登记: kept per user, types and relationships stored as dictionary values and shown by name
        s.route("/app/rent/aptFollow/judgeYSXContract", call -> {
            if (call.user == null) return fail("token expire");
            boolean effective = false;
            for (JsonObject contract : s.mine("contracts", call)) effective |= "YSX".equals(text(contract, "contractStatus"));
            return ok(effective);
        });
        s.route("/app/rent/aptFollow/getAptFollowInfo", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray data = new JsonArray();
            for (JsonObject resident : s.mine("residents", call)) {
                JsonObject row = resident.deepCopy();
                row.remove("userId");
                row.addProperty("certificateType", dictName(s, "cardType", text(resident, "certificateType")));
                row.addProperty("relationship", dictName(s, "relationship", text(resident, "relationship")));
                data.add(row);
            }
            return ok(data);
        });
        s.route("/app/rent/aptFollow/addAptFollowInfo", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject resident = new JsonObject();
            resident.addProperty("id", "f" + UUID.randomUUID());
            resident.add("userId", call.user.get("id"));
            for (String field : new String[]{"followName", "certificateType", "certificateId", "relationship"}) {
                if (text(call.json, field).isEmpty()) return fail("请填写完整的同住人信息");
                resident.add(field, call.json.get(field));
            }
            s.db.getAsJsonArray("residents").add(resident);
            return ok(null);
        });
        s.route("/app/rent/aptFollow/deleteAptFollowInfo", call -> {
            if (call.user == null) return fail("token expire");
            for (JsonObject resident : s.mine("residents", call)) {
                if (text(resident, "id").equals(call.get("id"))) {
                    s.db.getAsJsonArray("residents").remove(resident);
                    return ok(null);
                }
            }
            return fail("未查询到该同住人");
        });

        // 报修: kept per user, newest first; a new one waits for handling, a finished one may be rated once
        s.route("/app/rent/propWork/propWorkApply", call -> {
            if (call.user == null) return fail("token expire");
            if (text(call.json, "propDesc").isEmpty()) return fail("请输入问题描述");
            if (text(call.json, "hopeTime").isEmpty()) return fail("请选择上门时间");
            JsonObject house = s.findBy("houses", "userId", text(call.user, "id"));
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject repair = new JsonObject();
            repair.addProperty("id", "rp" + UUID.randomUUID());
            repair.add("userId", call.user.get("id"));
            repair.add("propDesc", call.json.get("propDesc"));
            repair.add("hopeTime", call.json.get("hopeTime"));
            repair.add("imageList", call.json.has("imageList") ? call.json.get("imageList") : new JsonArray());
            repair.addProperty("createTime", now);
            repair.addProperty("address", house == null ? "" : text(house, "aptName"));
            repair.addProperty("propStatus", "待处理");
            JsonObject handle = new JsonObject();
            handle.add("userName", call.user.get("name"));
            handle.addProperty("sysDesc", "提交报修申请");
            handle.addProperty("createTime", now);
            handle.add("desc", call.json.get("propDesc"));
            JsonArray handles = new JsonArray();
            handles.add(handle);
            repair.add("propWorkHandleRecordList", handles);
            s.db.getAsJsonArray("repairs").add(repair);
            return ok(null);
        });
        s.route("/app/rent/propWork/getPropWorkApplyRecord", call -> {
            if (call.user == null) return fail("token expire");
            List<JsonObject> repairs = s.mine("repairs", call);
            Collections.reverse(repairs);
            JsonArray data = new JsonArray();
            for (JsonObject repair : repairs) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "createTime", "propDesc", "propStatus"}) row.add(field, repair.get(field));
                data.add(row);
            }
            return ok(data);
        });
        s.route("/app/rent/propWork/propWorkApplyDetailRecord", call -> {
            JsonObject repair = repair(s, call);
            return repair == null ? fail("未查询到报修记录") : ok(repair);
        });
        s.route("/app/rent/propWork/submitEvaluate", call -> {
            JsonObject repair = repair(s, call);
            if (repair == null || !"已完成".equals(text(repair, "propStatus")) || !text(repair, "evaluate").isEmpty()) {
                return fail("该报修暂不可评价");
            }
            repair.addProperty("evaluate", call.get("evaluate"));
            return ok(null);
        });
    }

    private static JsonObject checkIn(BackendServer s, BackendServer.Call call) {
        List<JsonObject> rows = s.mine("checkIns", call);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject repair(BackendServer s, BackendServer.Call call) {
        for (JsonObject repair : s.mine("repairs", call)) {
            if (text(repair, "id").equals(call.get("id"))) return repair;
        }
        return null;
    }

    private static String dictName(BackendServer s, String key, String value) {
        JsonObject dict = s.findBy("dictionaries", "dictKey", key);
        for (JsonElement item : dict.getAsJsonArray("dictItems")) {
            if (text(item.getAsJsonObject(), "dictValue").equals(value)) return text(item.getAsJsonObject(), "dictName");
        }
        return value;
    }
}
