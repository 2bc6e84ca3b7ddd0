// Stand-in for the NetEase IM service that the NIM SDK talks to: kept in memory in this process.
package com.netease.nimlib.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMemberType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The IM service: accounts with the tokens it issued, one store of messages, each account's recent
 * conversations with unread counts, teams, and uploaded files. It starts from im-seed.json on the
 * class path when there is one. The app's backend asks it for an account's token (issueToken); the
 * SDK logs in with that token.
 */
public class ImServer {
    /** Told of every stored message and every change to an account's recent conversations. */
    interface Listener {
        void onMessage(ImMessage stored);

        void onRecentChanged(String account, ImRecent recent);
    }

    private static ImServer instance;

    private final Map<String, ImAccount> accounts = new LinkedHashMap<>();
    private final List<ImMessage> messages = new ArrayList<>();
    private final Map<String, Map<String, ImRecent>> recents = new HashMap<>();
    private final Map<String, ImTeam> teams = new LinkedHashMap<>();
    private final Map<String, String> chatting = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private File nosDir;

    public static synchronized ImServer get() {
        if (instance == null) {
            instance = new ImServer();
            instance.loadSeed("im-seed.json");
        }
        return instance;
    }

    /** Drops all state; the next get() starts again from the seed. */
    public static synchronized void reset() {
        instance = null;
    }

    synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    // ---- accounts ----

    public synchronized ImAccount registerAccount(String account, String name, String avatar, Map<String, Object> extension) {
        ImAccount a = accounts.get(account);
        if (a == null) {
            a = new ImAccount(account);
            accounts.put(account, a);
        }
        a.name = name;
        a.avatar = avatar;
        if (extension != null) {
            a.extension.putAll(extension);
        }
        return a;
    }

    /** A new login token for the account (created when unknown); earlier tokens stop working. */
    public synchronized String issueToken(String account) {
        ImAccount a = accounts.get(account);
        if (a == null) {
            a = registerAccount(account, account, null, null);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a.token;
    }

    synchronized boolean checkToken(String account, String token) {
        ImAccount a = accounts.get(account);
        return a != null && a.token != null && a.token.equals(token);
    }

    public synchronized ImAccount findAccount(String account) {
        return accounts.get(account);
    }

    // ---- teams ----

    public synchronized ImTeam createTeam(String owner, String name, String extServer, List<String> members) {
        ImTeam team = new ImTeam(String.valueOf(1000000 + teams.size() + 1));
        team.name = name;
        team.creator = owner;
        team.extServer = extServer;
        team.members.put(owner, TeamMemberType.Owner);
        for (String m : members) {
            if (!team.members.containsKey(m)) {
                team.members.put(m, TeamMemberType.Normal);
            }
        }
        teams.put(team.id, team);
        return team;
    }

    public synchronized ImTeam findTeam(String tid) {
        return teams.get(tid);
    }

    synchronized List<ImTeam> teamsOf(String account) {
        List<ImTeam> list = new ArrayList<>();
        for (ImTeam t : teams.values()) {
            if (t.members.containsKey(account)) {
                list.add(t.viewedBy(account));
            }
        }
        return list;
    }

    synchronized boolean joinTeam(String tid, String account) {
        ImTeam t = teams.get(tid);
        if (t == null || !accounts.containsKey(account)) {
            return false;
        }
        if (!t.members.containsKey(account)) {
            t.members.put(account, TeamMemberType.Normal);
        }
        return true;
    }

    /** Only the owner may hand the team on, and only to a member. */
    synchronized boolean transferTeam(String tid, String owner, String account, boolean quit) {
        ImTeam t = teams.get(tid);
        if (t == null || t.members.get(owner) != TeamMemberType.Owner || !t.members.containsKey(account) || owner.equals(account)) {
            return false;
        }
        t.members.put(account, TeamMemberType.Owner);
        if (quit) {
            t.members.remove(owner);
        } else {
            t.members.put(owner, TeamMemberType.Normal);
        }
        return true;
    }

    /** The owner takes members (not itself) out of the team. */
    synchronized boolean removeMembers(String tid, String owner, List<String> accounts) {
        ImTeam t = teams.get(tid);
        if (t == null || t.members.get(owner) != TeamMemberType.Owner || accounts.contains(owner)) {
            return false;
        }
        for (String a : accounts) {
            t.members.remove(a);
        }
        return true;
    }

    // ---- messages ----

    /**
     * Stores a message and updates the recent conversations: the sender's row shows it, each
     * receiver's row shows it with one more unread unless that receiver is looking at the session.
     */
    public ImMessage deliver(ImMessage message) {
        List<Listener> toTell;
        ImMessage stored = message.copy();
        Map<String, ImRecent> changed = new LinkedHashMap<>();
        synchronized (this) {
            stored.status = MsgStatusEnum.success;
            if (stored.msgType == MsgTypeEnum.custom && stored.attachment != null) {
                stored.attachJson = stored.attachment.toJson(true);
                stored.attachment = null;
            }
            ImAccount sender = accounts.get(stored.from);
            stored.fromNick = sender != null ? sender.name : stored.from;
            messages.add(stored);
            List<String> receivers = new ArrayList<>();
            if (stored.sessionType == SessionTypeEnum.P2P) {
                receivers.add(stored.to);
            } else {
                ImTeam t = teams.get(stored.to);
                if (t != null) {
                    receivers.addAll(t.members.keySet());
                }
            }
            changed.put(stored.from, touch(stored.from, stored.to, stored, false));
            for (String r : receivers) {
                if (r.equals(stored.from)) {
                    continue;
                }
                String contact = stored.sessionType == SessionTypeEnum.P2P ? stored.from : stored.to;
                boolean looking = key(contact, stored.sessionType).equals(chatting.get(r));
                changed.put(r, touch(r, contact, stored, !looking));
            }
            toTell = new ArrayList<>(listeners);
        }
        for (Listener l : toTell) {
            l.onMessage(stored);
            for (Map.Entry<String, ImRecent> e : changed.entrySet()) {
                l.onRecentChanged(e.getKey(), e.getValue());
            }
        }
        return stored;
    }

    /** A text message from one account to a peer or a team, as the service would pass it on. */
    public ImMessage sendText(String from, String to, SessionTypeEnum type, String text) {
        ImMessage m = ImMessage.outgoing(from, to, type, MsgTypeEnum.text);
        m.content = text;
        return deliver(m);
    }

    /** A custom message whose attachment travels as the given JSON. */
    public ImMessage sendCustom(String from, String to, SessionTypeEnum type, String attachJson) {
        ImMessage m = ImMessage.outgoing(from, to, type, MsgTypeEnum.custom);
        m.attachJson = attachJson;
        return deliver(m);
    }

    private ImRecent touch(String account, String contact, ImMessage last, boolean unread) {
        Map<String, ImRecent> rows = recents.get(account);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            recents.put(account, rows);
        }
        String k = key(contact, last.sessionType);
        ImRecent r = rows.get(k);
        if (r == null) {
            r = new ImRecent(contact, last.sessionType);
            rows.put(k, r);
        }
        r.setLast(last.viewedBy(account));
        if (unread) {
            r.unread++;
        }
        return r.snapshot();
    }

    private static String key(String contact, SessionTypeEnum type) {
        return type + "/" + contact;
    }

    /** The account's recent conversations, newest first. */
    public synchronized List<ImRecent> recentContacts(String account) {
        List<ImRecent> list = new ArrayList<>();
        Map<String, ImRecent> rows = recents.get(account);
        if (rows != null) {
            for (ImRecent r : rows.values()) {
                list.add(r.snapshot());
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized int totalUnread(String account) {
        int n = 0;
        for (ImRecent r : recentContacts(account)) {
            n += r.unread;
        }
        return n;
    }

    ImRecent clearUnread(String account, String contact, SessionTypeEnum type) {
        ImRecent snapshot = null;
        List<Listener> toTell;
        synchronized (this) {
            Map<String, ImRecent> rows = recents.get(account);
            ImRecent r = rows == null ? null : rows.get(key(contact, type));
            if (r == null || r.unread == 0) {
                return null;
            }
            r.unread = 0;
            snapshot = r.snapshot();
            toTell = new ArrayList<>(listeners);
        }
        for (Listener l : toTell) {
            l.onRecentChanged(account, snapshot);
        }
        return snapshot;
    }

    synchronized void deleteRecent(String account, String contact, SessionTypeEnum type) {
        Map<String, ImRecent> rows = recents.get(account);
        if (rows != null) {
            rows.remove(key(contact, type));
        }
    }

    synchronized void setChatting(String account, String contact, SessionTypeEnum type) {
        if (contact == null) {
            chatting.remove(account);
        } else {
            chatting.put(account, key(contact, type));
        }
    }

    /** The session's messages as the account sees them, oldest first. */
    public synchronized List<ImMessage> sessionMessages(String account, String sessionId, SessionTypeEnum type) {
        List<ImMessage> list = new ArrayList<>();
        for (ImMessage m : messages) {
            if (m.sessionType != type) {
                continue;
            }
            boolean in = type == SessionTypeEnum.P2P
                    ? (m.from.equals(account) && m.to.equals(sessionId)) || (m.from.equals(sessionId) && m.to.equals(account))
                    : m.to.equals(sessionId) && teamHas(sessionId, account);
            if (in) {
                list.add(m.viewedBy(account));
            }
        }
        return list;
    }

    private boolean teamHas(String tid, String account) {
        ImTeam t = teams.get(tid);
        return t != null && t.members.containsKey(account);
    }

    synchronized List<ImMessage> byUuids(String account, List<String> uuids) {
        List<ImMessage> list = new ArrayList<>();
        for (ImMessage m : messages) {
            if (uuids.contains(m.uuid) && (account.equals(m.from) || account.equals(m.to) || teamHas(m.to, account))) {
                list.add(m.viewedBy(account));
            }
        }
        return list;
    }

    // ---- files ----

    /** Keeps a copy of the file and answers the URL it can be fetched from. */
    public synchronized String storeFile(File file) throws IOException {
        if (nosDir == null) {
            nosDir = Files.createTempDirectory("im-nos").toFile();
        }
        File copy = new File(nosDir, UUID.randomUUID().toString().replace("-", "") + "_" + file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The answer is a file: URI into a local temp folder, where the real NOS upload gives an
        // http(s) URL. fetchFile copies only such file: URLs and returns false for any other, so
        // an attachment that points at a web address never downloads here.
        return copy.toURI().toString();
    }

    /** Fetches a stored file to the given place. */
    boolean fetchFile(FileAttachment attachment, File to) {
        try {
            if (attachment.getUrl() == null || !attachment.getUrl().startsWith("file:")) {
                return false;
            }
            File from = new File(java.net.URI.create(attachment.getUrl()));
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    // ---- seed ----

    /**
     * {"accounts":[{account,name,avatar,mobile,ext{}}], "teams":[{name,owner,extServer,members[]}],
     * "messages":[{from,to,sessionType P2P|Team,text | attach{..}, minutesAgo}]}. A team's "to" in
     * messages is its name.
     */
    void loadSeed(String resource) {
        InputStream in = ImServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return;
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Gson gson = new Gson();
        Map<String, String> teamIds = new HashMap<>();
        for (JsonElement e : array(seed, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            @SuppressWarnings("unchecked")
            Map<String, Object> ext = a.has("ext") ? gson.fromJson(a.get("ext"), Map.class) : null;
            ImAccount acc = registerAccount(a.get("account").getAsString(), str(a, "name"), str(a, "avatar"), ext);
            acc.mobile = str(a, "mobile");
        }
        for (JsonElement e : array(seed, "teams")) {
            JsonObject t = e.getAsJsonObject();
            List<String> members = new ArrayList<>();
            for (JsonElement m : array(t, "members")) {
                members.add(m.getAsString());
            }
            ImTeam team = createTeam(str(t, "owner"), str(t, "name"), str(t, "extServer"), members);
            teamIds.put(team.name, team.id);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "messages")) {
            JsonObject m = e.getAsJsonObject();
            SessionTypeEnum type = SessionTypeEnum.valueOf(m.has("sessionType") ? str(m, "sessionType") : "P2P");
            String to = type == SessionTypeEnum.Team ? teamIds.get(str(m, "to")) : str(m, "to");
            ImMessage msg = ImMessage.outgoing(str(m, "from"), to, type, m.has("attach") ? MsgTypeEnum.custom : MsgTypeEnum.text);
            msg.content = str(m, "text");
            msg.attachJson = m.has("attach") ? m.get("attach").toString() : null;
            msg.time = now - (m.has("minutesAgo") ? m.get("minutesAgo").getAsLong() : 0) * 60000L;
            deliver(msg);
        }
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
