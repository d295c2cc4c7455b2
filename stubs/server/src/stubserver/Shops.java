// Stand-in for the app's backend: restaurants (list, those delivered on a sheet, save, warning bounds), store remainders, delivery-day warnings, inventories and the staff list.
package stubserver;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Shops {

    private Shops() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/getRestaurantList.do", req -> {
            if (req.user() == null) {
                return Reply.fail("令牌非法");
            }
            List<Map<String, Object>> rows = restaurants(req);
            if (req.has("YPS000")) {
                rows.removeIf(r -> delivered(req, r) != "1".equals(req.get("YPS000")));
            }
            Map<String, Object> reply = Reply.page(rows, req.params);
            reply.put("count", stock(rows));
            return reply;
        });
        s.on("apiservice/saveRestaurantInfo.do", Shops::saveRestaurant);
        s.on("apiservice/updateRestaurantYjInfo.do", req -> {
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String k : new String[] {"ZXDCBJ", "ZDDCBJ", "WPSTS0"}) {
                if (req.params.containsKey(k)) {
                    changes.put(k, req.get(k));
                }
            }
            Map<String, Object> r = req.store.update("restaurants", "RESTAURANT_ID", req.get("RESTAURANT_ID"), changes);
            return r == null ? Reply.fail("餐厅不存在") : Reply.info(Core.restaurantView(req.store, r));
        });
        s.on("apiservice/getRestaurantList4Dc.do", Shops::remainders);
        s.on("apiservice/getRestaurantList4DayYj.do", Shops::deliveryDays);
        s.on("apiservice/getInventoryList.do", Shops::inventories);
        s.on("apiservice/saveInventoryInfo.do", Shops::saveInventory);
        s.on("apiservice/delInventoryInfo.do", req -> {
            Map<String, Object> row = req.store.find("inventories", "INVENTORY_ID", req.get("INVENTORY_ID"));
            if (row == null) {
                return Reply.fail("盘点单不存在");
            }
            req.store.table("inventories").remove(row);
            return Reply.ok();
        });
        s.on("apiservice/getAppUserList.do", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : req.store.rows("users", u -> !"3".equals(Store.str(u, "ROLE"))
                    && Store.like(u, "NAME", req.get("NAME")))) {
                Map<String, Object> v = new LinkedHashMap<>(u);
                v.remove("PASSWORD");
                v.put("ROLE_ID", u.get("ROLE"));
                rows.add(v);
            }
            return Reply.page(rows, req.params);
        });
    }

    /**
     * Restaurants by initial letter, filtered by name (NAME00) and route (ROUTE0). A driver sees the
     * restaurants of the routes he drives unless ALLFLAG is "1" or he drives the sheet ZCDID0; managers see all.
     */
    static List<Map<String, Object>> restaurants(StubServer.Req req) {
        Map<String, Object> user = req.user();
        return restaurants(req, Core.isManager(user) || "1".equals(req.get("ALLFLAG"))
                || Store.eq(req.store.find("loadings", "LOADING_ID", req.get("ZCDID0")), "SJ0000", Store.str(user, "USER_ID")));
    }

    private static List<Map<String, Object>> restaurants(StubServer.Req req, boolean all) {
        Map<String, Object> user = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.store.rows("restaurants", r -> Store.like(r, "NAME00", req.get("NAME00"))
                && Store.eq(r, "ROUTE0", req.get("ROUTE0")))) {
            Map<String, Object> v = Core.restaurantView(req.store, r);
            Map<String, Object> route = req.store.find("routes", "ROUTE_ID", r.get("ROUTE0"));
            if (all || Store.str(user, "USER_ID").equals(Store.str(route, "SJID00"))) {
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparing(r -> String.valueOf(r.get("SZM000"))));
        return rows;
    }

    // The initial letter of a new restaurant: the pinyin initial of a Chinese first character, else a Latin first letter, else "#".
    private static Object saveRestaurant(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        String name = req.get("NAME00");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail("请输入酒店名称");
        }
        if (!req.store.rows("restaurants", r -> name.equals(Store.str(r, "NAME00"))).isEmpty()) {
            return Reply.fail("店铺名称已存在");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[] {"NAME00", "FZR000", "ROUTE0", "LXR000", "LXDH00", "SZQYSF", "SZQYDS", "SZQYQX",
                "YJ0000", "SHDZ00", "BZ0000", "BDJD00", "BDWD00", "JSFS00", "JSRQ00"}) {
            row.put(k, req.params.getOrDefault(k, ""));
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.trim().charAt(0));
        char first = Character.toUpperCase(pinyin == null || pinyin.length == 0 ? name.trim().charAt(0) : pinyin[0].charAt(0));
        row.put("SZM000", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        row.put("JSFSMC", row.get("JSFS00"));
        row.put("DCSL00", "0");
        row.put("ZXDCBJ", "0");
        row.put("ZDDCBJ", "0");
        row.put("WPSTS0", "0");
        row.put("QYID00", user.get("QYID00"));
        req.store.insert("restaurants", "RESTAURANT_ID", row);
        Map<String, Object> r = Reply.ok();
        r.put("ID", row.get("RESTAURANT_ID"));
        return r;
    }

    /** Whether the restaurant had a delivered (1) or signed (3) transport on sheet ZCDID0. */
    private static boolean delivered(StubServer.Req req, Map<String, Object> r) {
        return !req.store.rows("transports", t -> Store.eq(t, "ZCDID0", req.get("ZCDID0"))
                && Store.eq(t, "CTID00", Store.str(r, "RESTAURANT_ID"))
                && ("1".equals(Store.str(t, "PSZT00")) || "3".equals(Store.str(t, "PSZT00")))).isEmpty();
    }

    // Stock per restaurant with the total DCSL00 in count; YJ=1 keeps those outside ZXDCBJ..ZDDCBJ.
    // Every role sees every restaurant: a driver's delivery screens read the balance of any restaurant by name.
    private static Object remainders(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : restaurants(req, true)) {
            double stock = Core.num(r.get("DCSL00")).doubleValue();
            boolean outside = stock < Core.num(r.get("ZXDCBJ")).doubleValue() || stock > Core.num(r.get("ZDDCBJ")).doubleValue();
            if ("1".equals(req.get("YJ")) && !outside) {
                continue;
            }
            rows.add(r);
        }
        Map<String, Object> reply = Reply.page(rows, req.params);
        reply.put("count", stock(rows));
        return reply;
    }

    /** The count of a restaurant list: DCSL00, the stock of the rows summed. */
    private static Map<String, Object> stock(List<Map<String, Object>> rows) {
        double total = 0;
        for (Map<String, Object> r : rows) {
            total += Core.num(r.get("DCSL00")).doubleValue();
        }
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("DCSL00", total);
        return count;
    }

    /** Moves the restaurant's stock DCSL00 by what a delivery line leaves there (delivered + given − recovered − returned) × sign. */
    static void moveStock(Store store, Object restaurantId, Map<String, Object> line, int sign) {
        Map<String, Object> r = store.find("restaurants", "RESTAURANT_ID", restaurantId);
        BigDecimal left = Core.num(line.get("PSSL00")).add(Core.num(line.get("ZSSL00")))
                .subtract(Core.num(line.get("HSSL00"))).subtract(Core.num(line.get("THSL00")));
        r.put("DCSL00", Core.num(r.get("DCSL00")).add(left.multiply(BigDecimal.valueOf(sign))).toPlainString());
    }

    // DAYNUM: days since the restaurant's last delivered (1) or signed (3) transport; empty when never delivered.
    private static Object deliveryDays(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : restaurants(req)) {
            String id = Store.str(r, "RESTAURANT_ID");
            String last = null;
            for (Map<String, Object> t : req.store.rows("transports", t -> id.equals(Store.str(t, "CTID00"))
                    && ("1".equals(Store.str(t, "PSZT00")) || "3".equals(Store.str(t, "PSZT00"))))) {
                String day = Store.str(t, "PSRQ00").substring(0, 10);
                last = last == null || day.compareTo(last) > 0 ? day : last;
            }
            r.put("DAYNUM", last == null ? "" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(last), LocalDate.now())));
            rows.add(r);
        }
        return Reply.page(rows, req.params);
    }

    private static Object inventories(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> i : req.store.rows("inventories", i -> Store.eq(i, "JBR000", p.get("JBR000"))
                && Store.within(i, "PDRQ00", p.get("PDRQMIN"), p.get("PDRQMAX")))) {
            Map<String, Object> v = new LinkedHashMap<>(i);
            Map<String, Object> r = req.store.find("restaurants", "RESTAURANT_ID", i.get("CTID00"));
            v.put("CTMC00", Store.str(r, "NAME00"));
            v.put("CTMC01", Store.str(r, "NAME00"));
            v.put("CTSHDZ", Store.str(r, "SHDZ00"));
            v.put("CTLXDH", Store.str(r, "LXDH00"));
            v.put("CTLXR0", Store.str(r, "LXR000"));
            v.put("JBRMC0", Store.str(req.store.find("users", "USER_ID", i.get("JBR000")), "NAME"));
            v.put("QYMC00", Store.str(req.store.find("company", "COMPANY_ID", i.get("QYID00")), "NAME00"));
            if (Store.like(v, "CTMC01", p.get("CTMC01"))) {
                rows.add(v);
            }
        }
        return Reply.page(Core.newestFirst(rows, "PDRQ00", "INVENTORY_ID"), p);
    }

    private static Object saveInventory(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> restaurant = req.store.find("restaurants", "RESTAURANT_ID", req.get("CTID00"));
        if (restaurant == null) {
            return Reply.fail("请选择商户");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[] {"PDRQ00", "CTID00", "JBR000", "HSSL00", "PDSL00", "YKSL00", "BZ0000"}) {
            row.put(k, req.params.getOrDefault(k, ""));
        }
        row.put("YCSL", req.params.getOrDefault("YCSL00", Store.str(restaurant, "DCSL00")));
        row.put("QYID00", user.get("QYID00"));
        req.store.insert("inventories", "INVENTORY_ID", row);
        row.put("PDDH00", String.format("PD%04d", Integer.parseInt(Store.str(row, "INVENTORY_ID"))));
        restaurant.put("DCSL00", Core.num(row.get("PDSL00")).toPlainString()); // the count is the restaurant's stock from now on
        return Reply.ok();
    }
}
