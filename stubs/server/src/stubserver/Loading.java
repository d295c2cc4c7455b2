// Stand-in for the app's backend: loading sheets (new, view, edit, verify, query), their pickers and finishing a delivery.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sheet (table "loadings") has ZT0000 2 待审核 / 1 已审核 and PSZT00 2 待配送 / 3 配送中 / 1 已完成;
 * its lines (table "loadingLines") hold BZSL00 boxes and SL0000 pieces (boxes × the product's
 * pack size from BZGG00, e.g. "100").
 */
public final class Loading {

    private Loading() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/getRouteInfo.do", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return Reply.fail("令牌非法");
            }
            Map<String, Object> route = req.store.find("routes", "SJID00", user.get("USER_ID"));
            return Reply.info(route == null ? null : routeView(req.store, route));
        });
        s.on("apiservice/getRouteList.do", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : req.store.rows("routes", r -> Store.eq(r, "ZT0000", "1"))) {
                rows.add(routeView(req.store, r));
            }
            return Reply.page(rows, req.params);
        });
        s.on("apiservice/getCarList.do", req -> Reply.page(req.store.rows("cars", c -> Store.eq(c, "ZT0000", "1")), req.params));
        s.on("apiservice/getAppUserForSjList.do", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : req.store.rows("users", u -> Store.eq(u, "ROLE", "2"))) {
                Map<String, Object> v = new LinkedHashMap<>(u);
                v.remove("PASSWORD");
                v.put("ROLE_ID", u.get("ROLE"));
                rows.add(v);
            }
            return Reply.page(rows, req.params);
        });
        s.on("apiservice/getLoadingList.do", Loading::list);
        s.on("apiservice/getLoadingInfo.do", Loading::info);
        s.on("apiservice/getLoadingInfo4Sy.do", Loading::delivered);
        s.on("apiservice/saveLoadingInfo.do", Loading::save);
        s.on("apiservice/updateLoadingInfo.do", Loading::edit);
        s.on("apiservice/updateLoadingInfoWithPass.do", Loading::pass);
        s.on("apiservice/saveRecoveryInfo4Auto.do", Loading::finishDelivery);
    }

    /** RouteEntity reads the driver's id and name as SJMC00/SJMC01 and the car's id and plate as CPH000/CPH001. */
    static Map<String, Object> routeView(Store store, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        Map<String, Object> driver = store.find("users", "USER_ID", r.get("SJID00"));
        v.put("SJMC00", Store.str(r, "SJID00"));
        v.put("SJMC01", Store.str(driver, "NAME"));
        v.put("CPH000", Store.str(r, "CAR000"));
        v.put("CPH001", Store.str(store.find("cars", "CAR_ID", r.get("CAR000")), "CPH000"));
        return v;
    }

    /** A sheet with the names of its route, car and driver and its box total. */
    static Map<String, Object> sheetView(Store store, Map<String, Object> l) {
        Map<String, Object> v = new LinkedHashMap<>(l);
        Map<String, Object> car = store.find("cars", "CAR_ID", l.get("CAR000"));
        Map<String, Object> driver = store.find("users", "USER_ID", l.get("SJ0000"));
        v.put("ROUTE1", Store.str(store.find("routes", "ROUTE_ID", l.get("ROUTE0")), "NAME00"));
        v.put("CPH000", Store.str(car, "CPH000"));
        v.put("CLLX00", Store.str(car, "CLLX00"));
        v.put("SJMC00", Store.str(driver, "NAME"));
        v.put("SJLXDH", Store.str(driver, "USERNAME"));
        v.put("QYMC00", Store.str(store.find("company", "COMPANY_ID", l.get("QYID00")), "NAME00"));
        BigDecimal boxes = BigDecimal.ZERO;
        for (Map<String, Object> line : lines(store, Store.str(l, "LOADING_ID"))) {
            boxes = boxes.add(Core.num(line.get("BZSL00")));
        }
        v.put("SL0000", boxes.toPlainString());
        return v;
    }

    static List<Map<String, Object>> lines(Store store, String loadingId) {
        return store.rows("loadingLines", m -> Store.eq(m, "LOADING_ID", loadingId == null ? "-" : loadingId));
    }

    private static Object list(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        List<String> delivery = p.get("PSZTIN") == null ? null : Arrays.asList(p.get("PSZTIN").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : req.store.rows("loadings", l -> (Core.isManager(user) || Store.eq(l, "SJ0000", Store.str(user, "USER_ID")))
                && Store.eq(l, "ZT0000", p.get("ZT0000")) && Store.eq(l, "PSZT00", p.get("PSZT00"))
                && (delivery == null || delivery.contains(Store.str(l, "PSZT00")))
                && Store.eq(l, "SJ0000", p.get("SJ0000"))
                && Store.within(l, "ZCRQ00", p.get("ZCRQMIN"), p.get("ZCRQMAX")))) {
            rows.add(sheetView(req.store, l));
        }
        return Reply.page(Core.newestFirst(rows, "ZCRQ00", "LOADING_ID"), p);
    }

    private static Object info(StubServer.Req req) {
        Map<String, Object> l = req.store.find("loadings", "LOADING_ID", req.get("LOADING_ID"));
        if (l == null) {
            return Reply.fail("装车单不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal boxes = BigDecimal.ZERO;
        for (Map<String, Object> line : lines(req.store, Store.str(l, "LOADING_ID"))) {
            Map<String, Object> v = new LinkedHashMap<>(line);
            Map<String, Object> product = req.store.find("products", "PRODUCT_ID", line.get("HPID00"));
            v.put("CPMC00", Store.str(product, "NAME00"));
            v.put("PCBH00", Store.str(product, "PCBH00"));
            rows.add(v);
            boxes = boxes.add(Core.num(line.get("BZSL00")));
        }
        // The sheet's lines come as subList (the app keeps them to tell kept lines from dropped ones).
        Map<String, Object> r = Reply.listInfo(rows, sheetView(req.store, l), req.params);
        r.put("subList", r.remove("list"));
        r.put("subRownum", r.remove("rownum"));
        r.put("count", Map.of("BZSL00", boxes));
        return r;
    }

    /** Per product of the sheet, in boxes: loaded and what its deliveries gave, took back and left. */
    private static Object delivered(StubServer.Req req) {
        Map<String, Object> l = req.store.find("loadings", "LOADING_ID", req.get("LOADING_ID"));
        if (l == null) {
            return Reply.fail("装车单不存在");
        }
        List<Map<String, Object>> rows = productTotals(req.store, Store.str(l, "LOADING_ID"));
        Map<String, BigDecimal> count = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            for (String f : new String[] {"ZCSL00", "PSSL00", "SYSL00", "HSSL00", "THSL00", "ZSSL00"}) {
                count.merge(f, Core.num(row.get(f)), BigDecimal::add);
            }
        }
        Map<String, Object> r = Reply.listInfo(rows, sheetView(req.store, l), req.params);
        r.put("count", count);
        return r;
    }

    static List<Map<String, Object>> productTotals(Store store, String loadingId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> transports = store.rows("transports", t -> loadingId.equals(Store.str(t, "ZCDID0")));
        for (Map<String, Object> line : lines(store, loadingId)) {
            String product = Store.str(line, "HPID00");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("HPID00", product);
            row.put("CPMC00", Store.str(store.find("products", "PRODUCT_ID", product), "NAME00"));
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            String[] fields = {"PSSL00", "ZSSL00", "HSSL00", "THSL00"};
            for (Map<String, Object> t : transports) {
                for (Map<String, Object> tl : store.rows("transportLines", x -> Store.eq(x, "TRANSPORT_ID", Store.str(t, "TRANSPORT_ID"))
                        && product.equals(Store.str(x, "CPID00")))) {
                    for (int i = 0; i < fields.length; i++) {
                        sums[i] = sums[i].add(Core.num(tl.get(fields[i])));
                    }
                }
            }
            BigDecimal loaded = Core.num(line.get("BZSL00"));
            row.put("ZCSL00", loaded.toPlainString());
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], sums[i].toPlainString());
            }
            row.put("SYSL00", loaded.subtract(sums[0]).toPlainString());
            rows.add(row);
        }
        return rows;
    }

    private static Object save(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (!req.has("ROUTE0") || !req.has("SJ0000") || !req.has("HPID00")) {
            return Reply.fail("线路、司机和产品不能为空");
        }
        String[] products = req.get("HPID00").split(",");
        String[] boxes = req.has("SL0000") ? req.get("SL0000").split(",") : new String[0];
        if (boxes.length != products.length) {
            return Reply.fail("产品与数量不一致");
        }
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("PSDH00", "ZC" + String.format("%04d", Integer.parseInt(req.store.nextId("loadings", "LOADING_ID"))));
        l.put("ZCRQ00", req.has("ZCRQ00") ? req.get("ZCRQ00") : StubServer.today("yyyy-MM-dd"));
        l.put("SJ0000", req.get("SJ0000"));
        Map<String, Object> route = req.store.find("routes", "ROUTE_ID", req.get("ROUTE0"));
        l.put("CAR000", req.has("CAR000") ? req.get("CAR000") : Store.str(route, "CAR000"));
        l.put("ROUTE0", req.get("ROUTE0"));
        l.put("CK0000", "1");
        l.put("CKMC00", "一号仓");
        l.put("ZT0000", "2");
        l.put("PSZT00", "2");
        l.put("BZ0000", "");
        l.put("QYID00", user.get("QYID00"));
        String id = Store.str(req.store.insert("loadings", "LOADING_ID", l), "LOADING_ID");
        for (int i = 0; i < products.length; i++) {
            addLine(req.store, id, products[i], boxes[i]);
        }
        Map<String, Object> r = Reply.ok();
        r.put("ID", id);
        return r;
    }

    private static void addLine(Store store, String loadingId, String productId, String boxes) {
        Map<String, Object> product = store.find("products", "PRODUCT_ID", productId);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("LOADING_ID", loadingId);
        line.put("HPID00", productId);
        line.put("DJ0000", Store.str(product, "JG0000"));
        line.put("DW0000", Store.str(product, "JLDW00"));
        line.put("BZDW00", Store.str(product, "BZDW00"));
        line.put("QYID00", Store.str(product, "QYID00"));
        setBoxes(store, line, boxes);
        store.insert("loadingLines", "LOADINGMX_ID", line);
    }

    private static void setBoxes(Store store, Map<String, Object> line, String boxes) {
        BigDecimal n = Core.num(boxes == null || boxes.equals("null") ? "" : boxes);
        String pack = Store.str(store.find("products", "PRODUCT_ID", line.get("HPID00")), "BZGG00");
        String digits = pack == null ? "" : pack.replaceAll("^(\\d+).*", "$1");
        line.put("BZSL00", n.toPlainString());
        line.put("SL0000", digits.matches("\\d+") ? n.multiply(new BigDecimal(digits)).toPlainString() : n.toPlainString());
    }

    private static Object edit(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> l = req.store.find("loadings", "LOADING_ID", req.get("LOADING_ID"));
        if (l == null) {
            return Reply.fail("装车单不存在");
        }
        setLines(req, Store.str(l, "LOADING_ID"));
        return Reply.ok();
    }

    /** FLAG00 per row, as edit and verify send it: -1 drops the line, 0 keeps it with the new boxes, 1 adds product HPID00. */
    private static void setLines(StubServer.Req req, String loadingId) {
        String[] ids = req.get("LOADINGMX_ID").split(",", -1);
        String[] flags = req.get("FLAG00").split(",", -1);
        String[] products = req.get("HPID00").split(",", -1);
        String[] boxes = req.get("SL0000").split(",", -1);
        for (int i = 0; i < flags.length; i++) {
            Map<String, Object> line = req.store.find("loadingLines", "LOADINGMX_ID", ids[i]);
            if ("1".equals(flags[i])) {
                addLine(req.store, loadingId, products[i], boxes[i]);
            } else if (line != null && Store.eq(line, "LOADING_ID", loadingId)) {
                if ("-1".equals(flags[i])) {
                    req.store.table("loadingLines").remove(line);
                } else {
                    setBoxes(req.store, line, boxes[i]);
                }
            }
        }
    }

    /** Verify: the lines as edit sets them; the sheet becomes 已审核. */
    private static Object pass(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (!Core.isManager(user)) {
            return Reply.fail("无权限操作");
        }
        Map<String, Object> l = req.store.find("loadings", "LOADING_ID", req.get("LOADING_ID"));
        if (l == null || !"2".equals(Store.str(l, "ZT0000"))) {
            return Reply.fail("该装车单不能审核");
        }
        setLines(req, Store.str(l, "LOADING_ID"));
        for (String f : new String[] {"ROUTE0", "CAR000", "SJ0000"}) {
            if (req.has(f)) {
                l.put(f, req.get(f));
            }
        }
        l.put("ZT0000", "1");
        return Reply.info(routeView(req.store, req.store.find("routes", "ROUTE_ID", l.get("ROUTE0"))));
    }

    /** Finishing delivery: the sheet's recovery (待提交) is made from what its deliveries left; the sheet becomes 已完成. */
    private static Object finishDelivery(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> l = req.store.find("loadings", "LOADING_ID", req.get("ZCDID0"));
        if (l == null || !Core.isManager(user) && !Store.eq(l, "SJ0000", Store.str(user, "USER_ID"))) {
            return Reply.fail("装车单不存在");
        }
        String loadingId = Store.str(l, "LOADING_ID");
        if ("1".equals(Store.str(l, "PSZT00")) || req.store.find("recoveries", "ZCDID0", loadingId) != null) {
            return Reply.fail("该装车单已结束配送");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("HSDDH0", "HS" + String.format("%04d", Integer.parseInt(req.store.nextId("recoveries", "RECOVERY_ID"))));
        r.put("ZCDID0", loadingId);
        r.put("SJID00", l.get("SJ0000"));
        r.put("CAR000", l.get("CAR000"));
        r.put("ROUTE0", l.get("ROUTE0"));
        r.put("HSRQ00", StubServer.today("yyyy-MM-dd"));
        r.put("HSCK00", l.get("CK0000"));
        r.put("CKMC00", l.get("CKMC00"));
        r.put("ZT0000", "-1");
        r.put("QYID00", l.get("QYID00"));
        String id = Store.str(req.store.insert("recoveries", "RECOVERY_ID", r), "RECOVERY_ID");
        List<Map<String, Object>> rows = productTotals(req.store, loadingId);
        for (Map<String, Object> row : rows) {
            Map<String, Object> line = new LinkedHashMap<>(row);
            line.remove("CPMC00");
            line.remove("PSSL00");
            line.put("RECOVERY_ID", id);
            line.put("SJHS00", "");
            line.put("SJSY00", "");
            req.store.insert("recoveryLines", "RECOVERYMX_ID", line);
        }
        l.put("PSZT00", "1");
        return Reply.listInfo(rows, sheetView(req.store, l), req.params);
    }
}
