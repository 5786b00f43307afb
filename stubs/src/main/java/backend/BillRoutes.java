// Part of the backend stand-in (see BackendServer): a tenant's bills by type, their details, and invoices for paid
// bills, kept with the user's other state. Paying is answered in Routes (no payment channel), so bills stay as seeded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Routes.text;

final class BillRoutes {
    /** Bill types in the order the bill centre lists them, with the names the invoice record shows. */
    private static final String[][] TYPES = {{"rent", "房租"}, {"fee", "生活缴费"}, {"repair", "维修费"}, {"refund", "退租账单"}};

    private BillRoutes() {
    }

    static void register(BackendServer s) {
        // 我的账单: one row per bill type the user has, with what is still owed; YJQ once all are paid
        s.route("/app/rent/me/bill", call -> {
            if (call.user == null) return fail("token expire");
            JsonObject house = s.findBy("houses", "userId", text(call.user, "id"));
            JsonArray rows = new JsonArray();
            for (String[] type : TYPES) {
                List<JsonObject> bills = bills(s, call, type[0]);
                if (bills.isEmpty()) continue;
                BigDecimal owed = BigDecimal.ZERO;
                for (JsonObject bill : bills) {
                    if (!"paid".equals(text(bill, "billStatus"))) owed = owed.add(new BigDecimal(text(bill, "billAmount")));
                }
                JsonObject row = new JsonObject();
                row.addProperty("billType", type[0]);
                row.addProperty("billStatus", owed.signum() == 0 ? "YJQ" : "WJQ");
                row.addProperty("aptName", house == null ? "" : text(house, "aptName"));
                row.addProperty("billAmount", owed.setScale(2).toPlainString());
                rows.add(row);
            }
            return ok(rows);
        });
        // 某类账单
        s.route("/app/rent/me/bill/details", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray rows = new JsonArray();
            for (JsonObject bill : bills(s, call, call.get("type"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "billType", "billStatus", "billAmount", "title", "billDesc", "date"}) {
                    row.add(field, bill.get(field));
                }
                rows.add(row);
            }
            return ok(rows);
        });
        // 账单详情: the chosen bills' total, period and cost items
        s.route("/app/rent/me/pay/detail", call -> {
            if (call.user == null) return fail("token expire");
            BigDecimal total = BigDecimal.ZERO;
            JsonArray items = new JsonArray();
            String section = null;
            for (JsonObject bill : chosen(s, call, call.json.getAsJsonArray("ids"))) {
                total = total.add(new BigDecimal(text(bill, "billAmount")));
                items.addAll(bill.getAsJsonArray("payDetailData"));
                if (section == null) section = text(bill, "section");
            }
            if (section == null) return fail("账单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("billAmount", total.setScale(2).toPlainString());
            data.addProperty("section", section);
            data.add("payDetailData", items);
            return ok(data);
        });
        // 可开票账单: paid bills of a type not yet invoiced, grouped by month
        s.route("/app/rent/invoice/findBillsInvoiceVo", call -> {
            if (call.user == null) return fail("token expire");
            boolean effective = false;
            for (JsonElement c : s.db.getAsJsonArray("contracts")) {
                effective |= text(c.getAsJsonObject(), "userId").equals(text(call.user, "id")) && "YSX".equals(text(c.getAsJsonObject(), "contractStatus"));
            }
            if (!effective) return fail("用户无生效合同,不予查询");
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonObject bill : bills(s, call, call.get("billType"))) {
                if (!"paid".equals(text(bill, "billStatus")) || bill.has("invoiceId")) continue;
                JsonObject row = new JsonObject();
                row.add("id", bill.get("id"));
                row.add("billName", bill.get("title"));
                row.addProperty("customerName", text(call.user, "name"));
                row.add("amount", bill.get("billAmount"));
                row.addProperty("payTime", bill.has("payTime") ? text(bill, "payTime") : text(bill, "date"));
                months.computeIfAbsent(text(bill, "date").substring(0, 7), m -> new JsonArray()).add(row);
            }
            JsonArray billsList = new JsonArray();
            months.forEach((month, bills) -> {
                JsonObject group = new JsonObject();
                group.addProperty("date", month);
                group.add("bills", bills);
                billsList.add(group);
            });
            JsonObject data = new JsonObject();
            data.addProperty("billType", call.get("billType"));
            data.add("billsList", billsList);
            return ok(data);
        });
        // 申请开票: the bills named by billNo ("id,id,") must be the user's paid, uninvoiced bills of the type
        s.route("/app/rent/invoice/saveInvoiceVo", call -> {
            if (call.user == null) return fail("token expire");
            if (text(call.json, "titleType").contains("enterprise") && text(call.json, "number").isEmpty()) return fail("请输入纳税人识别号");
            JsonArray ids = new JsonArray();
            for (String id : text(call.json, "billNo").split(",")) if (!id.isEmpty()) ids.add(id);
            List<JsonObject> bills = chosen(s, call, ids);
            if (bills.isEmpty() || bills.size() != ids.size()) return fail("请选择开票账单");
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject bill : bills) {
                if (!"paid".equals(text(bill, "billStatus")) || bill.has("invoiceId") || !text(bill, "billType").equals(call.get("billType"))) {
                    return fail("账单不可开票");
                }
                amount = amount.add(new BigDecimal(text(bill, "billAmount")));
            }
            if (!s.db.has("invoices")) s.db.add("invoices", new JsonArray());
            JsonArray invoices = s.db.getAsJsonArray("invoices");
            JsonObject invoice = call.json.deepCopy();
            invoice.addProperty("id", "inv" + (invoices.size() + 1));
            invoice.addProperty("userId", text(call.user, "id"));
            invoice.addProperty("invoiceDate", LocalDate.now().toString());
            invoice.addProperty("billType", typeName(call.get("billType")));
            invoice.addProperty("amount", amount.setScale(2).toPlainString());
            invoice.addProperty("invoiceStatus", "开票中");
            invoices.add(invoice);
            for (JsonObject bill : bills) bill.addProperty("invoiceId", text(invoice, "id"));
            return ok(null);
        });
        // 开票历史, newest first
        s.route("/app/rent/invoice/findHistoryInvoice", call -> {
            if (call.user == null) return fail("token expire");
            JsonArray rows = new JsonArray();
            if (s.db.has("invoices")) {
                for (JsonElement e : s.db.getAsJsonArray("invoices")) {
                    if (text(e.getAsJsonObject(), "userId").equals(text(call.user, "id"))) rows.add(e);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
            return ok(newestFirst);
        });
    }

    /** The signed-in user's bills of a type, newest first. */
    private static List<JsonObject> bills(BackendServer s, BackendServer.Call call, String type) {
        List<JsonObject> found = s.mine("bills", call);
        found.removeIf(bill -> !text(bill, "billType").equals(type));
        found.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
        return found;
    }

    /** The signed-in user's bills with these ids. */
    private static List<JsonObject> chosen(BackendServer s, BackendServer.Call call, JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject bill = s.findBy("bills", "id", id.getAsString());
            if (bill != null && text(bill, "userId").equals(text(call.user, "id"))) found.add(bill);
        }
        return found;
    }

    private static String typeName(String type) {
        for (String[] t : TYPES) if (t[0].equals(type)) return t[1];
        return type;
    }
}
