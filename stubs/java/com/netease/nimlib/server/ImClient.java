// Stand-in for the NetEase IM service that the NIM SDK talks to: kept in memory in this process.
package com.netease.nimlib.server;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's side: who is logged in, the observers the app registered, and the services NIMClient
 * hands out. Callbacks and observers run on the main thread, as the SDK runs them.
 */
public class ImClient implements ImServer.Listener {
    private static ImClient instance;

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser parser;
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized ImClient get() {
        if (instance == null) {
            instance = new ImClient();
        }
        return instance;
    }

    /** Logs out and forgets every observer (a fresh app process). */
    public static synchronized void reset() {
        if (instance != null) {
            ImServer.get().removeListener(instance);
        }
        instance = null;
    }

    private ImClient() {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, (AuthServiceObserver) (o, register) -> register(statusObservers, o, register));
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(UserService.class, new Users());
        services.put(TeamService.class, new Teams());
        services.put(NosService.class, (NosService) this::upload);
        services.put(LuceneService.class, (LuceneService) this::search);
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        Object s = services.get(clazz);
        if (s == null) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return (T) s;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    private synchronized boolean online() {
        return status == StatusCode.LOGINED;
    }

    private static <O> void register(List<O> list, O observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private <T> void fire(List<Observer<T>> observers, T value) {
        for (Observer<T> o : observers) {
            main.post(() -> o.onEvent(value));
        }
    }

    /** The reader's copy, with a custom attachment parsed back by the app's parser. */
    private ImMessage read(ImMessage m) {
        if (m.msgType == MsgTypeEnum.custom && m.attachJson != null && parser != null) {
            m.attachment = parser.parse(m.attachJson);
        }
        return m;
    }

    private ImRecent read(ImRecent r) {
        if (r.last() != null) {
            read(r.last());
        }
        return r;
    }

    @Override
    public void onMessage(ImMessage stored) {
        String me = getAccount();
        if (!online() || stored.from.equals(me)) {
            return;
        }
        boolean mine = stored.sessionType == SessionTypeEnum.P2P ? stored.to.equals(me)
                : ImServer.get().findTeam(stored.to) != null && ImServer.get().findTeam(stored.to).members.containsKey(me);
        if (mine) {
            fire(receiveObservers, Collections.singletonList((IMMessage) read(stored.viewedBy(me))));
        }
    }

    @Override
    public void onRecentChanged(String who, ImRecent recent) {
        if (online() && who.equals(getAccount())) {
            fire(recentObservers, Collections.singletonList((RecentContact) read(recent)));
        }
    }

    // ---- futures ----

    static class Future<T> implements AbortableFuture<T> {
        private final Handler main;
        private T result;
        private int code = ResponseCode.RES_SUCCESS;
        private Throwable exception;
        private boolean aborted;

        Future(Handler main) {
            this.main = main;
        }

        Future<T> ok(T result) {
            this.result = result;
            return this;
        }

        Future<T> fail(int code) {
            this.code = code;
            return this;
        }

        Future<T> error(Throwable exception) {
            this.exception = exception;
            return this;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            main.post(() -> {
                if (aborted) {
                    return;
                }
                if (exception != null) {
                    callback.onException(exception);
                } else if (code != ResponseCode.RES_SUCCESS) {
                    callback.onFailed(code);
                } else {
                    callback.onSuccess(result);
                }
            });
        }

        /**
         * Unlike the SDK, where abort cancels a request or transfer that is still running, here
         * the work was finished when the future was made. Abort only keeps a callback that has not
         * run yet from firing, and it always answers true.
         */
        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    private <T> Future<T> future() {
        return new Future<>(main);
    }

    // ---- services ----

    private class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || !ImServer.get().checkToken(info.getAccount(), info.getToken())) {
                return ImClient.this.<LoginInfo>future().fail(ResponseCode.RES_EUNAUTHORIZED);
            }
            synchronized (ImClient.this) {
                account = info.getAccount();
                status = StatusCode.LOGINED;
            }
            ImServer.get().removeListener(ImClient.this);
            ImServer.get().addListener(ImClient.this);
            fire(statusObservers, StatusCode.LOGINED);
            return ImClient.this.<LoginInfo>future().ok(info);
        }

        @Override
        public void logout() {
            ImServer.get().removeListener(ImClient.this);
            synchronized (ImClient.this) {
                if (account != null) {
                    ImServer.get().setChatting(account, null, null);
                }
                account = null;
                status = StatusCode.UNLOGIN;
            }
            fire(statusObservers, StatusCode.UNLOGIN);
        }
    }

    private class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(receiveObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(recentObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            register(msgStatusObservers, observer, register);
        }
    }

    private class Msg implements MsgService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            if (!online() || !(message instanceof ImMessage)) {
                message.setStatus(MsgStatusEnum.fail);
                return ImClient.this.<Void>future().fail(ResponseCode.RES_EUNAUTHORIZED);
            }
            ImMessage m = (ImMessage) message;
            if (m.sessionType != SessionTypeEnum.P2P && ImServer.get().findTeam(m.to) == null) {
                m.setStatus(MsgStatusEnum.fail);
                return ImClient.this.<Void>future().fail(ResponseCode.RES_ENONEXIST);
            }
            try {
                if (m.attachment instanceof FileAttachment && ((FileAttachment) m.attachment).getUrl() == null
                        && ((FileAttachment) m.attachment).getPathForSave() != null) {
                    FileAttachment f = (FileAttachment) m.attachment;
                    f.setUrl(ImServer.get().storeFile(new File(f.getPath())));
                }
            } catch (java.io.IOException e) {
                m.setStatus(MsgStatusEnum.fail);
                return ImClient.this.<Void>future().error(e);
            }
            m.setStatus(MsgStatusEnum.success);
            ImServer.get().deliver(m);
            fire(msgStatusObservers, (IMMessage) m);
            return ImClient.this.<Void>future().ok(null);
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<RecentContact>> queryRecentContacts() {
            if (!online()) {
                return ImClient.this.<List<RecentContact>>future().fail(ResponseCode.RES_EUNAUTHORIZED);
            }
            List<RecentContact> list = new ArrayList<>();
            for (ImRecent r : ImServer.get().recentContacts(getAccount())) {
                list.add(read(r));
            }
            return ImClient.this.<List<RecentContact>>future().ok(list);
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            // The asc flag is ignored here. Results come newest first for QUERY_OLD and oldest
            // first for QUERY_NEW, which is the order of the loop below. The SDK instead sorts the
            // returned list by time ascending when asc is true and descending when it is false.
            return queryMessageListByTypes(null, anchor, 0, direction, limit, true);
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean persist) {
            if (!online()) {
                return ImClient.this.<List<IMMessage>>future().fail(ResponseCode.RES_EUNAUTHORIZED);
            }
            List<IMMessage> list = new ArrayList<>();
            List<ImMessage> all = ImServer.get().sessionMessages(getAccount(), anchor.getSessionId(), anchor.getSessionType());
            boolean old = direction != QueryDirectionEnum.QUERY_NEW;
            // An anchor at time 0 stands for now: the query runs back from the newest message.
            long at = old && anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
            for (int i = old ? all.size() - 1 : 0; old ? i >= 0 : i < all.size(); i += old ? -1 : 1) {
                ImMessage m = all.get(i);
                if (m.uuid.equals(anchor.getUuid()) || (old ? m.time > at : m.time < at)) {
                    continue;
                }
                if (toTime > 0 && (old ? m.time < toTime : m.time > toTime)) {
                    break;
                }
                if (types == null || types.contains(m.msgType)) {
                    list.add(read(m));
                }
                if (limit > 0 && list.size() >= limit) {
                    break;
                }
            }
            return ImClient.this.<List<IMMessage>>future().ok(list);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> list = new ArrayList<>();
            if (online()) {
                for (ImMessage m : ImServer.get().byUuids(getAccount(), uuids)) {
                    list.add(read(m));
                }
            }
            return list;
        }

        @Override
        public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            // The thumb flag is ignored here, so the whole file is always fetched. The SDK fetches
            // only the thumbnail when thumb is true.
            if (!(message.getAttachment() instanceof FileAttachment)) {
                return ImClient.this.<Void>future().fail(ResponseCode.RES_ENONEXIST);
            }
            FileAttachment f = (FileAttachment) message.getAttachment();
            if (f.getPathForSave() != null) {
                return ImClient.this.<Void>future().ok(null);
            }
            File to = new File(System.getProperty("java.io.tmpdir"), "nim/" + getAccount() + "/" + message.getUuid() + "_" + f.getDisplayName());
            if (!ImServer.get().fetchFile(f, to)) {
                return ImClient.this.<Void>future().fail(ResponseCode.RES_ENONEXIST);
            }
            f.setPath(to.getPath());
            return ImClient.this.<Void>future().ok(null);
        }

        @Override
        public int getTotalUnreadCount() {
            return online() ? ImServer.get().totalUnread(getAccount()) : 0;
        }

        @Override
        public void clearUnreadCount(String contact, SessionTypeEnum sessionType) {
            if (online()) {
                ImServer.get().clearUnread(getAccount(), contact, sessionType);
            }
        }

        @Override
        public void setChattingAccount(String contact, SessionTypeEnum sessionType) {
            if (online()) {
                ImServer.get().setChatting(getAccount(), contact, sessionType);
                if (contact != null) {
                    clearUnreadCount(contact, sessionType);
                }
            }
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            if (online() && recent != null) {
                ImServer.get().deleteRecent(getAccount(), recent.getContactId(), recent.getSessionType());
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            parser = p;
        }
    }

    private class Users implements UserService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            for (String a : accounts) {
                ImAccount info = ImServer.get().findAccount(a);
                if (info != null) {
                    list.add(info);
                    synchronized (users) {
                        users.put(a, info);
                    }
                }
            }
            return ImClient.this.<List<NimUserInfo>>future().ok(list);
        }

        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (users) {
                return users.get(account);
            }
        }
    }

    private class Teams implements TeamService {
        @Override
        public com.netease.nimlib.sdk.InvocationFuture<CreateTeamResult> createTeam(String name, TeamTypeEnum type, String extServer, List<String> members) {
            if (!online()) {
                return ImClient.this.<CreateTeamResult>future().fail(ResponseCode.RES_EUNAUTHORIZED);
            }
            ArrayList<String> failed = new ArrayList<>();
            List<String> ok = new ArrayList<>();
            for (String m : members) {
                if (ImServer.get().findAccount(m) == null) {
                    failed.add(m);
                } else {
                    ok.add(m);
                }
            }
            Team team = ImServer.get().createTeam(getAccount(), name, extServer, ok).viewedBy(getAccount());
            return ImClient.this.<CreateTeamResult>future().ok(new CreateTeamResult(team, failed));
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<Team>> queryTeamList() {
            return ImClient.this.<List<Team>>future().ok(new ArrayList<>(ImServer.get().teamsOf(getAccount())));
        }

        @Override
        public Team queryTeamBlock(String tid) {
            ImTeam t = ImServer.get().findTeam(tid);
            return t == null ? null : t.viewedBy(getAccount());
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
            ImTeam t = ImServer.get().findTeam(tid);
            if (t == null) {
                return ImClient.this.<List<TeamMember>>future().fail(ResponseCode.RES_ENONEXIST);
            }
            return ImClient.this.<List<TeamMember>>future().ok(t.viewedBy(getAccount()).memberList());
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
            if (!online() || !ImServer.get().joinTeam(tid, getAccount())) {
                return ImClient.this.<Team>future().fail(ResponseCode.RES_ENONEXIST);
            }
            return ImClient.this.<Team>future().ok(ImServer.get().findTeam(tid).viewedBy(getAccount()));
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<List<TeamMember>> transferTeam(String tid, String to, boolean quit) {
            if (!online() || !ImServer.get().transferTeam(tid, getAccount(), to, quit)) {
                return ImClient.this.<List<TeamMember>>future().fail(ResponseCode.RES_FORBIDDEN);
            }
            return ImClient.this.<List<TeamMember>>future().ok(ImServer.get().findTeam(tid).viewedBy(getAccount()).memberList());
        }

        @Override
        public com.netease.nimlib.sdk.InvocationFuture<Void> removeMembers(String tid, List<String> members) {
            if (!online() || !ImServer.get().removeMembers(tid, getAccount(), members)) {
                return ImClient.this.<Void>future().fail(ResponseCode.RES_FORBIDDEN);
            }
            return ImClient.this.<Void>future().ok(null);
        }
    }

    private AbortableFuture<String> upload(File file, String mimeType) {
        try {
            return this.<String>future().ok(ImServer.get().storeFile(file));
        } catch (java.io.IOException e) {
            return this.<String>future().error(e);
        }
    }

    private List<MsgIndexRecord> search(String keyword, SessionTypeEnum type, String sessionId) {
        List<MsgIndexRecord> list = new ArrayList<>();
        if (!online() || keyword == null || keyword.isEmpty()) {
            return list;
        }
        List<ImMessage> all = ImServer.get().sessionMessages(getAccount(), sessionId, type);
        for (int i = all.size() - 1; i >= 0; i--) {
            ImMessage m = all.get(i);
            if (m.msgType == MsgTypeEnum.text && m.content != null && m.content.contains(keyword)) {
                list.add(new MsgIndexRecord(m, keyword));
            }
        }
        return list;
    }
}
