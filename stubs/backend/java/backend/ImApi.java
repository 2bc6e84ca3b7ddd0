/*
 * Stand-in backend (see Backend): the IM module's hosts. The push host (push.example:30005/
 * im-message-api/) keeps the push configuration, push logs, prompts, robot confirmations, auto
 * replies and settings; the steward host (api.example/steward-api/) the stations, waybill digests,
 * nicknames, roles, IM tokens and the JWT refresh. Replies are the IM beans: status 0 = success.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.nimlib.server.ImServer;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.o;
import static backend.State.str;

final class ImApi {

    /** The JWT refresh: by the "token" header (a JWT or the app's token), or by an account signed in to the app. */
    static final String JWT_REFRESH = "steward/user/transferRefreshAccidToken";

    static void register(Map<String, Backend.Api> m) {
        m.put("push/v1/im/pushconfig/queryAllConfigApp", r -> ok(r.s.list("im.pushConfig").deepCopy()));

        m.put("push/v1/im/pushlog/queryRecentFromAccidsApp", r -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject log : logsOf(r)) {
                JsonObject last = latest.get(str(log, "fromAccid"));
                if (last == null || str(log, "createTime").compareTo(str(last, "latestTime")) > 0) {
                    latest.put(str(log, "fromAccid"), o("fromAccid", str(log, "fromAccid"), "msgType", log.get("msgType"),
                            "subType", str(log, "subType"), "latestTime", str(log, "createTime"),
                            "latestTimeStamp", stamp(str(log, "createTime")), "content", str(log, "content")));
                }
            }
            return ok(State.json(latest.values()));
        });

        m.put("push/v1/im/pushlog/pageQueryRecentLogsApp", r -> {
            long before = r.p.has("createTimeStamp") ? r.p.get("createTimeStamp").getAsLong() : Long.MAX_VALUE;
            List<JsonObject> logs = logsOf(r);
            logs.removeIf(log -> !str(log, "fromAccid").equals(r.str("fromAccid")) || stamp(str(log, "createTime")) >= before);
            logs.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            JsonArray list = new JsonArray();
            for (JsonObject log : PrintApi.page(logs, r.num("pageNo", 1), r.num("limit", 50))) {
                JsonObject row = log.deepCopy();
                row.remove("toUserId");
                row.addProperty("createTimeStamp", stamp(str(log, "createTime")));
                list.add(row);
            }
            return ok(o("list", list));
        });

        m.put("push/v1/im/pushconfig/queryPromptByChannel", r -> {
            JsonArray prompts = new JsonArray();
            for (JsonObject prompt : r.s.all("im.prompts", "channel", r.headers.getOrDefault("channel", ""))) {
                prompts.add(prompt.deepCopy());
            }
            return ok(prompts);
        });

        for (String action : new String[]{"ask", "urge", "unblock", "change", "return", "falseReport", "status"}) {
            m.put("push/v1/im/app/robot-confirm/" + action, r -> {
                JsonObject confirm = r.s.find("im.robotConfirms", "id", r.str("id"));
                if (confirm == null || !str(confirm, "waybillNo").equals(r.str("waybillNo"))) {
                    return refused("消息不存在");
                }
                if (!"0".equals(str(confirm, "status"))) {
                    return refused("该消息已处理");
                }
                if (action.equals("status")) {
                    return o("status", 0, "message", "待处理");
                }
                if (action.equals("change") && (r.str("receiveAddress").isEmpty() || r.str("receiverName").isEmpty() || r.str("receiverTel").isEmpty())) {
                    return refused("请填写完整的收件信息");
                }
                confirm.addProperty("status", action);
                confirm.addProperty("by", r.userId);
                return o("status", 0, "message", "操作成功");
            });
        }

        m.put("push/v1/im/app/findAutoReply", r -> {
            JsonObject reply = r.s.find("im.autoReply", "userCode", r.str("userCode"));
            return ok(reply == null ? o("userCode", r.str("userCode"), "autoReplyStatus", false, "message", "") : reply.deepCopy());
        });

        m.put("push/v1/im/app/updateAutoReply", r -> {
            JsonObject reply = upsert(r.s, "im.autoReply", "userCode", r.str("userCode"));
            reply.add("autoReplyStatus", r.p.has("autoReplyStatus") ? r.p.get("autoReplyStatus") : State.json(false));
            reply.addProperty("message", r.str("message"));
            return o("status", 0, "message", "保存成功");
        });

        m.put("push/v1/im/app/updateUserSoundSetting", r -> {
            upsert(r.s, "im.soundSettings", "userCode", r.str("userCode")).addProperty("soundType", r.str("soundType"));
            return o("status", 0, "message", "保存成功");
        });

        m.put("push/v1/im/app/smartCustom/switch", r -> {
            upsert(r.s, "im.robotSwitches", "tid", r.str("tid")).add("switchOpen", r.p.get("switchOpen"));
            return o("status", 0, "message", "设置成功");
        });

        m.put("push/v1/im/app/smartCustom/updateTeamToSmart", r -> {
            JsonObject kcode = r.s.find("kcodes", "kcode", r.str("kcode"));
            if (kcode == null || !str(kcode, "printSecret").equals(r.str("printSecret"))) {
                return refused("客户编码或密钥错误");
            }
            upsert(r.s, "im.robotSwitches", "tid", r.str("tid")).addProperty("kcode", r.str("kcode"));
            return o("status", 0, "message", "设置成功");
        });

        m.put("push/v1/im/pushlog/search/yzuserApp", r -> {
            JsonObject station = r.s.find("im.yiStations", "code", r.str("code"));
            List<JsonObject> users = new java.util.ArrayList<>();
            if (station != null) {
                for (JsonElement e : station.getAsJsonArray("users")) {
                    users.add(e.getAsJsonObject());
                }
            }
            return ok(o("yizhanList", o("list", PrintApi.page(users, r.num("pageNum", 1), r.num("pageSize", 20)), "total", users.size())));
        });

        m.put("steward/v1/returnAndforward/getWaybillDigest", r -> {
            JsonObject waybill = r.s.find("im.waybills", "waybillNo", r.str("waybillNo").toUpperCase());
            return waybill == null ? new JsonObject() : o(str(waybill, "waybillNo"),
                    State.pick(waybill, "sourceOrgCode", "sourceOrgName", "deliveryOrgCode", "deliveryOrgName", "desOrgCode", "desOrgName"));
        });

        m.put("steward/v2/netease/user/onlineState/stationForApp", r -> {
            JsonObject station = r.s.find("im.stations", "stationCode", r.str("value"));
            List<JsonObject> users = new java.util.ArrayList<>();
            if (station != null) {
                for (JsonElement e : station.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject().deepCopy();
                    user.addProperty("stationName", str(station, "stationName"));
                    user.addProperty("stationCode", str(station, "stationCode"));
                    users.add(user);
                }
            }
            return ok(o("stationList", PrintApi.page(users, r.num("pageNum", 1), r.num("pageSize", 100))));
        });

        m.put("steward/gis/search", r -> {
            JsonArray found = new JsonArray();
            for (JsonObject station : r.s.all("im.stations", null, null)) {
                if (str(station, "stationName").contains(r.str("addrName")) || str(station, "org_address").contains(r.str("addrName"))) {
                    JsonObject row = State.pick(station, "hotline", "cs_phone", "take_phone", "complaints_phone", "org_address");
                    row.addProperty("org_name", str(station, "stationName"));
                    found.add(row);
                }
            }
            return ok(o("data", found));
        });

        m.put("steward/v2/netease/getGroupUser", r -> {
            JsonObject waybill = r.s.find("im.waybills", "waybillNo", r.str("waybillNo").toUpperCase());
            if (waybill == null) {
                return refused("未查询到该运单");
            }
            return ok(o("userlist", waybill.get("groupUsers")));
        });

        m.put("steward/v1/yj/token", r -> {
            String account = r.str("account").isEmpty() ? r.userId : r.str("account");
            return ok(o("account", account, "token", imToken(account, null)));
        });

        m.put("steward/v2/netease/getUserOrStationForApp", r -> {
            String value = r.str("value");
            JsonArray users = new JsonArray();
            JsonArray stations = new JsonArray();
            for (JsonObject station : r.s.all("im.stations", null, null)) {
                boolean stationHit = str(station, "stationName").contains(value) || str(station, "stationCode").equals(value);
                if (stationHit) {
                    stations.add(o("type", "station", "stationCode", str(station, "stationCode"), "stationName", str(station, "stationName")));
                }
                for (JsonElement e : station.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    if (stationHit || str(user, "userName").contains(value) || str(user, "userCode").equals(value)) {
                        users.add(o("type", "user", "userCode", str(user, "userCode"), "userName", str(user, "userName"),
                                "stationCode", str(station, "stationCode"), "stationName", str(station, "stationName")));
                    }
                }
            }
            return ok(o("userList", users, "stationList", stations));
        });

        m.put("steward/v1/steward/cus/getNickName", r -> {
            JsonArray nickList = new JsonArray();
            for (JsonObject nick : r.s.all("im.nickNames", "userCode", r.userId)) {
                nickList.add(nick.deepCopy());
            }
            return ok(o("result", o("nickList", nickList)));
        });

        m.put("steward/v1/steward/cus/operNickName", r -> {
            JsonObject nick = null;
            for (JsonObject mine : r.s.all("im.nickNames", "userCode", r.userId)) {
                if (str(mine, "userId").equals(r.str("userId"))) {
                    nick = mine;
                }
            }
            if (nick == null) {
                r.s.list("im.nickNames").add(nick = o("userCode", r.userId, "userId", r.str("userId")));
            }
            nick.addProperty("nickName", r.str("nickName"));
            return o("status", 0, "message", "备注成功");
        });

        m.put("steward/v2/netease/findRolesForApp", r -> {
            JsonObject roles = r.s.find("im.roles", "accid", r.str("accid"));
            return ok(roles == null ? o("custServiceRole", new JsonArray(), "financeRole", new JsonArray())
                    : State.pick(roles, "custServiceRole", "financeRole"));
        });

        m.put(JWT_REFRESH, r -> ok(o("jwtToken", r.s.newJwt(r.userId),
                "expireTime", LocalDateTime.now().plusHours(2).format(State.TIME))));
    }

    /** A login token the IM service issued for the account (registered with its name when new). */
    static String imToken(String account, String name) {
        if (ImServer.get().findAccount(account) == null) {
            ImServer.get().registerAccount(account, name == null || name.isEmpty() ? account : name, null, null);
        }
        return ImServer.get().issueToken(account);
    }

    private static JsonObject ok(JsonElement data) {
        return o("status", 0, "message", "成功", "data", data);
    }

    private static JsonObject refused(String message) {
        return o("status", 1, "message", message);
    }

    private static List<JsonObject> logsOf(Backend.Req r) {
        return r.s.all("im.pushLogs", "toUserId", r.userId);
    }

    private static JsonObject upsert(State s, String list, String key, String value) {
        JsonObject record = s.find(list, key, value);
        if (record == null) {
            s.list(list).add(record = o(key, value));
        }
        return record;
    }

    private static long stamp(String time) {
        return State.time(time).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
