/*
 * Stand-in backend (see Backend): the home, print and "Me" menus (as the caller's role allows),
 * the home statistics, news, floating ad, message routes, complaints and returned packages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.State.o;
import static backend.State.str;

final class HomeApi {

    static void register(Map<String, Backend.Api> m) {
        m.put("getHomeMenu", r -> o("menuList", menus(r, "HOME")));
        m.put("queryHomeMenuList", r -> o("menuList", menus(r, "HOME")));
        m.put("getHomeStatistics", r -> o("menuList", menus(r, "STAT")));
        m.put("getMeMenuList", r -> o("ownMenuList", menus(r, r.str("moduleId"))));
        m.put("queryMeMenu", r -> o("ownMenuList", menus(r, r.str("moduleId"))));

        m.put("getNewsList", r -> {
            List<JsonObject> news = r.s.all("news", null, null);
            news.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            JsonArray page = new JsonArray();
            for (JsonObject item : PrintApi.page(news, r.num("pageNum", 1), r.num("pageSize", 10))) {
                JsonObject row = State.pick(item, "newsId", "title", "image", "link");
                row.addProperty("rptDate", str(item, "createTime").substring(0, 10));
                page.add(row);
            }
            return o("customerInformationDataList", page, "total", news.size());
        });

        m.put("getDiagAndSuspensionAdMap", r -> {
            JsonObject ad = UserApi.findAd(r.s, r.str("moduleId"), r.str("menuCode"));
            return ad == null ? null : State.pick(ad, "pictureUrl", "isShow", "redirectUrl");
        });

        m.put("getYDRoutUrl", r -> {
            JsonObject route = r.s.find("ydRoutes", "type", r.str("type"));
            if (route == null) {
                throw Backend.fail("消息类型不支持");
            }
            List<String> waybillNos = new ArrayList<>();
            for (JsonElement e : r.p.has("waybillNos") ? r.p.getAsJsonArray("waybillNos") : new JsonArray()) {
                waybillNos.add(e.getAsString());
            }
            if (waybillNos.isEmpty()) {
                throw Backend.fail("运单号不能为空");
            }
            // The route page of the waybills given: their numbers follow the page's path.
            return o("url", str(route, "url") + "/" + String.join(",", waybillNos));
        });

        m.put("evaluateComplaint", r -> {
            JsonObject complaint = r.s.find("complaints", "complaintId", r.str("complaintId"));
            if (complaint == null) {
                throw Backend.fail("投诉单不存在");
            }
            if (!str(complaint, "evaluateResult").isEmpty()) {
                throw Backend.fail("该投诉已评价");
            }
            complaint.addProperty("evaluateResult", r.str("evaluateResult"));
            complaint.addProperty("evaluateResultDesc", r.str("evaluateResultDesc"));
            complaint.addProperty("evaluaterName", r.str("evaluaterName"));
            r.message = "评价成功";
            return null;
        });

        m.put("confirmReturnPackage", r -> {
            for (JsonObject returned : r.s.all("returnPackages", "waybillNo", r.str("waybillNo"))) {
                if (str(returned, "groupId").equals(r.groupId())) {
                    if (returned.get("signed").getAsBoolean()) {
                        throw Backend.fail("该件已签收");
                    }
                    returned.addProperty("signed", true);
                    returned.addProperty("signedBy", r.userId);
                    r.message = "签收成功";
                    return null;
                }
            }
            throw Backend.fail("未找到该退回件");
        });
    }

    /**
     * The menus of one module. Page links and statistics show to everyone; the feature menus only
     * as far as the caller's role in the group holds their codes.
     */
    private static JsonArray menus(Backend.Req r, String moduleId) {
        String groupId = r.groupId();
        JsonObject role = groupId.isEmpty() ? null : r.s.roleIn(groupId, r.userId);
        boolean guarded = moduleId.equals("HOME") || moduleId.equals("PRINT") || moduleId.equals("MINE");
        JsonArray list = new JsonArray();
        for (JsonObject menu : r.s.all("menus", "moduleId", moduleId)) {
            String code = str(menu, "menuCode");
            if (guarded && !r.s.holds(role, "menuAuths", code)) {
                continue;
            }
            JsonObject row = State.pick(menu, "menuCode", "menuName", "moduleId", "isRedirect", "redirectFullUrl");
            row.addProperty("keyId", code);
            row.addProperty("redirectUrl", str(menu, "redirectFullUrl"));
            row.addProperty("imageFullUrl", "http://api.example/images/menu-" + code + ".png");
            row.addProperty("isOpen", !menu.has("isOpen") || menu.get("isOpen").getAsBoolean());
            row.addProperty("status", "1");
            if (menu.has("count")) {
                row.addProperty("countValue", String.valueOf(count(r.s, groupId, str(menu, "count"))));
            }
            list.add(row);
        }
        return list;
    }

    private static long count(State s, String groupId, String what) {
        long n = 0;
        if (what.equals("balance")) {
            for (JsonObject kcode : s.kcodesOf(groupId)) {
                for (JsonObject shop : s.all("shops", "kcode", str(kcode, "kcode"))) {
                    n += (long) State.dbl(shop, "quantity");
                }
            }
            return n;
        }
        String today = LocalDate.now().toString();
        for (JsonObject order : s.all("orders", "groupId", groupId)) {
            boolean printed = "PRINTED_ORDER".equals(str(order, "printStatus"));
            if (what.equals("waitPrint") ? !printed : printed && str(order, "printTime").startsWith(today)) {
                n++;
            }
        }
        return n;
    }
}
