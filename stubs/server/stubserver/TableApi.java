// Replacement for the app's backend server, used by the tests and the start command:
// share tables, the applications to them and the invitations (share_table/, application/, invite/).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableApi {

    private static final String[] CONDITIONS = {"无限制", "仅限男士", "仅限女士"};
    /** The labels of a record's states "0" to "4". */
    private static final String[] APPLICATION = {"等待审核", "已通过", "已拒绝", "已取消申请", "已放鸽子"};
    private static final String[] INVITE = {"等待回复", "已接受邀请", "已拒绝邀请", "", "已放鸽子"};

    static class Table {
        String nid;
        String venue;
        Store.User host;
        /** Seconds since 1970. */
        long enddate;
        long created;
        int limit;
        /** An index of CONDITIONS. */
        int condition;
        String cost;
        String remark;
        /** The room the host typed, "" for none. */
        String room;
        boolean cancelled;
    }

    /** An application (user: the applicant) or an invitation (user: the invited) to a table. */
    static class Rec {
        String nid;
        String type;
        Table table;
        Store.User user;
        /** "0" waiting, "1" approved or agreed (a guest), "2" rejected or declined, "3" withdrawn, "4" stood up. */
        String state = "0";
        long modified;
    }

    /** Where a user stands with a table (share_table/info) or an invitation (invite/info). */
    static class Logic {
        final int value;
        final String label;

        Logic(int value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    public static void register(final StubServer s) {
        final Store store = s.store;
        final List<Table> tables = new ArrayList<>();
        final List<Rec> recs = new ArrayList<>();

        s.on("share_table/list", req -> {
            List<Object> open = new ArrayList<>();
            for (Table t : newestFirst(tables))
                if (!t.cancelled && !ended(t))
                    open.add(tableJson(t, null, recs));
            return VenueApi.page(open, req.param("page"));
        });
        s.on("share_table/add", req -> {
            Table t = new Table();
            t.host = req.user();
            t.venue = req.param("venue_id");
            if (VenueApi.venue(t.venue) == null)
                throw new ApiError(400, "请选择商家");
            t.enddate = (long) VenueApi.num(req.param("enddate"));
            t.limit = (int) VenueApi.num(req.param("people_limit"));
            t.condition = (int) VenueApi.num(req.param("condition"));
            if (t.enddate <= now() || t.limit < 1 || t.condition < 0 || t.condition > 2)
                throw new ApiError(400, "拼桌信息有误");
            t.cost = req.param("cost") == null ? "0" : req.param("cost");
            t.remark = req.param("remark") == null ? "" : req.param("remark");
            t.room = req.param("room_id") == null ? "" : req.param("room_id");
            t.created = now();
            t.nid = String.valueOf(tables.size() + 1);
            tables.add(t);
            return Collections.singletonList(t.nid);
        });
        // The host also gets the applications and invitations of the table.
        s.on("share_table/info", req -> {
            Store.User me = req.user();
            Table t = table(tables, req.param("nid"));
            Map<String, Object> m = tableJson(t, me, recs);
            List<Object> mix = new ArrayList<>();
            if (t.host == me)
                for (Rec r : newestFirst(recs))
                    if (r.table == t)
                        mix.add(recJson(r, new Logic(Integer.parseInt(r.state), label(r))));
            m.put("mix_application_invite", mix);
            m.put("mix_application_invite_count", mix.size());
            return m;
        });
        s.on("share_table/my", req -> {
            Store.User me = req.user();
            List<Object> mine = new ArrayList<>();
            for (Table t : newestFirst(tables))
                if (t.host == me)
                    mine.add(tableJson(t, me, recs));
            return VenueApi.page(mine, req.param("page"));
        });
        s.on("share_table/cancel", req -> {
            Table t = hosted(tables, req);
            if (t.cancelled)
                throw new ApiError(412, "拼桌已取消");
            if (guests(t, recs) > 0 && !"1".equals(req.param("force")))
                throw new ApiError(412, "已有人确认参加");
            t.cancelled = true;
            return "{}";
        });
        // The session's received invitations and own applications.
        s.on("share_table/right_button_list", req -> {
            Store.User me = req.user();
            List<Object> mine = new ArrayList<>();
            for (Rec r : newestFirst(recs))
                if (r.user == me) {
                    Map<String, Object> m = recJson(r, r.type.equals("invite") ? invited(r) : logic(r.table, me, recs));
                    m.put("share_table", tableJson(r.table, me, recs));
                    mine.add(m);
                }
            return VenueApi.page(mine, req.param("page"));
        });

        s.on("application/add", req -> {
            Store.User me = req.user();
            Table t = table(tables, req.param("nid"));
            Logic logic = logic(t, me, recs);
            if (logic.value != 1)
                throw new ApiError(412, logic.label);
            add(recs, "application", t, me);
            return "{}";
        });
        // By the table's nid: force "0" withdraws a waiting application, "1" stands up as a guest.
        s.on("application/cancel", req -> {
            Store.User me = req.user();
            Table t = table(tables, req.param("nid"));
            Rec r = rec(recs, t, me);
            boolean standUp = "1".equals(req.param("force"));
            if (t.cancelled || r == null || !r.state.equals(standUp ? "1" : "0")
                    || !standUp && !r.type.equals("application"))
                throw new ApiError(412, "当前状态不能取消");
            set(r, standUp ? "4" : "3");
            return "{}";
        });
        s.on("application/approve", req -> decide(recs, req, "1"));
        s.on("application/reject", req -> decide(recs, req, "2"));

        s.on("invite/add", req -> {
            Table t = hosted(tables, req);
            if (t.cancelled || ended(t))
                throw new ApiError(412, "拼桌已结束");
            List<String> uids = req.params("uids[]");
            if (uids.isEmpty())
                throw new ApiError(400, "请选择用户");
            for (String uid : uids) {
                Store.User u = store.users.get(uid);
                if (u == null)
                    throw new ApiError(404, "用户不存在");
                if (u != t.host && rec(recs, t, u) == null)
                    add(recs, "invite", t, u);
            }
            return "{}";
        });
        s.on("invite/info", req -> {
            Rec r = invitation(recs, req);
            Map<String, Object> m = recJson(r, invited(r));
            m.put("share_table", tableJson(r.table, r.user, recs));
            return m;
        });
        s.on("invite/agreed", req -> {
            Rec r = invitation(recs, req);
            if (r.table.cancelled || ended(r.table) || !r.state.equals("0"))
                throw new ApiError(412, "当前状态不能接受邀请");
            if (quota(r.table, recs) <= 0)
                throw new ApiError(412, "人数已满");
            set(r, "1");
            return "{}";
        });
        // force "0" declines a waiting invitation, "1" stands up after agreeing.
        s.on("invite/reject", req -> {
            Rec r = invitation(recs, req);
            boolean standUp = "1".equals(req.param("force"));
            if (r.table.cancelled || !r.state.equals(standUp ? "1" : "0"))
                throw new ApiError(412, "当前状态不能拒绝邀请");
            set(r, standUp ? "4" : "2");
            return "{}";
        });
    }

    /** The host approves ("1") or rejects ("2") a waiting application. */
    private static String decide(List<Rec> recs, Request req, String state) {
        Store.User me = req.user();
        Rec r = find(recs, req.param("nid"), "application", "申请不存在");
        if (r.table.host != me)
            throw new ApiError(412, "只有发起人可以处理申请");
        if (r.table.cancelled || !r.state.equals("0"))
            throw new ApiError(412, "当前状态不能处理申请");
        if (state.equals("1") && quota(r.table, recs) <= 0)
            throw new ApiError(412, "人数已满");
        set(r, state);
        return "{}";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean ended(Table t) {
        return t.enddate <= now();
    }

    private static int guests(Table t, List<Rec> recs) {
        int n = 0;
        for (Rec r : recs)
            if (r.table == t && r.state.equals("1"))
                n++;
        return n;
    }

    private static int quota(Table t, List<Rec> recs) {
        return t.limit - guests(t, recs);
    }

    /** The user's latest record on the table, or null. */
    private static Rec rec(List<Rec> recs, Table t, Store.User u) {
        for (Rec r : newestFirst(recs))
            if (r.table == t && r.user == u)
                return r;
        return null;
    }

    private static void add(List<Rec> recs, String type, Table t, Store.User u) {
        Rec r = new Rec();
        r.nid = String.valueOf(recs.size() + 1);
        r.type = type;
        r.table = t;
        r.user = u;
        r.modified = now();
        recs.add(r);
    }

    private static void set(Rec r, String state) {
        r.state = state;
        r.modified = now();
    }

    private static String label(Rec r) {
        return (r.type.equals("application") ? APPLICATION : INVITE)[Integer.parseInt(r.state)];
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static Table table(List<Table> tables, String nid) {
        for (Table t : tables)
            if (t.nid.equals(nid))
                return t;
        throw new ApiError(404, "拼桌不存在");
    }

    private static Table hosted(List<Table> tables, Request req) {
        Store.User me = req.user();
        Table t = table(tables, req.param("nid"));
        if (t.host != me)
            throw new ApiError(412, "只有发起人可以操作");
        return t;
    }

    private static Rec find(List<Rec> recs, String nid, String type, String missing) {
        for (Rec r : recs)
            if (r.nid.equals(nid) && r.type.equals(type))
                return r;
        throw new ApiError(404, missing);
    }

    /** An invitation the session's user received. */
    private static Rec invitation(List<Rec> recs, Request req) {
        Store.User me = req.user();
        Rec r = find(recs, req.param("nid"), "invite", "邀请不存在");
        if (r.user != me)
            throw new ApiError(404, "邀请不存在");
        return r;
    }

    /** 0 cannot join (label says why), 1 may apply, 2 applied and waiting, 3 a guest. */
    private static Logic logic(Table t, Store.User u, List<Rec> recs) {
        if (t.cancelled)
            return new Logic(0, "拼桌已取消");
        if (u == t.host)
            return new Logic(0, "您是发起人");
        Rec r = u == null ? null : rec(recs, t, u);
        // a withdrawn application does not count: the user may apply again
        if (r != null && !r.state.equals("3"))
            return new Logic(r.state.equals("1") ? 3 : r.state.equals("0") && r.type.equals("application") ? 2 : 0,
                    label(r));
        if (ended(t))
            return new Logic(0, "拼桌已结束");
        if (quota(t, recs) <= 0)
            return new Logic(0, "人数已满");
        if (u != null && t.condition != 0 && !u.gender.equals(String.valueOf(t.condition)))
            return new Logic(0, CONDITIONS[t.condition]);
        return new Logic(1, "可申请");
    }

    /** For the invited: 0 no longer open (label says why), 1 waiting for the answer, 2 agreed. */
    private static Logic invited(Rec r) {
        if (r.table.cancelled)
            return new Logic(0, "拼桌已取消");
        return new Logic(r.state.equals("0") ? 1 : r.state.equals("1") ? 2 : 0, label(r));
    }

    /** The shape every table bean reads; distances from the viewer's own position, none without it. */
    private static Map<String, Object> tableJson(Table t, Store.User viewer, List<Rec> recs) {
        double[] at = viewer != null ? new double[] {viewer.lat, viewer.lng} : new double[] {0, 0};
        long left = t.enddate - now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nid", t.nid);
        m.put("created", String.valueOf(t.created));
        m.put("enddate", pair("value", String.valueOf(t.enddate), "lable", left <= 0 ? "已结束"
                : "还有" + (left < 3600 ? (left + 59) / 60 + "分钟"
                : left < 86400 ? (left + 1800) / 3600 + "小时" : (left + 43200) / 86400 + "天")));
        m.put("user", t.host);
        m.put("venue", VenueApi.venueJson(t.venue, at[0], at[1]));
        m.put("condition", CONDITIONS[t.condition]);
        m.put("cost", t.cost + "元");
        m.put("limit", String.valueOf(t.limit));
        m.put("quota", quota(t, recs));
        m.put("remark", t.remark);
        m.put("room_id", t.room);
        m.put("state", t.cancelled ? pair("value", "1", "label", "发起人取消")
                : left <= 0 ? pair("value", "2", "label", "已结束") : pair("value", "0", "label", "进行中"));
        m.put("approved_count", guests(t, recs));
        m.put("user_logic", logic(t, viewer, recs));
        return m;
    }

    /** A record: the applicant or invited as user, from whom (form_user, so spelled) to whom. */
    private static Map<String, Object> recJson(Rec r, Logic logic) {
        boolean application = r.type.equals("application");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nid", r.nid);
        m.put("type", r.type);
        m.put("user", r.user);
        m.put("form_user", application ? r.user : r.table.host);
        m.put("to_user", application ? r.table.host : r.user);
        m.put("state", pair("value", r.state, "label", label(r)));
        m.put("user_logic", logic);
        m.put("last_modify", String.valueOf(r.modified));
        return m;
    }

    private static Map<String, Object> pair(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
