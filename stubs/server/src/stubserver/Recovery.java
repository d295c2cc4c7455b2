// Stand-in for the app's backend: a loading sheet's recovery (detail, submit, approve, return to delivery), deliveries with their lines, and deleting a sheet.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Recovery {

    private Recovery() {
    }

    // Recovery states (ZT0000): -1 待提交 (the driver counts), 2 待审核 (submitted), 1 已审核.
    public static void register(StubServer s) {
        s.on("apiservice/getRecoveryList.do", Recovery::list);
        s.on("apiservice/getRecoveryInfo.do", Recovery::info);
        s.on("apiservice/subRecoveryInfo4Approve.do", Recovery::submit);
        s.on("apiservice/updateRecoveryStatus.do", Recovery::approve);
        s.on("apiservice/cancelRecoveryInfo.do", Recovery::cancel);
        s.on("apiservice/getTransportListWithMx.do", Recovery::transports);
        s.on("apiservice/delLoadingInfo.do", Recovery::deleteSheet);
    }

    /** The recovery with its driver, phone, car, route and sheet number. */
    static Map<String, Object> view(Store store, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        Map<String, Object> driver = store.find("users", "USER_ID", r.get("SJID00"));
        v.put("SJMC00", Store.str(driver, "NAME"));
        v.put("PHONE", Store.str(driver, "USERNAME"));
        v.put("CPH000", Store.str(store.find("cars", "CAR_ID", r.get("CAR000")), "CPH000"));
        v.put("ROUTE1", Store.str(store.find("routes", "ROUTE_ID", r.get("ROUTE0")), "NAME00"));
        v.put("ZCDH00", Store.str(store.find("loadings", "LOADING_ID", r.get("ZCDID0")), "PSDH00"));
        v.put("QYMC00", Store.str(store.find("company", "COMPANY_ID", r.get("QYID00")), "NAME00"));
        return v;
    }

    // Recoveries the user may see, by state (ZT0000, or any of the list ZTIN00), driver and date of recovery, latest first.
    private static Object list(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        List<String> states = p.get("ZTIN00") == null ? null : Arrays.asList(p.get("ZTIN00").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.store.rows("recoveries", r -> Core.visible(user, r)
                && Store.eq(r, "ZT0000", p.get("ZT0000")) && (states == null || states.contains(Store.str(r, "ZT0000")))
                && Store.eq(r, "SJID00", p.get("SJID00"))
                && Store.within(r, "HSRQ00", p.get("HSRQMIN"), p.get("HSRQMAX")))) {
            rows.add(view(req.store, r));
        }
        return Reply.page(Core.newestFirst(rows, "HSRQ00", "RECOVERY_ID"), p);
    }

    // Asked by RECOVERY_ID alone (the app signs that id, no TOKEN): lines with product names, the
    // delivered count (loaded less what was left), and the sums of the lines.
    private static Object info(StubServer.Req req) {
        Map<String, Object> r = req.store.find("recoveries", "RECOVERY_ID", req.get("RECOVERY_ID"));
        if (r == null) {
            return Reply.fail("回收单不存在");
        }
        String id = Store.str(r, "RECOVERY_ID");
        String[] fields = {"ZCSL00", "PSSL00", "SYSL00", "HSSL00", "THSL00", "ZSSL00"};
        BigDecimal[] sums = new BigDecimal[fields.length];
        Arrays.fill(sums, BigDecimal.ZERO);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> line : req.store.rows("recoveryLines", l -> id.equals(Store.str(l, "RECOVERY_ID")))) {
            Map<String, Object> v = new LinkedHashMap<>(line);
            Map<String, Object> product = req.store.find("products", "PRODUCT_ID", line.get("HPID00"));
            v.put("CPMC00", Store.str(product, "NAME00"));
            v.put("BZDW00", Store.str(product, "BZDW00"));
            v.put("PCBH00", Store.str(product, "PCBH00"));
            v.put("PSSL00", Core.num(line.get("ZCSL00")).subtract(Core.num(line.get("SYSL00"))).toPlainString());
            for (int i = 0; i < fields.length; i++) {
                sums[i] = sums[i].add(Core.num(v.get(fields[i])));
            }
            rows.add(v);
        }
        Map<String, Object> reply = Reply.listInfo(rows, view(req.store, r), req.params);
        Map<String, Object> count = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i++) {
            count.put(fields[i], sums[i].floatValue());
        }
        reply.put("count", count);
        return reply;
    }

    /** The recovery the user may act on (a manager any, a driver his own), or null. */
    private static Map<String, Object> recoveryOf(StubServer.Req req, Map<String, Object> user) {
        Map<String, Object> r = req.store.find("recoveries", "RECOVERY_ID", req.get("RECOVERY_ID"));
        return r != null && Core.visible(user, r) ? r : null;
    }

    // The driver's counts: RECOVERYMX_ID, SJSY00 and SJHS00 are parallel comma lists, one entry a
    // line of this recovery; the recovery then waits for approval.
    private static Object submit(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> r = recoveryOf(req, user);
        if (r == null) {
            return Reply.fail("回收单不存在");
        }
        if (!"-1".equals(Store.str(r, "ZT0000"))) {
            return Reply.fail("该回收单已提交");
        }
        String[] ids = req.get("RECOVERYMX_ID") == null ? new String[0] : req.get("RECOVERYMX_ID").split(",", -1);
        String[] used = req.get("SJSY00") == null ? new String[0] : req.get("SJSY00").split(",", -1);
        String[] back = req.get("SJHS00") == null ? new String[0] : req.get("SJHS00").split(",", -1);
        if (ids.length != used.length || ids.length != back.length) {
            return Reply.fail("明细数量不一致");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> line = req.store.find("recoveryLines", "RECOVERYMX_ID", ids[i]);
            if (line == null || !Store.eq(line, "RECOVERY_ID", Store.str(r, "RECOVERY_ID"))) {
                return Reply.fail("回收明细不存在");
            }
            try {
                if (Core.num(used[i]).signum() < 0 || Core.num(back[i]).signum() < 0) {
                    return Reply.fail("数量不能为负数");
                }
            } catch (NumberFormatException e) {
                return Reply.fail("数量格式不正确");
            }
            lines.add(line);
        }
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).put("SJSY00", used[i]);
            lines.get(i).put("SJHS00", back[i]);
        }
        r.put("ZT0000", "2");
        return Reply.ok();
    }

    // Only a manager approves, and only a submitted recovery (2 → 1).
    private static Object approve(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (!Core.isManager(user)) {
            return Reply.fail("没有审核权限");
        }
        Map<String, Object> r = recoveryOf(req, user);
        if (r == null) {
            return Reply.fail("回收单不存在");
        }
        if (!"1".equals(req.get("ZT0000")) || !"2".equals(Store.str(r, "ZT0000"))) {
            return Reply.fail("该回收单不能审核");
        }
        r.put("ZT0000", "1");
        return Reply.ok();
    }

    // Back to delivery: the recovery and its lines go, and its sheet is being delivered again. A
    // driver may do it while the recovery waits for his counts, manager role "1" at any time.
    private static Object cancel(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> r = recoveryOf(req, user);
        if (r == null) {
            return Reply.fail("回收单不存在");
        }
        if (!"-1".equals(Store.str(r, "ZT0000")) && !"1".equals(Store.str(user, "ROLE"))) {
            return Reply.fail("该回收单已提交，不能返回配送");
        }
        String id = Store.str(r, "RECOVERY_ID");
        synchronized (req.store) {
            req.store.table("recoveryLines").removeIf(l -> id.equals(Store.str(l, "RECOVERY_ID")));
            req.store.table("recoveries").remove(r);
        }
        Map<String, Object> sheet = req.store.find("loadings", "LOADING_ID", r.get("ZCDID0"));
        if (sheet != null) {
            sheet.put("PSZT00", "3");
        }
        return Reply.ok();
    }

    // Deliveries with their lines (subList); ZCDID0 keeps one sheet's, PSZTIN lists the delivery
    // states wanted. count sums the lines of every matching delivery, not just the page.
    private static Object transports(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        List<String> states = p.get("PSZTIN") == null ? null : Arrays.asList(p.get("PSZTIN").split(","));
        String[] fields = {"PSSL00", "HSSL00", "ZSSL00", "THSL00"};
        BigDecimal[] sums = new BigDecimal[fields.length];
        Arrays.fill(sums, BigDecimal.ZERO);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : req.store.rows("transports", t -> Core.visible(user, t)
                && (states == null || states.contains(Store.str(t, "PSZT00")))
                && (!p.containsKey("ZCDID0") || p.get("ZCDID0").equals(Store.str(t, "ZCDID0")))
                && Store.eq(t, "SJID00", p.get("SJID00")) && Store.eq(t, "ROUTE0", p.get("ROUTE0"))
                && Store.within(t, "PSRQ00", p.get("PSRQMIN"), p.get("PSRQMAX")))) {
            Map<String, Object> v = Core.transportView(req.store, t);
            if (!Store.like(v, "CTMC00", p.get("CTMC00"))) {
                continue;
            }
            List<Map<String, Object>> lines = Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"));
            for (Map<String, Object> line : lines) {
                for (int i = 0; i < fields.length; i++) {
                    sums[i] = sums[i].add(Core.num(line.get(fields[i])));
                }
            }
            v.put("subList", lines);
            rows.add(v);
        }
        Map<String, Object> reply = Reply.page(Core.newestFirst(rows, "PSRQ00", "TRANSPORT_ID"), p);
        Map<String, Object> count = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i++) {
            count.put(fields[i], sums[i].floatValue());
        }
        reply.put("count", count);
        return reply;
    }

    // A sheet goes with its lines, by a manager or its driver, while nothing was delivered from it.
    private static Object deleteSheet(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> l = req.store.find("loadings", "LOADING_ID", req.get("LOADING_ID"));
        if (l == null || !Core.isManager(user) && !Store.eq(l, "SJ0000", Store.str(user, "USER_ID"))) {
            return Reply.fail("装车单不存在");
        }
        String id = Store.str(l, "LOADING_ID");
        if (!req.store.rows("transports", t -> id.equals(Store.str(t, "ZCDID0"))).isEmpty()
                || req.store.find("recoveries", "ZCDID0", id) != null) {
            return Reply.fail("该装车单已有配送记录，不能删除");
        }
        synchronized (req.store) {
            req.store.table("loadingLines").removeIf(x -> id.equals(Store.str(x, "LOADING_ID")));
            req.store.table("loadings").remove(l);
        }
        return Reply.ok();
    }
}
