/*
 * Stand-in backend (see Backend): organisations, employees, roles and their powers, invites,
 * teams, and the customer codes bound to an organisation.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.o;
import static backend.State.str;

final class OrgApi {

    static final int EMPLOYEES_PER_PAGE = 20;
    static final int OWN_ORGANIZES_MAX = 3;

    static void register(Map<String, Backend.Api> m) {
        m.put("getOrganizeList", r -> {
            List<JsonObject> groups = r.s.groupsOf(r.userId);
            JsonArray list = new JsonArray();
            for (JsonObject org : groups) {
                boolean wanted = r.str("groupId").isEmpty() ? !"Y".equals(r.str("isDefaultGroup")) || org == groups.get(0)
                        : str(org, "groupId").equals(r.str("groupId"));
                if (wanted) {
                    list.add(organizeView(r.s, org, r.userId));
                }
            }
            return o("groupsList", list);
        });

        m.put("queryOrganizeList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject org : r.s.groupsOf(r.userId)) {
                list.add(organizeView(r.s, org, r.userId));
            }
            return o("groupsList", list);
        });

        m.put("checkCreateOrganizeValid", r -> o("flag", r.s.all("organizes", "creatorId", r.userId).size() < OWN_ORGANIZES_MAX));

        m.put("createOrganize", r -> {
            String name = r.str("groupName").trim();
            if (name.isEmpty()) {
                throw Backend.fail("组织名称不能为空");
            }
            if (r.s.all("organizes", "creatorId", r.userId).size() >= OWN_ORGANIZES_MAX) {
                throw Backend.fail("最多可创建" + OWN_ORGANIZES_MAX + "个组织");
            }
            for (JsonObject org : r.s.groupsOf(r.userId)) {
                if (str(org, "groupName").equals(name)) {
                    throw Backend.fail("组织名称已存在");
                }
            }
            JsonObject org = newOrganize(r.s, r.userId, name, "Y".equals(r.str("isDefaultGroup")));
            r.message = "创建成功";
            return organizeView(r.s, org, r.userId);
        });

        Backend.Api update = r -> {
            JsonObject org = r.s.organize(r.str("groupId"));
            JsonObject member = r.s.member(r.str("groupId"), r.userId);
            if (org == null || member == null) {
                throw Backend.fail("组织不存在");
            }
            String name = r.str("groupName").trim();
            if (!name.isEmpty() && !name.equals(str(org, "groupName"))) {
                if (!r.s.isAdmin(str(org, "groupId"), r.userId)) {
                    throw Backend.fail("只有管理员可以修改组织名称");
                }
                org.addProperty("groupName", name);
                r.message = "修改成功";
            }
            if ("Y".equals(r.str("isDefaultGroup"))) {
                for (JsonObject other : r.s.groupsOf(r.userId)) {
                    r.s.member(str(other, "groupId"), r.userId).addProperty("isDefaultGroup", other == org ? "Y" : "N");
                }
                r.message = "切换成功";
            }
            return organizeView(r.s, org, r.userId);
        };
        m.put("updateOrganize", update);
        m.put("setDefaultGroup", update);

        m.put("modifyGroupNickName", r -> {
            String nickName = r.str("groupNickName").trim();
            if (nickName.isEmpty()) {
                throw Backend.fail("组织名称不能为空");
            }
            adminOrganize(r).addProperty("groupNickName", nickName);
            r.message = "修改成功";
            return null;
        });

        m.put("modifyGroupClosedState", r -> {
            adminOrganize(r).addProperty("isClosed", "Y".equals(r.str("isClosed")) ? "Y" : "N");
            r.message = "Y".equals(r.str("isClosed")) ? "已关闭组织" : "已开放组织";
            return null;
        });

        m.put("getEmployeeList", r -> {
            String groupId = r.groupId();
            JsonObject org = r.s.organize(groupId);
            r.s.roleIn(groupId, r.userId);
            String word = r.str("remark").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : org.getAsJsonArray("members")) {
                JsonObject employee = employeeView(r.s, groupId, e.getAsJsonObject());
                JsonObject user = r.s.user(str(employee, "userId"));
                if (word.isEmpty() || str(employee, "userName").contains(word) || str(user, "mobile").contains(word)) {
                    rows.add(employee);
                }
            }
            rows.sort(Comparator.comparing((JsonObject e) -> !"Y".equals(str(r.s.role(str(e, "groupRoleId")), "isAdmin")))
                    .thenComparing(e -> str(e, "groupRoleId")).thenComparing(e -> str(e, "userName")));
            int from = (Math.max(r.num("pageNo", 1), 1) - 1) * EMPLOYEES_PER_PAGE;
            Map<String, JsonObject> byRole = new LinkedHashMap<>();
            for (JsonObject employee : rows.subList(Math.min(from, rows.size()), Math.min(from + EMPLOYEES_PER_PAGE, rows.size()))) {
                JsonObject group = byRole.computeIfAbsent(str(employee, "groupRoleId"), id -> {
                    JsonObject g = roleView(r.s.role(id));
                    g.add("employeeList", new JsonArray());
                    return g;
                });
                group.getAsJsonArray("employeeList").add(employee);
            }
            return o("isClosed", str(org, "isClosed"), "orgUserList", byRole.values());
        });

        m.put("getEmployeeInfo", r -> {
            String groupId = r.groupId();
            r.s.roleIn(groupId, r.userId);
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.organize(groupId).getAsJsonArray("members")) {
                JsonObject employee = employeeView(r.s, groupId, e.getAsJsonObject());
                JsonObject user = r.s.user(str(employee, "userId"));
                list.add(o("groupId", groupId, "logInId", str(user, "userId"), "mobile", str(user, "mobile"),
                        "nickName", str(user, "nickName"), "userName", str(employee, "userName")));
            }
            return list;
        });

        m.put("addEmployee", r -> {
            JsonObject org = adminOrganize(r);
            String groupId = str(org, "groupId");
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw Backend.fail("手机号格式不正确");
            }
            JsonObject role = r.s.role(r.str("roleId"));
            if (role == null || !str(role, "groupId").equals(groupId)) {
                throw Backend.fail("请选择员工角色");
            }
            JsonObject user = userByMobile(r.s, mobile, r.str("nickName"));
            if (r.s.member(groupId, str(user, "userId")) != null) {
                throw Backend.fail("该员工已在组织中");
            }
            addMember(r.s, org, str(user, "userId"), str(role, "roleId")).addProperty("nickName", r.str("nickName"));
            for (JsonObject invite : r.s.all("invites", "userId", str(user, "userId"))) {
                if (str(invite, "groupId").equals(groupId)) {
                    r.s.remove("invites", invite);
                }
            }
            r.message = "添加员工成功";
            return o("loginId", str(user, "userId"),
                    "url", "http://api.example/h5-web/employee/welcome?loginId=" + str(user, "userId") + "&groupId=" + groupId);
        });

        m.put("modifyEmployeeRole", r -> {
            JsonObject org = adminOrganize(r);
            JsonObject member = memberById(org, r.str("groupsUserId"));
            JsonObject role = r.s.role(r.str("roleId"));
            if (role == null || !str(role, "groupId").equals(str(org, "groupId"))) {
                throw Backend.fail("角色不存在");
            }
            if (str(member, "userId").equals(str(org, "creatorId"))) {
                throw Backend.fail("不能修改组织创建者的角色");
            }
            member.addProperty("roleId", str(role, "roleId"));
            r.message = "修改成功";
            return null;
        });

        m.put("removeEmployee", r -> {
            JsonObject org = adminOrganize(r);
            JsonObject member = memberById(org, r.str("groupsUserId"));
            if (str(member, "userId").equals(str(org, "creatorId")) || str(member, "userId").equals(r.userId)) {
                throw Backend.fail("不能移除组织创建者或自己");
            }
            org.getAsJsonArray("members").remove(member);
            r.message = "移除成功";
            return null;
        });

        m.put("getTeamByLoginId", r -> {
            String loginId = r.str("loginId").isEmpty() ? r.userId : r.str("loginId");
            JsonArray teams = new JsonArray();
            for (JsonObject team : r.s.all("teams", null, null)) {
                if (State.contains(team.getAsJsonArray("members"), loginId)) {
                    teams.add(State.pick(team, "tid", "tname"));
                }
            }
            return teams;
        });

        m.put("addTeamMembers", r -> {
            int added = 0;
            for (JsonElement e : r.p.has("ydAddDtoList") ? r.p.getAsJsonArray("ydAddDtoList") : new JsonArray()) {
                JsonObject add = e.getAsJsonObject();
                JsonObject team = r.s.find("teams", "tid", str(add, "groupId"));
                if (team == null || !State.contains(team.getAsJsonArray("members"), r.userId)) {
                    throw Backend.fail("班组不存在或您不在班组中");
                }
                if (!State.contains(team.getAsJsonArray("members"), str(add, "memberId"))) {
                    team.getAsJsonArray("members").add(str(add, "memberId"));
                    added++;
                }
            }
            r.message = "已加入" + added + "个班组";
            return null;
        });

        m.put("getRoleList", r -> {
            String groupId = r.groupId();
            r.s.roleIn(groupId, r.userId);
            String word = r.str("remark").trim();
            JsonArray roles = new JsonArray();
            for (JsonObject role : r.s.all("roles", "groupId", groupId)) {
                if (word.isEmpty() || str(role, "roleName").contains(word)) {
                    roles.add(roleView(role));
                }
            }
            return o("roleList", roles);
        });

        m.put("getRolePowerList", r -> {
            JsonObject role = r.s.role(r.str("roleId"));
            String groupId = role != null ? str(role, "groupId") : r.groupId();
            r.s.roleIn(groupId, r.userId);
            return powers(r.s, role, groupId, r.num("isEdit", 0) == 1);
        });

        m.put("getRecommendRoleNameList", r -> o("positionList", r.s.list("positionList")));

        m.put("createRole", r -> {
            JsonObject org = adminOrganize(r);
            String groupId = str(org, "groupId");
            String name = r.str("roleName").trim();
            if (name.isEmpty()) {
                throw Backend.fail("请输入角色名称");
            }
            JsonObject role = r.str("roleId").isEmpty() ? null : r.s.role(r.str("roleId"));
            for (JsonObject other : r.s.all("roles", "groupId", groupId)) {
                if (other != role && str(other, "roleName").equals(name)) {
                    throw Backend.fail("角色名称已存在");
                }
            }
            if (role == null) {
                role = o("roleId", r.s.nextId("R"), "groupId", groupId, "roleCode", "custom", "isAdmin", "N");
                r.s.list("roles").add(role);
                r.message = "创建成功";
            } else {
                r.message = "保存成功";
            }
            role.addProperty("roleName", name);
            if (!role.has("all")) {
                role.add("menuAuths", r.p.has("menuAuthList") ? r.p.get("menuAuthList") : new JsonArray());
                role.add("buttonAuths", r.p.has("buttonAuthList") ? r.p.get("buttonAuthList") : new JsonArray());
                JsonArray kcodes = new JsonArray();
                for (JsonElement e : r.p.has("customerCodeAuthList") ? r.p.getAsJsonArray("customerCodeAuthList") : new JsonArray()) {
                    JsonObject auth = e.getAsJsonObject();
                    kcodes.add(o("kcode", str(auth, "kcode"), "shopCodeList", auth.has("shopCodeList") ? auth.get("shopCodeList") : new JsonArray()));
                }
                role.add("kcodeAuths", kcodes);
            }
            return roleView(role);
        });

        m.put("deleteRole", r -> {
            JsonObject role = r.s.role(r.str("roleId"));
            if (role == null) {
                throw Backend.fail("角色不存在");
            }
            if (!r.s.isAdmin(str(role, "groupId"), r.userId)) {
                throw Backend.fail("只有管理员可以删除角色");
            }
            if ("administrator".equals(str(role, "roleCode")) || "generalUser".equals(str(role, "roleCode"))) {
                throw Backend.fail("默认角色不能删除");
            }
            for (JsonElement e : r.s.organize(str(role, "groupId")).getAsJsonArray("members")) {
                if (str(e.getAsJsonObject(), "roleId").equals(str(role, "roleId"))) {
                    throw Backend.fail("该角色下还有员工，不能删除");
                }
            }
            r.s.remove("roles", role);
            r.message = "删除成功";
            return null;
        });

        m.put("getShopList", r -> {
            JsonObject role = r.s.role(r.str("roleId"));
            boolean edit = r.num("isEdit", 0) == 1;
            JsonArray allowed = shopsAllowed(role, r.str("kcode"));
            Map<String, JsonObject> byPlatform = new LinkedHashMap<>();
            for (JsonObject shop : r.s.all("shops", "kcode", r.str("kcode"))) {
                boolean checked = allowed != null && (allowed.size() == 0 || State.contains(allowed, str(shop, "shopId")));
                if (edit || checked) {
                    JsonObject row = State.pick(shop, "platform", "platformCode", "shopId", "shopName");
                    row.addProperty("checked", checked);
                    byPlatform.computeIfAbsent(str(shop, "platform"), p -> o("platform", p, "value", new JsonArray()))
                            .getAsJsonArray("value").add(row);
                }
            }
            return o("shopList", byPlatform.values());
        });

        m.put("inviteUser", r -> {
            String groupId = r.groupId();
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw Backend.fail("手机号格式不正确");
            }
            r.s.roleIn(groupId, r.userId);
            JsonObject user = userByMobile(r.s, mobile, "");
            if (r.s.member(groupId, str(user, "userId")) != null) {
                throw Backend.fail("该用户已在组织中");
            }
            for (JsonObject invite : r.s.all("invites", "userId", str(user, "userId"))) {
                if (str(invite, "groupId").equals(groupId)) {
                    throw Backend.fail("已邀请过该用户");
                }
            }
            r.s.list("invites").add(o("groupId", groupId, "userId", str(user, "userId"), "username", str(user, "username"), "mobile", mobile));
            r.message = "邀请成功";
            return null;
        });

        m.put("getInviteUserList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject invite : r.s.all("invites", "groupId", r.groupId())) {
                list.add(State.pick(invite, "userId", "username", "mobile"));
            }
            return o("orgUserList", list);
        });

        m.put("deleteEmployees", r -> {
            String groupId = r.groupId();
            int removed = 0;
            for (JsonElement e : r.p.has("employeeList") ? r.p.getAsJsonArray("employeeList") : new JsonArray()) {
                for (JsonObject invite : r.s.all("invites", "userId", str(e.getAsJsonObject(), "userId"))) {
                    if (str(invite, "groupId").equals(groupId)) {
                        r.s.remove("invites", invite);
                        removed++;
                    }
                }
            }
            if (removed == 0) {
                throw Backend.fail("用户不存在");
            }
            r.message = "删除成功";
            return null;
        });

        // ---- customer codes ----

        m.put("getCustomerCodeInfo", r -> {
            String groupId = r.groupId();
            r.s.roleIn(groupId, r.userId);
            JsonArray list = new JsonArray();
            for (JsonObject kcode : r.s.kcodesOf(groupId)) {
                list.add(o("kCode", str(kcode, "kcode"), "kName", str(kcode, "kname"), "orgName", str(kcode, "orgName")));
            }
            return o("bindKCodes", list);
        });

        m.put("bindCustomCode", r -> {
            JsonObject kcode = kcode(r, r.str("code"));
            if (r.s.kcodesOf(r.groupId()).contains(kcode)) {
                throw Backend.fail("该客户编码已绑定");
            }
            String name = str(kcode, "contactName");
            String idCard = str(kcode, "idCard");
            return o("code", str(kcode, "kcode"), "isContactNameVerify", true,
                    "contactName", name.charAt(0) + name.substring(1).replaceAll(".", "\\$"),
                    "realName", name.charAt(0) + name.substring(1).replaceAll(".", "*"),
                    "isIdCardVerify", true, "idCard", idCard.substring(0, 6) + "********" + idCard.substring(idCard.length() - 4),
                    "type", "身份证", "mobile", str(kcode, "mobile").substring(0, 3) + "****" + str(kcode, "mobile").substring(7));
        });

        m.put("getGraphicsCode", r -> {
            String key = r.s.newCaptcha();
            r.s.bindCaptchas.put(r.userId, key);
            return o("graphicsCodeImage", "http://api.example/captcha/" + key + ".png");
        });

        m.put("bindCustomerCode", r -> {
            if (r.p.has("customerCode")) {
                return verifyPrintKey(r);
            }
            String groupId = r.groupId();
            if (!r.s.isAdmin(groupId, r.userId)) {
                throw Backend.fail("只有管理员可以绑定客户编码");
            }
            JsonObject kcode = kcode(r, r.str("code"));
            int type = r.num("verifyType", 0);
            if (type != 1) {
                String captcha = r.s.captchas.remove(r.s.bindCaptchas.remove(r.userId) + "");
                if (captcha == null || !captcha.equals(r.str("graphicsCode"))) {
                    throw new Backend.Fail(555, "图形验证码错误");
                }
            }
            boolean passes = type == 1 ? str(kcode, "printSecret").equals(r.str("printKey"))
                    : type == 2 ? str(kcode, "contactName").substring(1).equals(r.str("contactName"))
                    : type == 3 && str(kcode, "idCard").equalsIgnoreCase(r.str("idCard"));
            if (!passes) {
                throw Backend.fail(type == 1 ? "打印密钥错误" : type == 2 ? "联系人姓名错误" : "证件号码错误");
            }
            if (!r.s.kcodesOf(groupId).contains(kcode)) {
                r.s.list("groupKCodes").add(o("groupId", groupId, "kcode", str(kcode, "kcode"),
                        "defaultFlag", r.s.kcodesOf(groupId).isEmpty() ? "Y" : "N"));
            }
            r.message = "绑定成功";
            return null;
        });

        m.put("unbindCustomerCode", r -> {
            JsonObject org = adminOrganize(r);
            for (JsonObject bound : r.s.all("groupKCodes", "kcode", r.str("code"))) {
                if (str(bound, "groupId").equals(str(org, "groupId"))) {
                    r.s.remove("groupKCodes", bound);
                    r.message = "解绑成功";
                    return null;
                }
            }
            throw Backend.fail("该客户编码未绑定");
        });

        m.put("checkKCode", r -> {
            JsonObject kcode = kcode(r, r.str("kcode"));
            return o("isValid", true, "kcode", str(kcode, "kcode"), "kname", str(kcode, "kname"),
                    "orgName", str(kcode, "orgName"), "message", "客户编码有效");
        });

        m.put("checkCustomerCode", OrgApi::verifyPrintKey);
        m.put("checkPrintKey", OrgApi::verifyPrintKey);

        m.put("getContactListInfo", r -> {
            JsonArray contacts = new JsonArray();
            for (JsonObject bound : r.s.all("groupKCodes", "kcode", r.str("kcode"))) {
                for (JsonElement e : r.s.organize(str(bound, "groupId")).getAsJsonArray("members")) {
                    JsonObject employee = employeeView(r.s, str(bound, "groupId"), e.getAsJsonObject());
                    employee.addProperty("mobile", str(r.s.user(str(employee, "userId")), "mobile"));
                    employee.addProperty("kcode", r.str("kcode"));
                    contacts.add(employee);
                }
            }
            return contacts;
        });
    }

    /** A new organisation with its administrator and general-user roles; the creator is its admin. */
    static JsonObject newOrganize(State s, String userId, String name, boolean makeDefault) {
        String groupId = s.nextId("G");
        JsonObject org = o("groupId", groupId, "groupName", name, "groupNickName", name, "creatorId", userId,
                "isClosed", "N", "members", new JsonArray());
        JsonObject admin = o("roleId", s.nextId("R"), "groupId", groupId, "roleName", "管理员", "roleCode", "administrator", "isAdmin", "Y", "all", true);
        s.list("roles").add(admin);
        s.list("roles").add(o("roleId", s.nextId("R"), "groupId", groupId, "roleName", "普通员工", "roleCode", "generalUser",
                "isAdmin", "N", "menuAuths", java.util.Arrays.asList("F001001", "P004004", "M003001"),
                "buttonAuths", new JsonArray(), "kcodeAuths", new JsonArray()));
        s.list("organizes").add(org);
        addMember(s, org, userId, str(admin, "roleId"));
        if (makeDefault) {
            for (JsonObject other : s.groupsOf(userId)) {
                s.member(str(other, "groupId"), userId).addProperty("isDefaultGroup", other == org ? "Y" : "N");
            }
        }
        return org;
    }

    private static JsonObject addMember(State s, JsonObject org, String userId, String roleId) {
        JsonObject member = o("groupsUserId", s.nextId("GU"), "userId", userId, "roleId", roleId,
                "isDefaultGroup", s.groupsOf(userId).isEmpty() ? "Y" : "N");
        org.getAsJsonArray("members").add(member);
        return member;
    }

    /** The user with this mobile; one is opened (no password yet: SMS sign-in) when there is none. */
    private static JsonObject userByMobile(State s, String mobile, String nickName) {
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            user = o("userId", s.nextId("U"), "mobile", mobile, "password", "", "nickName", nickName,
                    "username", mobile, "level", "0", "alipayCode", "");
            s.list("users").add(user);
        }
        return user;
    }

    /** The request's organisation, which the caller must administer. */
    private static JsonObject adminOrganize(Backend.Req r) {
        String groupId = r.groupId();
        JsonObject org = r.s.organize(groupId);
        if (org == null) {
            throw Backend.fail("组织不存在");
        }
        if (!r.s.isAdmin(groupId, r.userId)) {
            throw Backend.fail("只有管理员可以操作");
        }
        return org;
    }

    private static JsonObject memberById(JsonObject org, String groupsUserId) {
        for (JsonElement e : org.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "groupsUserId").equals(groupsUserId)) {
                return e.getAsJsonObject();
            }
        }
        throw Backend.fail("员工不存在");
    }

    static JsonObject organizeView(State s, JsonObject org, String userId) {
        String groupId = str(org, "groupId");
        JsonObject member = s.member(groupId, userId);
        JsonObject role = s.role(str(member, "roleId"));
        return o("groupId", groupId, "groupName", str(org, "groupName"), "groupNickName", str(org, "groupNickName"),
                "groupRoleId", str(role, "roleId"), "groupUserId", str(member, "groupsUserId"), "userId", userId,
                "roleCode", str(role, "roleCode"), "roleName", str(role, "roleName"),
                "isDefaultGroup", str(member, "isDefaultGroup"), "currentOrg", "Y".equals(str(member, "isDefaultGroup")),
                "currentMobile", str(s.user(str(org, "creatorId")), "mobile"));
    }

    private static JsonObject employeeView(State s, String groupId, JsonObject member) {
        JsonObject user = s.user(str(member, "userId"));
        String name = !str(member, "nickName").isEmpty() ? str(member, "nickName")
                : !str(user, "nickName").isEmpty() ? str(user, "nickName") : str(user, "mobile");
        return o("userId", str(member, "userId"), "userName", name, "groupsUserId", str(member, "groupsUserId"),
                "groupRoleId", str(member, "roleId"), "groupId", groupId);
    }

    static JsonObject roleView(JsonObject role) {
        return State.pick(role, "roleId", "roleName", "roleCode", "isAdmin", "groupId");
    }

    /**
     * The power tree of a role (all unchecked for a new role): the menu groups, one group of the
     * organisation's customer codes (showCode), and the buttons (menuCode: the menu each belongs to).
     * Viewing shows only what it holds.
     */
    private static JsonObject powers(State s, JsonObject role, String groupId, boolean edit) {
        JsonArray groups = new JsonArray();
        boolean all = true;
        for (JsonObject group : s.all("powerTree", null, null)) {
            JsonArray auths = new JsonArray();
            for (JsonElement e : group.getAsJsonArray("auths")) {
                String code = str(e.getAsJsonObject(), "code");
                boolean checked = s.holds(role, "menuAuths", code);
                all &= checked;
                if (edit || checked) {
                    auths.add(auth(code, str(e.getAsJsonObject(), "name"), code, checked, new JsonArray()));
                }
            }
            if (auths.size() > 0) {
                groups.add(o("authName", str(group, "authName"), "msg", str(group, "msg"), "showCode", false, "authList", auths));
            }
        }
        JsonArray kcodes = new JsonArray();
        for (JsonObject kcode : s.kcodesOf(groupId)) {
            JsonArray shops = shopsAllowed(role, str(kcode, "kcode"));
            all &= shops != null;
            if (edit || shops != null) {
                kcodes.add(auth(str(kcode, "kcode"), str(kcode, "kname"), "", shops != null, shops == null ? new JsonArray() : shops));
            }
        }
        if (kcodes.size() > 0) {
            groups.add(o("authName", "客户编码权限", "msg", "可查看的客户编码及门店", "showCode", true, "authList", kcodes));
        }
        JsonArray buttons = new JsonArray();
        for (JsonObject button : s.all("buttons", null, null)) {
            boolean checked = s.holds(role, "buttonAuths", str(button, "code"));
            if (edit || checked) {
                buttons.add(auth(str(button, "code"), str(button, "name"), str(button, "menuCode"), checked, new JsonArray()));
            }
        }
        return o("allFlag", role != null && all, "roleCode", str(role, "roleCode"), "roleInfoList", groups, "buttonAuth", buttons);
    }

    private static JsonObject auth(String code, String name, String menuCode, boolean checked, JsonArray shops) {
        return o("code", code, "name", name, "menuCode", menuCode, "checked", checked,
                "isHalfChecked", checked && shops.size() > 0, "shopList", shops.deepCopy());
    }

    /** The shops of a customer code the role may see: empty for all of them, null when none. */
    static JsonArray shopsAllowed(JsonObject role, String kcode) {
        if (role == null) {
            return null;
        }
        if (role.has("all") && role.get("all").getAsBoolean()) {
            return new JsonArray();
        }
        for (JsonElement e : role.getAsJsonArray("kcodeAuths")) {
            if (str(e.getAsJsonObject(), "kcode").equals(kcode)) {
                return e.getAsJsonObject().getAsJsonArray("shopCodeList");
            }
        }
        return null;
    }

    private static JsonObject kcode(Backend.Req r, String code) {
        JsonObject kcode = r.s.find("kcodes", "kcode", code.trim());
        if (kcode == null) {
            throw Backend.fail("客户编码不存在");
        }
        return kcode;
    }

    /** The print key of a customer code: once it matches, the user prints with it without asking. */
    private static JsonElement verifyPrintKey(Backend.Req r) {
        JsonObject kcode = kcode(r, r.str("customerCode"));
        if (!str(kcode, "printSecret").equals(r.str("printKey"))) {
            throw Backend.fail("打印密钥错误");
        }
        if (!PrintApi.printKeyVerified(r.s, r.userId, str(kcode, "kcode"))) {
            r.s.list("printKeyVerified").add(o("userId", r.userId, "kcode", str(kcode, "kcode")));
        }
        r.message = "验证成功";
        return null;
    }
}
