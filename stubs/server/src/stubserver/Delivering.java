// Stand-in for the app's backend: delivering on a loading sheet (delivering, quantities, signatures; its restaurants are Shops' getRestaurantList).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Delivering {

    private Delivering() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/updateTransportInfo.do", Delivering::updateTransport);
        s.on("apiservice/saveTransportInfo.do", Delivering::saveTransport);
        s.on("apiservice/updateTransport4Qs.do", Delivering::sign);
    }

    private static String[] list(StubServer.Req req, String key) {
        return req.has(key) ? req.get(key).split(",", -1) : new String[0];
    }

    private static String at(String[] values, int i) {
        return i < values.length && !values[i].isEmpty() ? values[i] : "0";
    }

    /** New quantities for a transport's lines (comma lists in line order); a transport still to deliver becomes delivered, on the sheet ZCDID0 sent. */
    private static Object updateTransport(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> t = req.store.find("transports", "TRANSPORT_ID", req.get("TRANSPORT_ID"));
        if (t == null) {
            return Reply.fail("配送单不存在");
        }
        String[] ids = list(req, "TRANSPORTMX_ID");
        String[] ps = list(req, "PSSL00");
        String[] hs = list(req, "HSSL00");
        String[] zs = list(req, "ZSSL00");
        String[] th = list(req, "THSL00");
        boolean delivered = Reports.delivered(t);
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> line = req.store.find("transportLines", "TRANSPORTMX_ID", ids[i]);
            if (line == null || !Store.eq(line, "TRANSPORT_ID", Store.str(t, "TRANSPORT_ID"))) {
                return Reply.fail("配送明细不存在");
            }
            if (delivered) {
                Shops.moveStock(req.store, t.get("CTID00"), line, -1);
            }
            line.put("PSSL00", at(ps, i));
            line.put("HSSL00", at(hs, i));
            line.put("ZSSL00", at(zs, i));
            line.put("THSL00", at(th, i));
            Shops.moveStock(req.store, t.get("CTID00"), line, 1);
        }
        if (!delivered) {
            t.put("PSZT00", "1");
        }
        if (req.has("ZCDID0")) {
            t.put("ZCDID0", req.get("ZCDID0"));
        }
        start(req.store.find("loadings", "LOADING_ID", t.get("ZCDID0")));
        Map<String, Object> r = Reply.ok();
        r.put("ID", Store.str(t, "TRANSPORT_ID"));
        return r;
    }

    /** A delivered transport to a restaurant on a loading sheet, one line per product (comma lists). */
    private static Object saveTransport(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> restaurant = req.store.find("restaurants", "RESTAURANT_ID", req.get("CTID00"));
        String[] products = list(req, "CPID00");
        if (restaurant == null || products.length == 0) {
            return Reply.fail("请选择餐厅和产品");
        }
        Map<String, Object> loading = req.store.find("loadings", "LOADING_ID", req.get("ZCDID0"));
        start(loading);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("CTID00", Store.str(restaurant, "RESTAURANT_ID"));
        t.put("SJID00", Store.str(user, "USER_ID"));
        t.put("ZCDID0", req.get("ZCDID0"));
        t.put("ROUTE0", Store.str(restaurant, "ROUTE0"));
        t.put("CAR000", Store.str(loading, "CAR000"));
        t.put("PSRQ00", StubServer.today("yyyy-MM-dd"));
        t.put("PSZT00", "1");
        t.put("SHZT00", "1");
        t.put("JCD000", req.has("JCD000") ? req.get("JCD000") : "2");
        t.put("QSPZ00", "");
        t.put("QYID00", Store.str(user, "QYID00"));
        req.store.insert("transports", "TRANSPORT_ID", t);
        String id = Store.str(t, "TRANSPORT_ID");
        t.put("PSDH00", "PS" + String.format("%04d", Integer.parseInt(id)));
        String[] ps = list(req, "PSSL00");
        String[] hs = list(req, "HSSL00");
        String[] zs = list(req, "ZSSL00");
        String[] th = list(req, "THSL00");
        for (int i = 0; i < products.length; i++) {
            Map<String, Object> product = req.store.find("products", "PRODUCT_ID", products[i]);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("TRANSPORT_ID", id);
            line.put("CPID00", products[i]);
            line.put("PSSL00", at(ps, i));
            line.put("HSSL00", at(hs, i));
            line.put("ZSSL00", at(zs, i));
            line.put("THSL00", at(th, i));
            line.put("SCSL00", "0");
            line.put("DJ0000", Store.str(product, "JG0000"));
            line.put("DW0000", Store.str(product, "JLDW00"));
            req.store.insert("transportLines", "TRANSPORTMX_ID", line);
            Shops.moveStock(req.store, restaurant.get("RESTAURANT_ID"), line, 1);
        }
        Map<String, Object> r = Reply.ok();
        r.put("ID", id);
        return r;
    }

    /** A sheet waiting for delivery (PSZT00 2) is being delivered (3) once a transport is saved on it. */
    private static void start(Map<String, Object> loading) {
        if ("2".equals(Store.str(loading, "PSZT00"))) {
            loading.put("PSZT00", "3");
        }
    }

    /** The driver's signature picture for a transport (IMGSTR, base64): kept in "signs", its path in QSPZ00; delivered becomes signed. */
    private static Object sign(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> t = req.store.find("transports", "TRANSPORT_ID", req.get("TRANSPORT_ID"));
        if (t == null || !req.has("IMGSTR")) {
            return Reply.fail("签名提交失败");
        }
        String id = Store.str(t, "TRANSPORT_ID");
        req.store.table("signs").removeIf(row -> Store.eq(row, "TRANSPORT_ID", id));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TRANSPORT_ID", id);
        row.put("IMGSTR", req.get("IMGSTR"));
        req.store.table("signs").add(row);
        t.put("QSPZ00", "upload/sign/" + id + "." + (req.has("HZM000") ? req.get("HZM000") : "jpg"));
        if ("1".equals(Store.str(t, "PSZT00"))) {
            t.put("PSZT00", "3");
            t.put("QSRQ00", StubServer.today("yyyy-MM-dd HH:mm:ss"));
        }
        return Reply.ok();
    }
}
