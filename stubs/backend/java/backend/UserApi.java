/*
 * Stand-in backend (see Backend): accounts, sign-in by password or SMS code, captchas, the user's
 * profile, the boot ad and the app-version check.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import static backend.State.o;
import static backend.State.str;

final class UserApi {

    static final int REGISTER = 1, LOGIN = 2, MODIFY_PHONE = 3, MODIFY_PASSWORD = 6;
    /** Failed sign-ins of one mobile after which an image code is asked for. */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    static void register(Map<String, Backend.Api> m, Set<String> open) {
        open.add("getGraphicsInfo");
        open.add("sendSmsCode");
        open.add("accountLogin");
        open.add("smsCodeLogin");
        open.add("checkSmsCode");
        open.add("register");
        open.add("modifyPassword");
        open.add("getBootMap");
        open.add("checkAppVersion");

        m.put("getGraphicsInfo", r -> {
            if (!needsCaptcha(r, r.str("mobile"))) {
                return o("isShow", "N", "graphicsKey", "", "graphicsCodeImage", "");
            }
            JsonObject captcha = captcha(r);
            captcha.addProperty("isShow", "Y");
            return captcha;
        });

        m.put("sendSmsCode", r -> {
            String mobile = r.str("mobile");
            int type = r.num("smsType", 0);
            if (!mobile.matches("1\\d{10}")) {
                throw Backend.fail("手机号格式不正确");
            }
            JsonObject user = r.s.find("users", "mobile", mobile);
            if ((type == REGISTER || type == MODIFY_PHONE) && user != null) {
                throw Backend.fail("该手机号已注册");
            }
            if ((type == LOGIN || type == MODIFY_PASSWORD) && user == null) {
                throw Backend.fail("该手机号未注册");
            }
            if (needsCaptcha(r, mobile) && !captchaPasses(r)) {
                r.message = "图形验证码错误";
                JsonObject refused = captcha(r);
                refused.addProperty("smsKey", "");
                return refused;
            }
            String key = r.s.nextId("SK");
            r.s.sms.put(key, new String[]{mobile, r.s.digits(6), String.valueOf(type)});
            r.message = "验证码已发送";
            return o("smsKey", key, "graphicsKey", "", "graphicsCodeImage", "");
        });

        m.put("accountLogin", r -> {
            String mobile = r.str("userName");
            if (needsCaptcha(r, mobile) && !captchaPasses(r)) {
                return refusal(r, "请输入正确的图形验证码");
            }
            JsonObject user = r.s.find("users", "mobile", mobile);
            if (user == null || !str(user, "password").equals(r.str("password"))) {
                return loginFailed(r, mobile, "账号或密码错误");
            }
            return signIn(r, user);
        });

        m.put("smsCodeLogin", r -> {
            String mobile = r.str("userName");
            if (needsCaptcha(r, mobile) && !captchaPasses(r)) {
                return refusal(r, "请输入正确的图形验证码");
            }
            if (!smsPasses(r, mobile, LOGIN)) {
                return loginFailed(r, mobile, "短信验证码错误");
            }
            JsonObject user = r.s.find("users", "mobile", mobile);
            if (user == null) {
                throw Backend.fail("该手机号未注册");
            }
            r.s.sms.remove(r.str("smsKey"));
            return signIn(r, user);
        });

        m.put("checkSmsCode", r -> {
            String mobile = r.str("mobile");
            if (!smsPasses(r, mobile, r.num("smsType", REGISTER))) {
                return refusal(r, "短信验证码错误");
            }
            return o("status", 0, "message", "验证成功", "mobile", mobile);
        });

        m.put("register", r -> {
            String mobile = r.str("userName");
            checkNewPassword(r);
            if (!smsPasses(r, mobile, REGISTER)) {
                throw Backend.fail("短信验证码错误");
            }
            if (r.s.find("users", "mobile", mobile) != null) {
                throw Backend.fail("该手机号已注册");
            }
            r.s.sms.remove(r.str("smsKey"));
            JsonObject user = o("userId", r.s.nextId("U"), "mobile", mobile, "password", r.str("password"),
                    "nickName", "", "username", mobile, "level", "0", "alipayCode", "");
            r.s.list("users").add(user);
            OrgApi.newOrganize(r.s, str(user, "userId"), mobile + "的组织", true);
            r.message = "注册成功";
            return null;
        });

        m.put("modifyPassword", r -> {
            String mobile = r.str("userName");
            checkNewPassword(r);
            JsonObject user = r.s.find("users", "mobile", mobile);
            if (user == null || !smsPasses(r, mobile, MODIFY_PASSWORD)) {
                throw Backend.fail("短信验证码错误");
            }
            r.s.sms.remove(r.str("smsKey"));
            user.addProperty("password", r.str("password"));
            r.s.loginFailures.remove(mobile);
            r.message = "密码修改成功";
            return null;
        });

        m.put("modifyPhoneNum", r -> {
            String mobile = r.str("mobile");
            if (!smsPasses(r, mobile, MODIFY_PHONE)) {
                return refusal(r, "短信验证码错误");
            }
            if (r.s.find("users", "mobile", mobile) != null) {
                throw Backend.fail("该手机号已注册");
            }
            r.s.sms.remove(r.str("smsKey"));
            r.user().addProperty("mobile", mobile);
            return o("status", 0, "message", "手机号修改成功", "mobile", mobile);
        });

        m.put("getUserInfo", r -> {
            JsonObject info = userInfo(r.s, r.user(), r.headers.get("authorization"));
            info.addProperty("groupId", r.groupId());
            return info;
        });

        m.put("modifyNickName", r -> {
            String nickName = r.str("nickName").trim();
            if (nickName.isEmpty()) {
                throw Backend.fail("昵称不能为空");
            }
            r.user().addProperty("nickName", nickName);
            r.message = "昵称修改成功";
            return null;
        });

        m.put("checkIsHasNickName", r -> o("iSsetNickName", !str(r.user(), "nickName").isEmpty()));

        m.put("getImToken", r -> o("accid", r.userId, "token", ImApi.imToken(r.userId, str(r.user(), "nickName"))));

        m.put("getUserZhiFuBaoInfo", r -> {
            JsonObject user = r.str("userCode").isEmpty() ? r.user() : r.s.user(r.str("userCode"));
            return o("alipayCode", user == null ? "" : str(user, "alipayCode"));
        });

        m.put("getUserEquity", r -> {
            JsonObject user = r.str("loginId").isEmpty() ? r.user() : r.s.user(r.str("loginId"));
            return o("level", user == null ? "0" : str(user, "level"));
        });

        m.put("reportAcStatistical", r -> {
            JsonObject launch = r.p.deepCopy();
            launch.addProperty("time", State.now());
            r.s.list("launches").add(launch);
            return null;
        });

        m.put("getBootMap", r -> {
            JsonObject ad = findAd(r.s, "BOOT", r.str("phoneType"));
            return ad == null ? null : State.pick(ad, "pictureUrl", "isShow", "redirectUrl");
        });

        m.put("checkAppVersion", r -> {
            JsonObject latest = r.s.db.getAsJsonObject("appVersion");
            return newer(str(latest, "softwareVersion"), r.str("softwareVersion")) ? latest.deepCopy() : null;
        });

        m.put("scanLogin", r -> {
            String mark = r.str("mark");
            if (!mark.startsWith("Steward_Authorized_Login#") || mark.length() <= "Steward_Authorized_Login#".length()) {
                throw Backend.fail("二维码已失效");
            }
            r.s.list("webLogins").add(o("mark", mark, "userId", r.userId, "time", State.now()));
            r.message = "登录成功";
            return null;
        });
    }

    /** The profile the app keeps as its session: it carries the caller's own token. */
    static JsonObject userInfo(State s, JsonObject user, String token) {
        JsonObject info = State.pick(user, "userId", "username", "nickName", "mobile");
        info.addProperty("status", 0);
        info.addProperty("token", token);
        info.addProperty("orderTraceToken", s.newJwt(str(user, "userId")));
        info.addProperty("orderTraceTokenExpireTime", java.time.LocalDateTime.now().plusHours(2).format(State.TIME));
        info.addProperty("photoUrl", "http://api.example/images/avatar-" + str(user, "userId") + ".png");
        info.addProperty("groupId", s.defaultGroupId(str(user, "userId")));
        return info;
    }

    static JsonObject findAd(State s, String moduleId, String menuCode) {
        for (JsonObject ad : s.all("ads", "moduleId", moduleId)) {
            if (str(ad, "menuCode").equals(menuCode)) {
                return ad;
            }
        }
        return null;
    }

    private static JsonElement signIn(Backend.Req r, JsonObject user) {
        r.s.loginFailures.remove(str(user, "mobile"));
        JsonObject info = userInfo(r.s, user, r.s.newSession(str(user, "userId")));
        info.addProperty("message", "登录成功");
        r.message = "登录成功";
        return info;
    }

    /** A failed sign-in: a plain failure, or, once an image code is needed, a reply carrying one. */
    private static JsonElement loginFailed(Backend.Req r, String mobile, String message) {
        r.s.loginFailures.merge(mobile, 1, Integer::sum);
        if (!needsCaptcha(r, mobile)) {
            throw Backend.fail(message);
        }
        return refusal(r, message);
    }

    /** Status 1: the call is refused and a new image code comes with the reply. */
    private static JsonElement refusal(Backend.Req r, String message) {
        JsonObject reply = captcha(r);
        reply.addProperty("status", 1);
        reply.addProperty("message", message);
        r.message = message;
        return reply;
    }

    private static JsonObject captcha(Backend.Req r) {
        String key = r.s.newCaptcha();
        return o("graphicsKey", key, "graphicsCodeImage", "http://api.example/captcha/" + key + ".png");
    }

    private static boolean needsCaptcha(Backend.Req r, String mobile) {
        return r.s.loginFailures.getOrDefault(mobile, 0) >= FAILURES_BEFORE_CAPTCHA;
    }

    /** The image code matches the one its key was issued with; a key serves one try. */
    private static boolean captchaPasses(Backend.Req r) {
        String code = r.s.captchas.remove(r.str("graphicsKey"));
        return code != null && code.equalsIgnoreCase(r.str("graphicsCode"));
    }

    private static boolean smsPasses(Backend.Req r, String mobile, int type) {
        String[] sent = r.s.sms.get(r.str("smsKey"));
        return sent != null && sent[0].equals(mobile) && sent[1].equals(r.str("smsCode")) && sent[2].equals(String.valueOf(type));
    }

    private static void checkNewPassword(Backend.Req r) {
        String password = r.str("password");
        if (password.length() < 8 || password.length() > 20) {
            throw Backend.fail("请输入8-20位密码");
        }
    }

    /** Whether version a is later than b, compared number by number. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
