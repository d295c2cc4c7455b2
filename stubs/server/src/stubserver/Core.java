// Stand-in for the app's backend: login, rights, tokens and the endpoints the tab screens use.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the login, token check, rights and list handlers on a StubServer, and exposes static
 * helpers that other handlers use to join rows of the shared Store. Login compares PASSWORD with a
 * digest built by StubServer.hex from the stored password and username, today's yyyyMMdd date and
 * ",car,", so the expected value changes each day. On success it issues a token pair through the
 * Store, and checkLogin reads that same pair back. List handlers keep the rows that match every
 * request filter that was sent (and that visible() allows, for transports), add names from related
 * tables, sort them newest first and page them with Reply.page. A transport's ZJE000 is the sum of
 * its line amounts, each being boxes × pack size × unit price: for example, 2 boxes with a pack
 * size of 10 at 1.5 make 30.00.
 */
public final class Core {

    private Core() {
    }

    public static void register(StubServer s) {
        s.on("appuser/login.do", Core::login);
        s.on("appuser/getUserRight.do", Core::userRight);
        s.on("appuser/checkLogin.do", req -> {
            String state = req.store.checkTokens(req.get("TOKEN"), req.get("TOKEN2"));
            return state.equals("success") ? Reply.ok() : Reply.fail(state);
        });
        s.on("apiservice/getTransportList.do", Core::transportList);
        s.on("apiservice/getCompanyInfo.do", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return Reply.fail("令牌非法");
            }
            Map<String, Object> company = req.store.find("company", "COMPANY_ID", user.get("QYID00"));
            return company == null ? Reply.fail("公司不存在") : Reply.info(company);
        });
        s.on("apiservice/getRestaurantInfo.do", req -> {
            Object id = req.has("RESTAURANT_ID") ? req.get("RESTAURANT_ID")
                    : req.user() == null ? null : req.user().get("CTID00");
            Map<String, Object> r = req.store.find("restaurants", "RESTAURANT_ID", id);
            return r == null ? Reply.fail("餐厅不存在") : Reply.info(restaurantView(req.store, r));
        });
        s.on("apiservice/getTransferList.do", Core::transferList);
        s.on("apiservice/updateTransportQszt.do", Core::signTransport);
    }

    /** True for the manager roles "1" and "1.2". */
    public static boolean isManager(Map<String, Object> user) {
        String role = Store.str(user, "ROLE");
        return "1".equals(role) || "1.2".equals(role);
    }

    /** Whether the user may see a row: managers see all, a restaurant account its CTID00, a driver its SJID00. */
    public static boolean visible(Map<String, Object> user, Map<String, Object> row) {
        if (isManager(user)) {
            return true;
        }
        String restaurant = Store.str(user, "CTID00");
        if (restaurant != null && !restaurant.isEmpty()) {
            return restaurant.equals(Store.str(row, "CTID00"));
        }
        return Store.str(user, "USER_ID").equals(Store.str(row, "SJID00"));
    }

    /** Text as a number; empty or missing is 0. */
    public static BigDecimal num(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    /** Copies of the rows, latest first by the date field, then by id. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String dateField, String idField) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Comparator<Map<String, Object>> byDate = Comparator.comparing(r -> String.valueOf(r.get(dateField)));
        out.sort(byDate.thenComparing(r -> num(r.get(idField))).reversed());
        return out;
    }

    // SimpleHash("SHA-1", username, password) digests the salt (password) then the source (username).
    private static Object login(StubServer.Req req) {
        Map<String, Object> user = req.store.find("users", "USERNAME", req.get("USERNAME"));
        String password = Store.str(user, "PASSWORD");
        if (user == null || password == null || !StubServer.hex("MD5",
                StubServer.hex("SHA-1", password, req.get("USERNAME")), StubServer.today("yyyyMMdd"), ",car,")
                .equals(req.get("PASSWORD"))) {
            return Reply.fail("用户名或密码错误");
        }
        Map<String, Object> shown = new LinkedHashMap<>(user);
        shown.remove("PASSWORD");
        shown.put("IP", "127.0.0.1");
        user.put("LAST_LOGIN", StubServer.today("yyyy-MM-dd HH:mm:ss"));
        String[] tokens = req.store.issueTokens(Store.str(user, "USER_ID"));
        Map<String, Object> r = Reply.ok();
        r.put("TOKEN", tokens[0]);
        r.put("TOKEN2", tokens[1]);
        r.put("USER", shown);
        return r;
    }

    private static Object userRight(StubServer.Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> right : req.store.rows("rights", r -> req.has("USER_ID") && Store.eq(r, "USER_ID", req.get("USER_ID")))) {
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> menu = req.store.find("menus", "MENU_ID", right.get("MENU_ID"));
            if (menu != null) {
                row.putAll(menu);
            }
            row.putAll(right);
            row.remove("USER_ID");
            rows.add(row);
        }
        return Reply.page(rows, req.params);
    }

    private static Object transportList(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : req.store.rows("transports", t -> visible(user, t)
                && Store.eq(t, "PSZT00", p.get("PSZT00")) && Store.eq(t, "SHZT00", p.get("SHZT00"))
                && Store.eq(t, "CTID00", p.get("CTID00")) && Store.eq(t, "ROUTE0", p.get("ROUTE0"))
                && Store.eq(t, "SJID00", p.get("SJID00")) && Store.eq(t, "ZCDID0", p.get("LOADING_ID"))
                && Store.like(t, "PSDH00", p.get("PSDH00"))
                && Store.within(t, "PSRQ00", p.get("PSRQMIN"), p.get("PSRQMAX")))) {
            Map<String, Object> view = transportView(req.store, t);
            if (Store.like(view, "CTMC00", p.get("CTMC00"))) {
                rows.add(view);
            }
        }
        return Reply.page(newestFirst(rows, "PSRQ00", "TRANSPORT_ID"), p);
    }

    /** A transport with the names of its restaurant, driver, route, car, loading sheet and company, and its total. */
    public static Map<String, Object> transportView(Store store, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        Map<String, Object> restaurant = store.find("restaurants", "RESTAURANT_ID", t.get("CTID00"));
        v.put("CTMC00", Store.str(restaurant, "NAME00"));
        v.put("CTLXR0", Store.str(restaurant, "LXR000"));
        v.put("CTLXDH", Store.str(restaurant, "LXDH00"));
        v.put("CTSHDZ", Store.str(restaurant, "SHDZ00"));
        v.put("BDWD00", Store.str(restaurant, "BDWD00"));
        v.put("BDJD00", Store.str(restaurant, "BDJD00"));
        v.put("CTZST0", Store.str(restaurant, "DCSL00"));
        Map<String, Object> driver = store.find("users", "USER_ID", t.get("SJID00"));
        v.put("SJMC00", Store.str(driver, "NAME"));
        v.put("SJLXDH", Store.str(driver, "USERNAME"));
        v.put("SJDH00", Store.str(driver, "USERNAME"));
        v.put("ROUTE1", Store.str(store.find("routes", "ROUTE_ID", t.get("ROUTE0")), "NAME00"));
        v.put("CPH000", Store.str(store.find("cars", "CAR_ID", t.get("CAR000")), "CPH000"));
        v.put("ZCDH00", Store.str(store.find("loadings", "LOADING_ID", t.get("ZCDID0")), "PSDH00"));
        v.put("QYMC00", Store.str(store.find("company", "COMPANY_ID", t.get("QYID00")), "NAME00"));
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> line : transportLines(store, Store.str(t, "TRANSPORT_ID"))) {
            total = total.add(num(line.get("JE0000")));
        }
        v.put("ZJE000", total.setScale(2).toPlainString());
        return v;
    }

    /** A transport's lines with product names and each amount (at the line's unit price DJ0000). */
    public static List<Map<String, Object>> transportLines(Store store, String transportId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : store.rows("transportLines", l -> transportId.equals(Store.str(l, "TRANSPORT_ID")))) {
            Map<String, Object> v = new LinkedHashMap<>(line);
            Map<String, Object> product = store.find("products", "PRODUCT_ID", line.get("CPID00"));
            v.put("CPMC00", Store.str(product, "NAME00"));
            v.put("CPBH00", Store.str(product, "PRODUCT_ID"));
            v.put("BZGG00", Store.str(product, "BZGG00"));
            v.put("JLDW00", Store.str(product, "JLDW00"));
            v.put("BZDW00", Store.str(product, "BZDW00"));
            v.put("PCBH00", Store.str(product, "PCBH00"));
            v.put("JE0000", amount(line, product, num(line.get("DJ0000"))).setScale(2).toPlainString());
            out.add(v);
        }
        return out;
    }

    /** A line's amount at a unit price: boxes PSSL00 × the product's pack size BZGG00 × price, as the app prices it. */
    public static BigDecimal amount(Map<String, Object> line, Map<String, Object> product, BigDecimal price) {
        return num(line.get("PSSL00")).multiply(num(Store.str(product, "BZGG00"))).multiply(price);
    }

    /** A restaurant with its route's name, its person in charge (the user FZR000, else the route's driver), and the company name. */
    public static Map<String, Object> restaurantView(Store store, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        Map<String, Object> route = store.find("routes", "ROUTE_ID", r.get("ROUTE0"));
        v.put("ROUTENAME", Store.str(route, "NAME00"));
        Map<String, Object> person = store.find("users", "USER_ID", r.get("FZR000"));
        v.put("SJMC01", Store.str(person != null ? person : store.find("users", "USER_ID", Store.str(route, "SJID00")), "NAME"));
        v.put("QYMC00", Store.str(store.find("company", "COMPANY_ID", r.get("QYID00")), "NAME00"));
        return v;
    }

    private static Object transferList(StubServer.Req req) {
        Map<String, String> p = req.params;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : req.store.rows("transfers", t -> Store.eq(t, "ZT0000", p.get("ZT0000"))
                && Store.like(t, "NAME00", p.get("CTMC00"))
                && Store.within(t, "CJRQ00", p.get("PSRQMIN"), p.get("PSRQMAX")))) {
            Map<String, Object> v = new LinkedHashMap<>(t);
            String photos = Store.str(t, "DPZP00");
            v.put("IMGONE", photos == null || photos.isEmpty() ? "" : photos.split(",")[0]);
            rows.add(v);
        }
        return Reply.page(newestFirst(rows, "CJRQ00", "TRANSFER_ID"), p);
    }

    // Signing is the restaurant's receipt of a delivered transport: PSZT00 1 (已配送) becomes 3 (已签收).
    private static Object signTransport(StubServer.Req req) {
        Map<String, Object> t = req.store.find("transports", "TRANSPORT_ID", req.get("TRANSPORT_ID"));
        if (t == null) {
            return Reply.fail("配送单不存在");
        }
        if (!"1".equals(Store.str(t, "PSZT00"))) {
            return Reply.fail("该配送单不能签收");
        }
        t.put("PSZT00", "3");
        t.put("QSRQ00", StubServer.today("yyyy-MM-dd HH:mm:ss"));
        String id = Store.str(t, "TRANSPORT_ID");
        return Reply.listInfo(transportLines(req.store, id), transportView(req.store, t), req.params);
    }
}
