/*
 * Stand-in backend (see Backend): platform shops and their waybill balances, material recharge
 * orders (coupons, credit, the A-mode batch order), recharge records and the SMS packages. Paying
 * is a billing service: an order waits unpaid in the cashier until State.pay is called.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.dbl;
import static backend.State.o;
import static backend.State.str;

final class RechargeApi {

    static final String CASHIER = "http://api.example/h5-web/cashier?orderId=";
    static final String CREDIT = "http://api.example/h5-web/credit/home?orderId=";

    static void register(Map<String, Backend.Api> m) {
        m.put("getAddBusinessShopList", r -> {
            JsonArray malls = new JsonArray();
            for (JsonObject mall : r.s.all("malls", "groupId", r.groupId())) {
                JsonObject row = mall.deepCopy();
                JsonObject platform = r.s.find("platforms", "paltformCode", str(mall, "paltformCode"));
                row.addProperty("paltformName", str(platform, "paltformName"));
                row.addProperty("icon", str(platform, "icon"));
                row.addProperty("grantTime", str(mall, "createTime"));
                malls.add(row);
            }
            JsonArray platforms = new JsonArray();
            for (JsonObject platform : r.s.all("platforms", null, null)) {
                platforms.add(platform.deepCopy());
            }
            return o("mallList", PrintApi.page(list(malls), r.num("currentPage", 1), r.num("pageSize", 9999)), "list", platforms);
        });

        m.put("getOrderBalanceList", r -> {
            String groupId = r.groupId();
            JsonObject role = r.s.roleIn(groupId, r.userId);
            JsonArray rows = new JsonArray();
            for (JsonObject kcode : r.s.kcodesOf(groupId)) {
                JsonArray allowed = OrgApi.shopsAllowed(role, str(kcode, "kcode"));
                if (allowed != null) {
                    rows.add(orderBalance(r, kcode, allowed));
                }
            }
            return o("buttonAuth", java.util.Collections.singletonList(
                    o("buttonId", "AB0002", "checked", r.s.holds(role, "buttonAuths", "AB0002"))), "echargeResp", rows);
        });

        m.put("getMallsBalance", r -> {
            JsonObject role = r.s.roleIn(r.groupId(), r.userId);
            JsonArray allowed = OrgApi.shopsAllowed(role, r.str("kcode"));
            JsonArray list = new JsonArray();
            for (JsonObject shop : r.s.all("shops", "kcode", r.str("kcode"))) {
                if (allowed != null && str(shop, "channel").equals(r.str("channel"))
                        && (allowed.size() == 0 || State.contains(allowed, str(shop, "shopId")))) {
                    list.add(balanceView(r.s, shop));
                }
            }
            return o("mallBalanceList", list);
        });

        m.put("realTimeQueryBalance", r -> {
            JsonArray codes = r.p.has("customerCodes") ? r.p.getAsJsonArray("customerCodes") : new JsonArray();
            for (JsonObject shop : r.s.all("shops", "sellerId", r.str("sellerId"))) {
                if (State.contains(codes, str(shop, "kcode")) && str(shop, "channel").equals(r.str("channel"))) {
                    return o("quantity", String.valueOf((long) dbl(shop, "quantity")));
                }
            }
            throw Backend.fail("未查询到该店铺");
        });

        m.put("getRechargePlatformList", r -> {
            Map<String, JsonObject> platforms = new LinkedHashMap<>();
            for (JsonObject shop : r.s.all("shops", "kcode", r.str("kCode"))) {
                platforms.putIfAbsent(str(shop, "platformCode"), o("code", str(shop, "platformCode"), "name", str(shop, "platform")));
            }
            platforms.putIfAbsent("YTO", o("code", "YTO", "name", str(r.s.find("platforms", "paltformCode", "YTO"), "paltformName")));
            return o("platformList", platforms.values());
        });

        m.put("getRechargeShopList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject shop : r.s.all("shops", "kcode", r.str("kCode"))) {
                if (str(shop, "platformCode").equals(r.str("platform")) && str(shop, "shopName").contains(r.str("shopName"))) {
                    JsonObject row = State.pick(shop, "platform", "platformCode", "shopId", "shopName");
                    row.addProperty("checked", false);
                    list.add(row);
                }
            }
            return o("shopList", list);
        });

        m.put("queryMaterielInfo", r -> {
            JsonObject materiel = r.s.db.getAsJsonObject("materiel");
            JsonArray infos = new JsonArray();
            for (JsonElement e : r.p.has("orders") ? r.p.getAsJsonArray("orders") : new JsonArray()) {
                JsonObject order = e.getAsJsonObject();
                JsonObject shop = shop(r, str(order, "kCode"), str(order, "shopId"));
                infos.add(o("kcode", str(shop, "kcode"), "platform", str(shop, "platformCode"), "shopId", str(shop, "shopId"),
                        "shopName", str(shop, "shopName"), "productId", str(materiel, "productId"), "terraceCode", str(shop, "platformCode"),
                        "serviceCode", str(order, "serviceCode").isEmpty() ? "NORMAL" : str(order, "serviceCode"),
                        "unitPrice", str(materiel, "unitPrice")));
            }
            return o("infoList", infos, "rechargeNumList", materiel.get("rechargeNumList"));
        });

        m.put("getRewardCards", r -> {
            String kcode = r.str("customerCode");
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : r.s.all("coupons", "userId", r.userId)) {
                if (!coupon.has("usedBy") && str(coupon, "marketCstCode").equals(kcode)
                        && str(coupon, "endTime").compareTo(State.now()) > 0) {
                    JsonObject row = State.pick(coupon, "activityCode", "marketCstCode", "rewardCode", "rewardType", "balance", "startTime", "endTime");
                    row.addProperty("isSelect", false);
                    coupons.add(row);
                }
            }
            return o("rewardList", coupons, "isRewardView", coupons.size() > 0);
        });

        m.put("queryCreditAmount", r -> {
            JsonObject credit = r.s.find("credits", "kcode", r.str("kCode"));
            if (credit == null) {
                return o("isBranch", false, "isOpen", "0", "hasCredit", false, "creditAmount", 0, "usedCreditAmount", 0,
                        "availableCreditAmount", 0, "jumpUrl", "http://api.example/h5-web/credit/apply?kcode=" + r.str("kCode"));
            }
            double available = dbl(credit, "creditAmount") - dbl(credit, "usedCreditAmount");
            return o("isBranch", credit.get("isBranch"), "isOpen", str(credit, "isOpen"), "hasCredit", available > 0,
                    "creditAmount", dbl(credit, "creditAmount"), "usedCreditAmount", dbl(credit, "usedCreditAmount"),
                    "availableCreditAmount", available, "creditValidDate", "2099-12-31",
                    "jumpUrl", "http://api.example/h5-web/credit/apply?kcode=" + r.str("kCode"));
        });

        m.put("createMaterielOrder", r -> {
            JsonArray orders = r.p.has("orders") ? r.p.getAsJsonArray("orders") : new JsonArray();
            if (orders.size() == 0) {
                throw Backend.fail("请选择充值店铺");
            }
            JsonObject req = orders.get(0).getAsJsonObject();
            JsonObject shop = shop(r, str(req, "kCode"), str(req, "shopId"));
            int count = (int) dbl(req, "rechargeNum");
            if (count <= 0) {
                throw Backend.fail("请输入充值数量");
            }
            double total = count * dbl(r.s.db.getAsJsonObject("materiel"), "unitPrice");
            double deduction = 0;
            JsonArray used = req.has("deductionVolumes") && "true".equals(str(req, "isUseReward")) ? req.getAsJsonArray("deductionVolumes") : new JsonArray();
            for (JsonElement e : used) {
                JsonObject coupon = r.s.find("coupons", "rewardCode", str(e.getAsJsonObject(), "rewardCode"));
                if (coupon == null || coupon.has("usedBy") || !str(coupon, "userId").equals(r.userId)) {
                    throw Backend.fail("优惠券不可用");
                }
                deduction += dbl(coupon, "balance");
                coupon.addProperty("usedBy", r.userId);
            }
            double payable = Math.max(0, total - deduction);
            JsonObject order = newOrder(r, shop, count, total, payable);
            if ("3".equals(r.str("arrivalType"))) {
                JsonObject credit = r.s.find("credits", "kcode", str(shop, "kcode"));
                if (credit == null || dbl(credit, "creditAmount") - dbl(credit, "usedCreditAmount") < payable) {
                    throw Backend.fail("可用额度不足");
                }
                credit.addProperty("usedCreditAmount", dbl(credit, "usedCreditAmount") + payable);
                r.s.pay(str(order, "orderId"));
                return o("aModeOrderId", str(order, "orderId"), "confirmFinanceUrl", CREDIT + str(order, "orderId"), "retCode", "0000");
            }
            if (payable == 0) {
                r.s.pay(str(order, "orderId"));
            }
            // A shop order is paid from the app's waiting page, which asks getCreditAuthInfo for the cashier.
            return o("aModeOrderId", str(order, "orderId"), "confirmFinanceUrl", "", "retCode", "0000");
        });

        m.put("queryBillNum", r -> o("rechargeNumList", r.s.db.getAsJsonObject("materiel").get("billNumList")));

        m.put("queryThermalPaperTypes", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : r.s.db.getAsJsonObject("materiel").getAsJsonArray("thermalPapers")) {
                types.add(State.pick(e.getAsJsonObject(), "materialCode", "materialName", "isControl"));
            }
            return types;
        });

        m.put("createAModeOrder", r -> {
            JsonArray shops = r.p.has("rechargeShopInfoList") ? r.p.getAsJsonArray("rechargeShopInfoList") : new JsonArray();
            if (shops.size() == 0) {
                throw Backend.fail("请选择充值店铺");
            }
            double total = 0;
            int count = 0;
            JsonObject first = null;
            for (JsonElement e : shops) {
                JsonObject line = e.getAsJsonObject();
                JsonObject shop = shop(r, r.str("kcode"), str(line, "shopId"));
                first = first == null ? shop : first;
                count += (int) dbl(line, "rechargeNum");
                total += dbl(line, "rechargeNum") * dbl(line, "unitPrice");
            }
            JsonObject paper = r.p.has("rechargeThermalPaperInfo") ? r.p.getAsJsonObject("rechargeThermalPaperInfo") : new JsonObject();
            total += dbl(paper, "rechargeNum") * dbl(paper, "unitPrice");
            if (Math.abs(total - dbl(r.p, "totalAmount")) > 0.05) {
                throw Backend.fail("订单金额有误");
            }
            JsonObject order = newOrder(r, first, count, total, total);
            order.add("lines", shops.deepCopy());
            return o("aModeOrderId", str(order, "orderId"), "confirmFinanceUrl", total > 0 ? CASHIER + str(order, "orderId") : "", "retCode", "0000");
        });

        m.put("getCreditAuthInfo", r -> {
            JsonObject order = r.s.find("rechargeOrders", "orderId", r.str("orderId"));
            if (order == null) {
                throw Backend.fail("订单不存在");
            }
            return State.json(("WAIT_PAY".equals(str(order, "status")) ? CASHIER : CREDIT) + str(order, "orderId"));
        });

        m.put("getRechargeRecords", r -> {
            List<JsonObject> mine = r.s.all("rechargeOrders", "userId", r.userId);
            mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            int pageNum = Math.max(r.num("currentPage", 1), 1), pageSize = r.num("pageSize", 10);
            JsonArray rows = new JsonArray();
            for (JsonObject order : PrintApi.page(mine, pageNum, pageSize)) {
                rows.add(State.pick(order, "orderId", "account", "createTime", "kcode", "platform", "price", "rechargeNum", "shopName", "totalPrice", "status"));
            }
            int pages = (mine.size() + pageSize - 1) / pageSize;
            return o("orderList", o("list", rows, "pageNum", pageNum, "pageSize", pageSize, "total", mine.size(), "pages", pages,
                    "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages));
        });

        m.put("getRechargeItems", r -> r.s.list("smsGoods").deepCopy());

        m.put("createSmsOrder", r -> {
            JsonObject goods = r.s.find("smsGoods", "id", r.str("goodsId"));
            if (goods == null) {
                throw Backend.fail("请选择充值套餐");
            }
            String orderId = r.s.nextId("SO");
            r.s.list("smsOrders").add(o("orderId", orderId, "userId", r.userId, "goodsId", str(goods, "id"),
                    "amount", dbl(goods, "salesPrice"), "status", "3", "createTime", State.now()));
            return o("orderId", orderId, "orderInfo", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + str(goods, "salesPrice") + "&subject=" + str(goods, "goodsName"));
        });

        m.put("getPayStatus", r -> {
            JsonObject order = r.s.find("smsOrders", "orderId", r.str("orderId"));
            if (order == null || !str(order, "userId").equals(r.userId)) {
                throw Backend.fail("订单不存在");
            }
            return o("orderId", str(order, "orderId"), "status", str(order, "status"));
        });
    }

    private static JsonObject newOrder(Backend.Req r, JsonObject shop, int count, double total, double payable) {
        JsonObject order = o("orderId", r.s.nextId("RO"), "userId", r.userId, "kcode", str(shop, "kcode"), "shopId", str(shop, "shopId"),
                "platform", str(shop, "platform"), "shopName", str(shop, "shopName"), "rechargeNum", count,
                "price", dbl(r.s.db.getAsJsonObject("materiel"), "unitPrice"), "totalPrice", total, "payable", payable,
                "account", str(r.user(), "mobile"), "status", "WAIT_PAY", "createTime", State.now());
        r.s.list("rechargeOrders").add(order);
        return order;
    }

    /**
     * A shop of the customer code, by its shop id or its seller id (the balance detail names shops
     * by seller); the code's own waybills (shop id = the code) count as one.
     */
    private static JsonObject shop(Backend.Req r, String kcode, String shopId) {
        for (JsonObject shop : r.s.all("shops", "kcode", kcode)) {
            if (str(shop, "shopId").equals(shopId) || str(shop, "sellerId").equals(shopId)) {
                return shop;
            }
        }
        throw Backend.fail("店铺不存在");
    }

    private static JsonObject balanceView(State s, JsonObject shop) {
        JsonObject kcode = s.find("kcodes", "kcode", str(shop, "kcode"));
        return o("branchCode", str(kcode, "branchCode"), "channel", str(shop, "channel"), "isRecharge", str(shop, "isRecharge"),
                "quantity", String.valueOf((long) dbl(shop, "quantity")), "sellerId", str(shop, "sellerId"), "sellerNick", str(shop, "sellerNick"));
    }

    /** One customer code's balances: one row per platform, the code's own waybills to recharge. */
    private static JsonObject orderBalance(Backend.Req r, JsonObject kcode, JsonArray allowed) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject shop : r.s.all("shops", "kcode", str(kcode, "kcode"))) {
            if (allowed.size() > 0 && !State.contains(allowed, str(shop, "shopId"))) {
                continue;
            }
            String platform = str(shop, "platformCode");
            JsonObject row = rows.computeIfAbsent(platform, p -> o("channel", str(shop, "channel"), "key", str(shop, "platform"),
                    "value", "0", "platformCode", p, "platformName", str(shop, "platform"), "serviceCode", "NORMAL",
                    "next", "YTO".equals(p) ? "2" : "1"));
            row.addProperty("value", String.valueOf((long) (dbl(row, "value") + dbl(shop, "quantity"))));
        }
        String code = str(kcode, "kcode");
        JsonObject balance = o("code", code, "name", str(kcode, "kname"), "fullName", str(kcode, "orgName"),
                "companyCode", str(kcode, "companyCode"), "customId", code,
                "printKey", PrintApi.printKeyVerified(r.s, r.userId, code) ? "Y" : "N",
                "commonWaybillCount", rows.containsKey("YTO") ? str(rows.get("YTO"), "value") : "0", "codWaybillCount", "0",
                "hasYTOCod", kcode.get("hasYTOCod"), "isHasRecharge", true, "balanceList", rows.values());
        if (kcode.get("aMode").getAsBoolean()) {
            balance.add("amodeInfo", o("kCode", code, "kName", str(kcode, "kname"), "isAMode", true, "hasYTOCod", kcode.get("hasYTOCod"),
                    "platformCode", "YTO", "platformName", "自有平台", "shopId", code, "shopName", code + "-" + str(kcode, "kname"),
                    "shopPlatform", "自有平台", "text", "A模式客户", "isBlackList", kcode.get("blackList"),
                    "dataInfo", o("customerInfoDto", o("branchCode", str(kcode, "branchCode"), "branchName", str(kcode, "branchName"),
                                    "customerCode", code, "customerName", str(kcode, "kname"), "id", "MDM-" + code,
                                    "paperRatio", "1", "paperRatioType", "1", "settleType", "1"),
                            "stlFeeCustomerDto", o("paperUnitPrice", kcode.get("paperUnitPrice"), "syMatUnitPrice", kcode.get("syMatUnitPrice")))));
        }
        return balance;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
