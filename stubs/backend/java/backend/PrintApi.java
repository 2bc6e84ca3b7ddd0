/*
 * Stand-in backend (see Backend): print devices and templates, the user's e-waybill accounts
 * (customer codes), sender addresses, the orders waiting and printed (issuing waybill numbers when
 * they are applied for), and the pick-up orders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.State.o;
import static backend.State.str;

/**
 * Registers handlers, often under several request names each, that read and change the in-memory
 * State lists for the caller's print devices, templates, customer codes, addresses, orders and
 * pick-up orders. List queries filter by print status, keyword and time bounds, sort newest first
 * by createTime and return one 1-based page. Applying for a waybill reaches no carrier system. It
 * gives an order without a number "YT66" plus State's next id zero-padded to ten digits, marks it
 * PRINTED_ORDER, stamps the print time and adds one to its print count.
 */
final class PrintApi {

    static void register(Map<String, Backend.Api> m) {
        Backend.Api devices = r -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : r.s.all("printDevices", "userId", r.userId)) {
                if (r.str("deviceId").isEmpty() || str(device, "deviceId").equals(r.str("deviceId"))) {
                    list.add(device.deepCopy());
                }
            }
            return o("list", list);
        };
        m.put("queryPrintDevices", devices);
        m.put("getPrintDeviceList", devices);

        Backend.Api saveDevice = r -> {
            if (r.str("deviceId").isEmpty()) {
                throw Backend.fail("打印机地址不能为空");
            }
            JsonObject device = null;
            for (JsonObject mine : r.s.all("printDevices", "userId", r.userId)) {
                if (str(mine, "id").equals(r.str("id")) || str(mine, "deviceId").equals(r.str("deviceId"))) {
                    device = mine;
                }
            }
            if (device == null) {
                device = o("id", r.s.nextId("D"), "userId", r.userId);
                r.s.list("printDevices").add(device);
            }
            for (String key : new String[]{"deviceId", "modelNo", "remark"}) {
                if (r.p.has(key) && !r.str(key).isEmpty()) {
                    device.addProperty(key, r.str(key));
                }
            }
            if (r.p.has("template") && r.p.get("template").isJsonObject()) {
                JsonObject template = r.p.getAsJsonObject("template").deepCopy();
                template.addProperty("id", device.has("template") ? str(device.getAsJsonObject("template"), "id") : r.s.nextId("DT"));
                device.add("template", template);
            }
            r.message = "保存成功";
            return device.deepCopy();
        };
        m.put("addPrintDevice", saveDevice);
        m.put("updatePrintDevice", saveDevice);

        m.put("deletePrintDevice", r -> {
            for (JsonObject device : r.s.all("printDevices", "userId", r.userId)) {
                if (str(device, "id").equals(r.str("id"))) {
                    r.s.remove("printDevices", device);
                    r.message = "删除成功";
                    return null;
                }
            }
            throw Backend.fail("打印机不存在");
        });

        Backend.Api templates = r -> {
            String userId = r.str("loginId").isEmpty() ? r.userId : r.str("loginId");
            JsonObject chosen = r.s.find("defaultTemplates", "userId", userId);
            JsonArray list = new JsonArray();
            for (JsonObject template : r.s.all("printTemplates", null, null)) {
                JsonObject row = template.deepCopy();
                row.addProperty("defaultFlag", str(template, "faceId").equals(chosen == null ? "66660001" : str(chosen, "faceId")) ? "Y" : "N");
                list.add(row);
            }
            return list;
        };
        m.put("queryPrintTemplates", templates);
        m.put("getPrintTemplates", templates);
        m.put("getPrintTemplateList", templates);

        Backend.Api kcodes = r -> {
            String groupId = r.s.defaultGroupId(r.userId);
            JsonObject role = r.s.roleIn(groupId, r.userId);
            JsonObject chosen = r.s.find("defaultKCodes", "userId", r.userId);
            JsonArray list = new JsonArray();
            for (JsonObject bound : r.s.all("groupKCodes", "groupId", groupId)) {
                JsonObject kcode = r.s.find("kcodes", "kcode", str(bound, "kcode"));
                if (OrgApi.shopsAllowed(role, str(kcode, "kcode")) == null) {
                    continue;
                }
                boolean isDefault = chosen != null ? str(chosen, "kcode").equals(str(kcode, "kcode")) : "Y".equals(str(bound, "defaultFlag"));
                list.add(o("kcode", str(kcode, "kcode"), "kname", str(kcode, "kname"), "applyService", str(kcode, "applyService"),
                        "branchName", str(kcode, "branchName"), "kcodeShop", str(kcode, "kname"), "defaultFlag", isDefault ? "Y" : "N",
                        "checked", isDefault, "printKey", printKeyVerified(r.s, r.userId, str(kcode, "kcode")) ? "Y" : "N"));
            }
            return list;
        };
        m.put("queryKCodes", kcodes);
        m.put("getKCodeList", kcodes);
        m.put("queryKCodeList", kcodes);

        m.put("savePrintSetting", r -> {
            if (!r.str("customerCode").isEmpty()) {
                if (r.s.find("kcodes", "kcode", r.str("customerCode")) == null) {
                    throw Backend.fail("客户编码不存在");
                }
                JsonObject chosen = r.s.find("defaultKCodes", "userId", r.userId);
                if (chosen == null) {
                    r.s.list("defaultKCodes").add(chosen = o("userId", r.userId));
                }
                chosen.addProperty("kcode", r.str("customerCode"));
            }
            if (!r.str("faceCode").isEmpty()) {
                JsonObject template = r.s.find("printTemplates", "faceId", r.str("faceCode"));
                template = template != null ? template : r.s.find("printTemplates", "faceCode", r.str("faceCode"));
                if (template == null) {
                    throw Backend.fail("打印模板不存在");
                }
                for (JsonObject old : r.s.all("defaultTemplates", "userId", r.userId)) {
                    r.s.remove("defaultTemplates", old);
                }
                r.s.list("defaultTemplates").add(o("userId", r.userId, "faceId", str(template, "faceId")));
            }
            r.message = "设置成功";
            return null;
        });

        Backend.Api addresses = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject address : r.s.all("addresses", "userId", r.userId)) {
                if (!r.p.has("isSend") || r.p.get("isSend").getAsBoolean() == address.get("isSend").getAsBoolean()) {
                    JsonObject row = address.deepCopy();
                    row.addProperty("loginId", r.userId);
                    rows.add(row);
                }
            }
            return o("rows", page(rows, r.num("pageNo", 1), r.num("limit", 10000)), "total", rows.size());
        };
        m.put("queryAddresses", addresses);
        m.put("getAddressList", addresses);

        m.put("queryWaitPrintList", r -> r.p.has("appMultiQuery") ? newList(r) : oldList(r));
        m.put("queryNewPrintList", PrintApi::newList);
        m.put("getNewPrintList", PrintApi::newList);
        m.put("queryPrintOrderList", PrintApi::newList);
        m.put("getWaitPrintList", PrintApi::oldList);

        m.put("queryWaybillList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : ordersOf(r)) {
                if (str(order, "orderCode").equals(r.str("orderCode")) && !str(order, "mailNo").isEmpty()) {
                    list.add(newView(order));
                }
            }
            return list;
        });

        Backend.Api delete = r -> {
            List<String> codes = new ArrayList<>();
            for (JsonElement e : r.p.has("orderCodeList") ? r.p.getAsJsonArray("orderCodeList") : new JsonArray()) {
                codes.add(e.getAsString());
            }
            if (!r.str("logisticNo").isEmpty()) {
                codes.add(r.str("logisticNo"));
            }
            int deleted = 0;
            for (JsonObject order : ordersOf(r)) {
                if (codes.contains(str(order, "orderCode"))) {
                    r.s.remove("orders", order);
                    deleted++;
                }
            }
            if (deleted == 0) {
                throw Backend.fail("订单不存在");
            }
            r.message = "已删除" + deleted + "个订单";
            return null;
        };
        m.put("deleteWaitPrintOrders", delete);
        m.put("deleteWaitPrintItem", delete);
        m.put("deleteOrderList", delete);

        for (String apply : new String[]{"applyOrder", "applyOrderNew", "applyOrderOld", "printNewOrders", "printOldOrders"}) {
            m.put(apply, PrintApi::apply);
        }

        m.put("getPickUpOrderList", r -> {
            String word = r.str("keyWords").trim();
            String status = r.str("orderStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : r.s.all("pickUpOrders", "userId", r.userId)) {
                if ((status.isEmpty() || "全部".equals(status) || status.equals(str(order, "orderStatus")))
                        && (word.isEmpty() || (str(order, "logisticNo") + str(order, "mailNo") + str(order, "receiveName") + str(order, "receiveMobile")).contains(word))
                        && inRange(str(order, "createTime"), r.str("createBeginTime"), r.str("createEndTime"))) {
                    JsonObject row = order.deepCopy();
                    row.addProperty("replaceOrderDetailUrl", "http://api.example/h5-web/pickup/detail");
                    row.addProperty("replaceOrderCancleUrl", "http://api.example/h5-web/pickup/cancel");
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return o("list", page(rows, r.num("pageNo", 1), r.num("limit", 15)), "total", rows.size());
        });
    }

    static boolean printKeyVerified(State s, String userId, String kcode) {
        for (JsonObject verified : s.all("printKeyVerified", "userId", userId)) {
            if (str(verified, "kcode").equals(kcode)) {
                return true;
            }
        }
        return false;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1);
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(from + Math.max(pageSize, 1), list.size()));
    }

    /** The orders of the caller's current organisation. */
    private static List<JsonObject> ordersOf(Backend.Req r) {
        String groupId = r.s.defaultGroupId(r.userId);
        r.s.roleIn(groupId, r.userId);
        return r.s.all("orders", "groupId", groupId);
    }

    /** The orders that match a list query, newest first. */
    private static List<JsonObject> query(Backend.Req r) {
        String printed = r.str("printed").isEmpty() ? r.str("printStatus") : r.str("printed");
        String word = (r.str("keyWord").isEmpty() ? r.str("fastSearch") : r.str("keyWord")).trim();
        JsonArray types = r.p.has("appMultiQuery") && r.p.get("appMultiQuery").isJsonArray() ? r.p.getAsJsonArray("appMultiQuery") : new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : ordersOf(r)) {
            if ((printed.isEmpty() || printed.equals(str(order, "printStatus")))
                    && (!"EWM".equals(r.str("source")) || "EWM".equals(str(order, "source")))
                    && (types.size() == 0 || hasType(types, order))
                    && (word.isEmpty() || (str(order, "orderCode") + "|" + str(order, "mailNo") + "|" + str(order, "receiveName") + "|" + str(order, "receiveMobile")).contains(word))
                    && inRange(str(order, "createTime"), r.str("startTime"), r.str("endTime"))
                    && inRange(str(order, "printTime"), r.str("printStartTime"), r.str("printEndTime"))) {
                rows.add(order);
            }
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return rows;
    }

    private static JsonElement newList(Backend.Req r) {
        List<JsonObject> rows = query(r);
        int pageNum = r.num("pageNum", 1), pageSize = r.num("pageSize", 50);
        JsonArray page = new JsonArray();
        for (JsonObject order : page(rows, pageNum, pageSize)) {
            page.add(newView(order));
        }
        return o("total", rows.size(), "pageNo", pageNum, "limit", pageSize, "pages", (rows.size() + pageSize - 1) / pageSize, "resultData", page);
    }

    private static JsonElement oldList(Backend.Req r) {
        JsonArray page = new JsonArray();
        for (JsonObject order : page(query(r), r.num("pageNum", 1), r.num("pageSize", 50))) {
            page.add(oldView(order));
        }
        return page;
    }

    /**
     * Applies for waybill numbers and records the orders as printed. An order that cannot be
     * applied for comes back with its errorMsg; the others with their waybill data.
     */
    private static JsonElement apply(Backend.Req r) {
        String kcode = r.str("platformValue");
        if (!kcode.isEmpty() && !r.s.kcodesOf(r.s.defaultGroupId(r.userId)).contains(r.s.find("kcodes", "kcode", kcode))) {
            throw Backend.fail("电子面单账号未绑定");
        }
        List<JsonObject> orders = ordersOf(r);
        JsonArray result = new JsonArray();
        for (JsonElement e : r.p.has("orderList") ? r.p.getAsJsonArray("orderList") : new JsonArray()) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject order = null;
            for (JsonObject candidate : orders) {
                if (str(candidate, "orderCode").equals(str(wanted, "logisticNo")) || str(candidate, "id").equals(str(wanted, "id"))) {
                    order = candidate;
                }
            }
            if (order == null) {
                result.add(o("logisticNo", str(wanted, "logisticNo"), "mailNo", "", "cpCode", "YTO", "errorMsg", "订单不存在"));
                continue;
            }
            if ("Y".equals(r.str("againApply")) && str(order, "mailNo").isEmpty()) {
                result.add(o("logisticNo", str(order, "orderCode"), "mailNo", "", "cpCode", "YTO", "errorMsg", "该订单尚未打印，不能补打"));
                continue;
            }
            if (str(order, "mailNo").isEmpty()) {
                order.addProperty("mailNo", "YT66" + String.format("%010d", Long.parseLong(r.s.nextId(""))));
            }
            order.addProperty("printStatus", "PRINTED_ORDER");
            order.addProperty("printTime", State.now());
            order.addProperty("printNum", (int) State.dbl(order, "printNum") + 1);
            if (!kcode.isEmpty()) {
                order.addProperty("kcode", kcode);
            }
            result.add(applyView(order));
        }
        r.message = "申请成功";
        return result;
    }

    /**
     * Whether an order has one of the kinds the list filter asks for: 1 invited order (created by
     * invitation, createType 71), 2 time-definite (platform YTO_ZD), 4 cash on delivery, 5 insured,
     * 6 freight collect.
     */
    private static boolean hasType(JsonArray types, JsonObject order) {
        return State.contains(types, "1") && State.dbl(order, "createType") == 71
                || State.contains(types, "2") && "YTO_ZD".equals(str(order, "platformCode"))
                || State.contains(types, "4") && State.dbl(order, "codPrince") > 0
                || State.contains(types, "5") && State.dbl(order, "supportPrice") > 0
                || State.contains(types, "6") && "1".equals(str(order, "arriveFlag"));
    }

    /** Whether a time lies within the bounds given (an empty or unreadable bound is open). */
    private static boolean inRange(String time, String from, String to) {
        LocalDateTime start = State.time(from), end = State.time(to.length() == 10 ? to + " 23:59:59" : to);
        if (start == null && end == null) {
            return true;
        }
        LocalDateTime t = State.time(time);
        return t != null && (start == null || !t.isBefore(start)) && (end == null || !t.isAfter(end));
    }

    private static String fullReceive(JsonObject order) {
        return str(order, "receiveProvince") + str(order, "receiveCity") + str(order, "receiveArea") + str(order, "receiveAddress");
    }

    private static String fullSend(JsonObject order) {
        return str(order, "sendProvince") + str(order, "sendCity") + str(order, "sendArea") + str(order, "sendAddress");
    }

    private static String shortAddress(JsonObject order) {
        return str(order, "receiveCity").replace("市", "") + "-" + str(order, "receiveArea");
    }

    private static int goodsCount(JsonObject order) {
        int n = 0;
        for (JsonElement g : order.getAsJsonArray("goods")) {
            n += g.getAsJsonObject().get("goodsNum").getAsInt();
        }
        return n;
    }

    /** An order as the new lists show it. */
    private static JsonObject newView(JsonObject order) {
        JsonObject v = State.pick(order, "id", "orderCode", "mailNo", "orderType", "createType", "payType", "createTime", "printTime",
                "receiveName", "receiveMobile", "receiveProvince", "receiveCity", "receiveArea", "receiveAddress",
                "senderName", "senderMobile", "sendProvince", "sendCity", "sendArea", "sendAddress", "mallName", "mallOrderNo", "source");
        boolean printed = "PRINTED_ORDER".equals(str(order, "printStatus"));
        JsonArray goods = new JsonArray();
        for (JsonElement g : order.getAsJsonArray("goods")) {
            goods.add(o("orderCode", str(order, "orderCode"), "goodsName", str(g.getAsJsonObject(), "goodsName"),
                    "goodsCount", str(g.getAsJsonObject(), "goodsNum")));
        }
        v.addProperty("printStatus", printed ? 1 : 0);
        v.addProperty("printNum", (int) State.dbl(order, "printNum"));
        v.addProperty("mailNoSize", str(order, "mailNo").isEmpty() ? 0 : 1);
        v.add("mailNoList", State.json(str(order, "mailNo").isEmpty() ? Collections.emptyList() : Collections.singletonList(str(order, "mailNo"))));
        v.addProperty("paltformCode", "YTO");
        v.addProperty("platformCode", "YTO");
        v.addProperty("expressCode", "YTO");
        v.addProperty("expressName", "示例快递");
        v.addProperty("arriveFlag", str(order, "arriveFlag").isEmpty() ? "0" : str(order, "arriveFlag"));
        v.addProperty("supportPrice", State.dbl(order, "supportPrice"));
        v.addProperty("codPrince", State.dbl(order, "codPrince"));
        v.addProperty("mallRemark", str(order, "remark"));
        v.addProperty("shortAddress", shortAddress(order));
        v.addProperty("createCustomerId", str(order, "userId"));
        v.addProperty("goodsCount", goodsCount(order));
        v.add("goodDetails", goods);
        return v;
    }

    /** An order as the old lists show it. */
    private static JsonObject oldView(JsonObject order) {
        JsonArray products = new JsonArray();
        for (JsonElement g : order.getAsJsonArray("goods")) {
            products.add(o("itemName", str(g.getAsJsonObject(), "goodsName"), "itemCount", str(g.getAsJsonObject(), "goodsNum")));
        }
        return o("id", order.get("id"), "orderSn", str(order, "orderCode"), "logisticNo", str(order, "orderCode"),
                "trackingNumber", str(order, "mailNo"), "mailNo", str(order, "mailNo"), "paltformCode", "YTO", "platformCode", "YTO", "cpCode", "YTO",
                "receiveName", str(order, "receiveName"), "receiveMobile", str(order, "receiveMobile"), "receivePhone", "",
                "receiveAddress", fullReceive(order), "sendName", str(order, "senderName"), "sendMobile", str(order, "senderMobile"),
                "sendAddress", fullSend(order), "createTime", str(order, "createTime"), "printTime", str(order, "printTime"),
                "shortAddress", shortAddress(order), "remark", str(order, "remark"), "weight", str(order, "weight"),
                "agentValue", 0, "supportValue", 0, "apvalue", 0, "products", products);
    }

    /** An applied order as printing needs it. */
    private static JsonObject applyView(JsonObject order) {
        JsonArray goods = new JsonArray();
        for (JsonElement g : order.getAsJsonArray("goods")) {
            goods.add(State.pick(g.getAsJsonObject(), "goodsName", "goodsNum"));
        }
        return o("id", order.get("id"), "userId", str(order, "userId"), "logisticNo", str(order, "orderCode"), "mailNo", str(order, "mailNo"),
                "cpCode", "YTO", "sendName", str(order, "senderName"), "sendMobile", str(order, "senderMobile"), "sendPhone", "",
                "sendCity", str(order, "sendCity"), "sendAddress", str(order, "sendAddress"), "sendFullAddress", fullSend(order),
                "receiveName", str(order, "receiveName"), "receiveMobile", str(order, "receiveMobile"), "receivePhone", "",
                "receiveCity", str(order, "receiveCity"), "receiveAddress", str(order, "receiveAddress"), "receiveFullAddress", fullReceive(order),
                "remark", str(order, "remark"), "createTime", str(order, "createTime"), "printTime", str(order, "printTime"),
                "printNum", str(order, "printNum"), "weight", State.dbl(order, "weight"), "shortAddress", shortAddress(order),
                "promiseType", "", "supportValue", State.dbl(order, "supportPrice"), "apvalue", 0, "agentValue", 0, "errorMsg", "", "goodsInfoList", goods);
    }
}
