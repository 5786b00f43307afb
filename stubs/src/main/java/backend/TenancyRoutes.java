// Part of the backend stand-in (see BackendServer): a tenant's house services (move-out with its inspection and
// bill, room change, renewal), contracts and their files, subsidy claims, dictionaries and the SMS check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import static backend.BackendServer.SUCCESS;
import static backend.BackendServer.envelope;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Routes.text;

/**
 * Registers the tenancy handlers on the BackendServer; the move-out, room-change and renewal
 * tables are made in s.db on first use. A move-out is accepted only for an exit date between today
 * and the contract end, with TQTZ before the end or DQTZ on it, and it stores the breach money
 * then: with price 3000 and 10 days' notice, 3000 × 20 / 30 = 2000.00. Later queries call retreat,
 * which prices the house's inspection record once the exit day has come: the deposit less meters,
 * damage, lost goods and breach, where a negative balance gives 待收费. A renewal is stored at once
 * as DZF for one more year.
 */
final class TenancyRoutes {
    /** Days of notice a tenant owes before leaving; each day short costs a day's rent (price / 30). */
    private static final int NOTICE_DAYS = 30;
    private static final String NO_HOUSE = "未查询到您的入住信息";

    private TenancyRoutes() {
    }

    static void register(BackendServer s) {
        // 校验短信验证码
        s.route("/other/common/sms/code/validate", call ->
                s.takeSms(call.get("telephone"), call.get("code")) ? ok(null) : fail("短信验证码错误"));
        // 合同列表
        s.route("/app/rent/contract/getRentContract", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray list = new JsonArray();
            for (JsonObject contract : s.mine("contracts", call)) {
                JsonObject row = contract.deepCopy();
                row.remove("userId");
                list.add(row);
            }
            return ok(list);
        });

        // 退租: the house, the breach money, the application and its detail once the house is inspected
        s.route("/app/rent/retreatRentList/retreatRentInfoApp", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, null);
            if (house == null) return fail(NO_HOUSE);
            JsonObject retreat = retreat(s, house);
            JsonObject data = new JsonObject();
            data.add("id", house.get("id"));
            data.addProperty("retId", retreat == null ? "" : text(retreat, "id"));
            for (String field : new String[]{"projectName", "address", "space", "price"}) data.add(field, house.get(field));
            data.add("roomNumber", house.get("houseNumber"));
            data.add("effectDate", house.get("rentStartDate"));
            data.add("contractDate", house.get("rentEndDate"));
            data.addProperty("retreatRentStatus", retreat == null ? "未申请" : text(retreat, "status"));
            return ok(data);
        });
        s.route("/app/rent/launchRetreatRent/calBreachMoney", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, call.get("rentId"));
            if (house == null) return fail(NO_HOUSE);
            return ok(money(breach(house, call.getInt("dayNum", 0))));
        });
        s.route("/app/rent/launchRetreatRent/add", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, call.get("rentId"));
            if (house == null) return fail(NO_HOUSE);
            if (retreat(s, house) != null) return fail("您已提交退租申请");
            String type = call.get("retreatRentType"), reason = call.get("desck");
            if (reason == null || reason.trim().isEmpty()) return fail("请输入退租原因");
            LocalDate date, end = LocalDate.parse(text(house, "rentEndDate")), today = LocalDate.now();
            try {
                date = LocalDate.parse(String.valueOf(call.get("estimateRetreatRentDate")));
            } catch (RuntimeException e) {
                return fail("预计退租日期有误");
            }
            if (date.isBefore(today) || date.isAfter(end)) return fail("预计退租日期须在今天与合同到期日之间");
            if (!("TQTZ".equals(type) && date.isBefore(end) || "DQTZ".equals(type) && date.equals(end))) return fail("退租类型有误");
            JsonObject retreat = new JsonObject();
            retreat.addProperty("id", "r" + (table(s, "retreats").size() + 1));
            retreat.add("rentId", house.get("id"));
            retreat.addProperty("retreatRentType", type);
            retreat.addProperty("estimateRetreatRentDate", date.toString());
            retreat.addProperty("desck", reason);
            retreat.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            retreat.addProperty("tqtzAmount", money(breach(house, ChronoUnit.DAYS.between(today, date))));
            retreat.addProperty("status", "待验房");
            table(s, "retreats").add(retreat);
            return ok(null);
        });
        s.route("/app/rent/retreatRentList/queryRetreatById", call -> {
            if (call.user == null) return fail("token expire");
            for (JsonElement r : table(s, "retreats")) {
                JsonObject retreat = r.getAsJsonObject();
                JsonObject house = house(s, call, text(retreat, "rentId"));
                if (house == null || !text(retreat, "id").equals(call.get("id"))) continue;
                JsonObject data = retreat.deepCopy();
                data.remove("inspection");
                data.addProperty("retreatRentType", "TQTZ".equals(text(retreat, "retreatRentType")) ? "提前退租" : "到期退租");
                data.add("contractDate", house.get("rentEndDate"));
                data.addProperty("retreatRentStatus", text(retreat, "status"));
                if (retreat.has("inspection")) {
                    JsonObject done = retreat.getAsJsonObject("inspection");
                    for (String field : done.keySet()) {
                        JsonElement value = done.get(field);
                        data.addProperty(field, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
                return ok(data);
            }
            return fail("未查询到退租申请");
        });

        // 换租: the house, the project's layouts, the application
        s.route("/app/rent/change/aptQuery", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, null);
            if (house == null) return envelope(SUCCESS, NO_HOUSE, null);
            JsonObject data = lease(house);
            data.add("projectId", house.get("projectId"));
            JsonObject change = find(table(s, "rentChanges"), "rentId", text(house, "id"));
            data.addProperty("reletApply", change == null ? "WSQ" : text(change, "status"));
            return ok(data);
        });
        s.route("/app/apt/layout/listAll", call -> {
            JsonObject project = s.findBy("projects", "id", String.valueOf(call.get("projId")));
            if (project == null) return fail("未查询到项目");
            JsonArray layouts = new JsonArray();
            for (JsonElement l : project.getAsJsonArray("layoutList")) {
                JsonObject layout = new JsonObject();
                layout.add("layoutId", l.getAsJsonObject().get("id"));
                layout.add("layoutName", l.getAsJsonObject().get("name"));
                layouts.add(layout);
            }
            return ok(layouts);
        });
        s.route("/app/flow/apt/change/apply", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, call.get("applyId"));
            if (house == null) return fail(NO_HOUSE);
            if (find(table(s, "rentChanges"), "rentId", text(house, "id")) != null) return fail("您已提交换租申请");
            JsonObject project = s.findBy("projects", "id", text(house, "projectId"));
            if (project == null || find(project.getAsJsonArray("layoutList"), "id", String.valueOf(call.get("layoutId"))) == null) {
                return fail("请选择户型");
            }
            String desc = call.get("desc");
            if (desc == null || desc.trim().isEmpty()) return fail("请输入换租说明");
            JsonObject change = new JsonObject();
            change.add("rentId", house.get("id"));
            change.addProperty("layoutId", call.get("layoutId"));
            change.addProperty("desc", desc);
            change.addProperty("status", "DSH");
            table(s, "rentChanges").add(change);
            return ok(null);
        });

        // 续租: the house, the application (no reviewer here: approved at once, leaving the new term's contract to pay)
        s.route("/app/rent/relet/aptQuery", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, null);
            if (house == null) return envelope(SUCCESS, NO_HOUSE, null);
            JsonObject data = lease(house);
            JsonObject relet = find(table(s, "relets"), "rentId", text(house, "id"));
            if (relet != null) {
                for (String field : new String[]{"takeStartDate", "takeEndDate", "amount", "url"}) data.add(field, relet.get(field));
            }
            data.addProperty("reletApply", relet == null ? "WSQ" : text(relet, "status"));
            return ok(data);
        });
        s.route("/app/flow/apt/relet/apply", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = house(s, call, call.get("applyId"));
            if (house == null) return fail(NO_HOUSE);
            if (find(table(s, "relets"), "rentId", text(house, "id")) != null) return fail("您已提交续租申请");
            LocalDate end = LocalDate.parse(text(house, "rentEndDate"));
            JsonObject relet = new JsonObject();
            relet.add("rentId", house.get("id"));
            relet.addProperty("takeStartDate", end.plusDays(1).toString());
            relet.addProperty("takeEndDate", end.plusYears(1).toString());
            relet.add("amount", house.get("price"));
            relet.addProperty("url", "img/relet1.pdf");
            relet.addProperty("status", "DZF");
            table(s, "relets").add(relet);
            return ok(null);
        });

        // 补贴申领: the user's claims, their payments, the digital wallet found by ID number and phone
        s.route("/app/rent/subsidy/list", call -> {
            if (call.user == null) return fail("token expire");
            List<JsonObject> claims = s.mine("subsidyClaims", call);
            if (claims.isEmpty()) return fail("未查询到您的补贴信息");
            JsonArray list = new JsonArray();
            claims.forEach(list::add);
            return ok(list);
        });
        s.route("/app/rent/subsidyRecord/list", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject claim = find(s.db.getAsJsonArray("subsidyClaims"), "id", String.valueOf(call.get("subsidyId")));
            JsonArray list = new JsonArray();
            if (claim != null && text(claim, "userId").equals(text(call.user, "id"))) {
                for (JsonElement record : s.db.getAsJsonArray("subsidyRecords")) {
                    if (text(record.getAsJsonObject(), "subsidyId").equals(text(claim, "id"))) list.add(record);
                }
            }
            return ok(list);
        });
        s.route("/app/user/walletList", call -> {
            for (JsonElement w : s.db.getAsJsonArray("wallets")) {
                JsonObject wallet = w.getAsJsonObject();
                if (text(wallet, "idNum").equals(call.get("idNum")) && text(wallet, "telephone").equals(call.get("telephone"))) {
                    return ok(text(wallet, "walletNo"));
                }
            }
            return ok("");
        });
    }

    /** The signed-in user's house (the one with this id, when given). */
    private static JsonObject house(BackendServer s, BackendServer.Call call, String id) {
        for (JsonObject house : s.mine("houses", call)) {
            if (id == null || id.equals(text(house, "id"))) return house;
        }
        return null;
    }

    /** The lease fields the room change and renewal screens show. */
    private static JsonObject lease(JsonObject house) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "projectName", "address", "space", "price", "rentStartDate", "rentEndDate"}) {
            data.add(field, house.get(field));
        }
        data.add("aptNo", house.get("houseNumber"));
        return data;
    }

    /** A table the services keep at run time, made on first use. */
    private static JsonArray table(BackendServer s, String name) {
        if (!s.db.has(name)) s.db.add(name, new JsonArray());
        return s.db.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement row : table) {
            if (text(row.getAsJsonObject(), key).equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    /** The house's move-out application; once its exit day has come, the house is inspected and the bill made up. */
    private static JsonObject retreat(BackendServer s, JsonObject house) {
        JsonObject retreat = find(table(s, "retreats"), "rentId", text(house, "id"));
        if (retreat != null && "待验房".equals(text(retreat, "status"))
                && !LocalDate.now().isBefore(LocalDate.parse(text(retreat, "estimateRetreatRentDate")))) {
            inspect(s, house, retreat);
        }
        return retreat;
    }

    /**
     * The inspection recorded for the house (meter readings, damage, goods handed back) priced into the bill: the
     * deposit comes back, meters, damage, lost goods and the breach money are charged; the balance is either to pay
     * (待收费) or to refund (待退费).
     */
    private static void inspect(BackendServer s, JsonObject house, JsonObject retreat) {
        JsonObject record = find(s.db.getAsJsonArray("inspections"), "houseId", text(house, "id"));
        JsonArray life = new JsonArray(), damage = new JsonArray(), goods = new JsonArray(), bills = new JsonArray();
        BigDecimal deposit = new BigDecimal(text(record, "deposit")), charged = BigDecimal.ZERO;
        bills.add(cost("押金", deposit, "refund"));
        for (JsonElement m : record.getAsJsonArray("meters")) {
            JsonObject meter = m.getAsJsonObject().deepCopy();
            BigDecimal amount = new BigDecimal(text(meter, "leaveIndication")).subtract(new BigDecimal(text(meter, "intoIndication")))
                    .multiply(new BigDecimal(text(meter, "unitPrice")));
            meter.remove("unitPrice");
            meter.addProperty("amount", money(amount));
            life.add(meter);
            bills.add(cost(text(meter, "costName"), amount, "charge"));
            charged = charged.add(amount);
        }
        for (JsonElement d : record.getAsJsonArray("damages")) {
            damage.add(d);
            BigDecimal amount = new BigDecimal(text(d.getAsJsonObject(), "amount"));
            bills.add(cost("设施损坏:" + text(d.getAsJsonObject(), "desc"), amount, "charge"));
            charged = charged.add(amount);
        }
        for (JsonElement g : record.getAsJsonArray("goods")) {
            JsonObject item = g.getAsJsonObject().deepCopy();
            BigDecimal amount = new BigDecimal(text(item, "goodsValue"))
                    .multiply(BigDecimal.valueOf(Long.parseLong(text(item, "goodsNum")) - Long.parseLong(text(item, "returnNum"))));
            item.addProperty("amount", money(amount));
            goods.add(item);
            if (amount.signum() > 0) bills.add(cost("物品丢失:" + text(item, "goodsName"), amount, "charge"));
            charged = charged.add(amount);
        }
        BigDecimal breach = new BigDecimal(text(retreat, "tqtzAmount"));
        if (breach.signum() > 0) bills.add(cost("提前退租违约金", breach, "charge"));
        BigDecimal balance = deposit.subtract(charged).subtract(breach);
        JsonObject done = new JsonObject();
        done.addProperty("actualRetreatRentDate", text(retreat, "estimateRetreatRentDate"));
        done.addProperty("userName", text(record, "inspector"));
        done.addProperty("lifePaymentTableList", life.toString());
        done.addProperty("facilitiesDamageTableList", damage.toString());
        done.addProperty("goodsTableList", goods.toString());
        done.addProperty("billsCostVO", bills.toString());
        done.addProperty("costTotalVO", balance.signum() < 0 ? cost("应付金额", balance.negate(), "charge").toString()
                : cost("应退金额", balance, "refund").toString());
        done.addProperty("isInput", "N");
        retreat.add("inspection", done);
        retreat.addProperty("status", balance.signum() < 0 ? "待收费" : "待退费");
    }

    private static JsonObject cost(String name, BigDecimal amount, String type) {
        JsonObject cost = new JsonObject();
        cost.addProperty("costName", name);
        cost.addProperty("amount", money(amount));
        cost.addProperty("costType", type);
        return cost;
    }

    /** The breach money for leaving dayNum days from now: a day's rent for each day short of the notice. */
    private static BigDecimal breach(JsonObject house, long dayNum) {
        return new BigDecimal(text(house, "price")).multiply(BigDecimal.valueOf(Math.max(0, NOTICE_DAYS - dayNum)))
                .divide(BigDecimal.valueOf(30), 2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
