// Stand-in for the app's backend: the statistics endpoints of the report screens (delivery, income, quarter).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reports {

    private static final String[] AMOUNTS = {"PSSL00", "HSSL00", "THSL00", "ZSSL00"};
    private static final String[] MONEY = {"ZJE000", "YHJE00", "YSJE00", "YSJE01", "WSJE00"};

    private Reports() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/getTransportMxStatList.do", Reports::transportStats);
        s.on("apiservice/getStatementStatList.do", Reports::statementStats);
        s.on("apiservice/getTransportCurDateStat.do", Reports::todayStats);
        s.on("apiservice/getTransportCurMonthStat.do", Reports::monthStats);
    }

    /** True for a transport that has been delivered (PSZT00 1 已配送 or 3 已签收, not 2 待配送). */
    static boolean delivered(Map<String, Object> t) {
        return !"2".equals(Store.str(t, "PSZT00"));
    }

    // The delivered lines within PSRQMIN..PSRQMAX summed per GROUPBY: 1 driver (NAME), 2 restaurant, 3 route, 4 product (NAME00).
    private static Object transportStats(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        String by = p.get("GROUPBY");
        if (!"1".equals(by) && !"2".equals(by) && !"3".equals(by) && !"4".equals(by)) {
            return Reply.fail("统计方式错误");
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        Map<String, Object> total = sums(AMOUNTS);
        for (Map<String, Object> t : req.store.rows("transports", t -> Core.visible(user, t) && delivered(t)
                && Store.within(t, "PSRQ00", p.get("PSRQMIN"), p.get("PSRQMAX")))) {
            Map<String, Object> view = Core.transportView(req.store, t);
            if (!Store.like(view, "CTMC00", p.get("CTMC00"))) {
                continue;
            }
            for (Map<String, Object> line : Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"))) {
                String name = by.equals("1") ? Store.str(view, "SJMC00") : by.equals("2") ? Store.str(view, "CTMC00")
                        : by.equals("3") ? Store.str(view, "ROUTE1") : Store.str(line, "CPMC00");
                Map<String, Object> group = groups.computeIfAbsent(name, k -> {
                    Map<String, Object> g = sums(AMOUNTS);
                    g.put(by.equals("1") ? "NAME" : "NAME00", k);
                    return g;
                });
                add(group, line, AMOUNTS);
                add(total, line, AMOUNTS);
            }
        }
        Map<String, Object> r = Reply.page(new ArrayList<>(groups.values()), p);
        r.put("count", total);
        return r;
    }

    // Statements dated within RQMIN..RQMAX (restaurant name CTMC00, route ROUTE0), one row each or, for GROUPBY 2, per month.
    private static Object statementStats(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        boolean byMonth = "2".equals(p.get("GROUPBY"));
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        Map<String, Object> total = sums(AMOUNTS);
        total.putAll(sums(MONEY));
        for (Map<String, Object> s : Core.newestFirst(req.store.rows("statements", s -> Core.visible(user, s)
                && Store.within(s, "RQ0000", p.get("RQMIN"), p.get("RQMAX"))), "RQ0000", "STATEMENT_ID")) {
            Map<String, Object> restaurant = req.store.find("restaurants", "RESTAURANT_ID", s.get("CTID00"));
            if (!Store.like(restaurant, "NAME00", p.get("CTMC00")) || !Store.eq(restaurant, "ROUTE0", p.get("ROUTE0"))) {
                continue;
            }
            Map<String, Object> figures = statementFigures(req.store, s);
            String month = Store.str(s, "RQ0000").substring(0, 7);
            Map<String, Object> row = rows.computeIfAbsent(byMonth ? month : Store.str(s, "STATEMENT_ID"), k -> {
                Map<String, Object> v = sums(AMOUNTS);
                v.putAll(sums(MONEY));
                v.put("NAME00", byMonth ? Store.str(req.store.find("company", "COMPANY_ID", user.get("QYID00")), "NAME00")
                        : Store.str(restaurant, "NAME00"));
                v.put("RQ0000", byMonth ? month : Store.str(s, "RQ0000"));
                return v;
            });
            add(row, figures, AMOUNTS);
            add(row, figures, MONEY);
            add(total, figures, AMOUNTS);
            add(total, figures, MONEY);
        }
        Map<String, Object> r = Reply.page(new ArrayList<>(rows.values()), p);
        r.put("count", total);
        return r;
    }

    /** A statement's money, its uncollected rest (WSJE00) and the amounts of its restaurant's deliveries within its dates. */
    private static Map<String, Object> statementFigures(Store store, Map<String, Object> s) {
        Map<String, Object> f = sums(AMOUNTS);
        for (String k : MONEY) {
            f.put(k, Core.num(s.get(k)));
        }
        f.put("WSJE00", Core.num(s.get("YSJE00")).subtract(Core.num(s.get("YSJE01"))));
        for (Map<String, Object> t : store.rows("transports", t -> Store.eq(t, "CTID00", Store.str(s, "CTID00")) && delivered(t)
                && Store.within(t, "PSRQ00", Store.str(s, "KSRQ00"), Store.str(s, "JSRQ00")))) {
            for (Map<String, Object> line : Core.transportLines(store, Store.str(t, "TRANSPORT_ID"))) {
                add(f, line, AMOUNTS);
            }
        }
        return f;
    }

    // Today's delivered transports: the delivered (PSSL00) and recovered (HSSL00) amounts in count.
    private static Object todayStats(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        String today = StubServer.today("yyyy-MM-dd");
        Map<String, Object> total = sums(AMOUNTS);
        for (Map<String, Object> t : req.store.rows("transports", t -> Core.visible(user, t) && delivered(t)
                && Store.within(t, "PSRQ00", today, today))) {
            for (Map<String, Object> line : Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"))) {
                add(total, line, AMOUNTS);
            }
        }
        Map<String, Object> r = Reply.page(new ArrayList<>(), req.params);
        r.put("count", total);
        return r;
    }

    // A restaurant's (CTID00) delivered transports dated this month: their amounts in count.
    private static Object monthStats(StubServer.Req req) {
        if (!req.has("CTID00")) {
            return Reply.fail("餐厅不存在");
        }
        String today = StubServer.today("yyyy-MM-dd");
        Map<String, Object> total = sums(AMOUNTS);
        for (Map<String, Object> t : req.store.rows("transports", t -> Store.eq(t, "CTID00", req.get("CTID00")) && delivered(t)
                && Store.within(t, "PSRQ00", today.substring(0, 8) + "01", today))) {
            for (Map<String, Object> line : Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"))) {
                add(total, line, AMOUNTS);
            }
        }
        Map<String, Object> r = Reply.page(new ArrayList<>(), req.params);
        r.put("count", total);
        return r;
    }

    private static Map<String, Object> sums(String[] keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, BigDecimal.ZERO);
        }
        return m;
    }

    private static void add(Map<String, Object> into, Map<String, Object> from, String[] keys) {
        for (String k : keys) {
            into.put(k, Core.num(into.get(k)).add(Core.num(from.get(k))));
        }
    }
}
