// Stand-in for the app's backend: the endpoints of the restaurant (customer) screens.
package stubserver;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Customer {

    private Customer() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/getProductList.do", req -> Reply.page(req.store.rows("products",
                p -> Store.eq(p, "ZT0000", "1") && Store.like(p, "NAME00", req.get("NAME00"))), req.params));
        s.on("apiservice/saveTransportInfo4Ct.do", Customer::orderTransport);
        s.on("apiservice/getTransportInfo.do", req -> {
            Map<String, Object> t = req.store.find("transports", "TRANSPORT_ID", req.get("TRANSPORT_ID"));
            if (t == null || (req.user() != null && !Core.visible(req.user(), t))) {
                return Reply.fail("配送单不存在");
            }
            List<Map<String, Object>> lines = Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"));
            Map<String, Object> r = Reply.listInfo(lines, Core.transportView(req.store, t), req.params);
            // subList: the lines again, each with the restaurant's balance (stock DCSL00) as SCSL00, which the slip prints.
            String balance = Store.str(req.store.find("restaurants", "RESTAURANT_ID", t.get("CTID00")), "DCSL00");
            List<Map<String, Object>> sub = new ArrayList<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> v = new LinkedHashMap<>(line);
                v.put("SCSL00", balance);
                sub.add(v);
            }
            r.put("subList", sub);
            return r;
        });
        s.on("apiservice/deleteTransportInfo.do", Customer::deleteTransport);
        s.on("apiservice/getStatementList.do", Customer::statementList);
        s.on("apiservice/getStatementInfo.do", Customer::statementInfo);
        s.on("apiservice/getTransportMxList4Dc.do", Customer::remainders);
        s.on("apiservice/getDictList4Xzqy.do", req -> Reply.page(regionTree(req.store, req.get("DICTIONARIES_ID")), req.params));
        s.on("apiservice/saveTransferInfo.do", Customer::saveTransfer);
        s.on("apiservice/saveTransferPhoto.do", Customer::saveTransferPhoto);
        s.on("apiservice/getTransferInfo.do", req -> {
            Map<String, Object> t = req.store.find("transfers", "TRANSFER_ID", req.get("TRANSFER_ID"));
            if (t == null) {
                return Reply.fail("转让信息不存在");
            }
            Map<String, Object> v = new LinkedHashMap<>(t);
            String photos = Store.str(t, "DPZP00");
            v.put("IMGARR", photos == null || photos.isEmpty() ? new String[0] : photos.split(","));
            return Reply.info(v);
        });
        // The seeded transfers' photos are served as plain coloured squares, as the mall's pictures are.
        for (Map<String, Object> row : s.store().table("transfers")) {
            for (String path : Store.str(row, "DPZP00").split(",")) {
                Mall.addImage(s.store(), path, 0x6AA84F);
            }
        }
    }

    // A restaurant orders a delivery: a transport waiting for delivery (PSZT00 2) with one line per product.
    private static Object orderTransport(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> restaurant = req.store.find("restaurants", "RESTAURANT_ID", user.get("CTID00"));
        if (restaurant == null) {
            return Reply.fail("只有餐厅账户可以下单");
        }
        String[] products = split(req.get("CPID00"));
        String[] delivery = split(req.get("PSSL00"));
        String[] recovery = split(req.get("HSSL00"));
        if (products.length == 0 || delivery.length != products.length || recovery.length != products.length) {
            return Reply.fail("产品与数量不符");
        }
        Map<String, Object> route = req.store.find("routes", "ROUTE_ID", restaurant.get("ROUTE0"));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("CTID00", restaurant.get("RESTAURANT_ID"));
        t.put("SJID00", Store.str(route, "SJID00"));
        t.put("ZCDID0", "");
        t.put("ROUTE0", restaurant.get("ROUTE0"));
        t.put("CAR000", Store.str(route, "CAR000"));
        t.put("PSRQ00", StubServer.today("yyyy-MM-dd"));
        t.put("PSZT00", "2");
        t.put("SHZT00", "1");
        t.put("QSPZ00", "");
        t.put("BZ0000", "");
        t.put("QYID00", restaurant.get("QYID00"));
        req.store.insert("transports", "TRANSPORT_ID", t);
        t.put("PSDH00", String.format("PS%04d", Integer.parseInt(Store.str(t, "TRANSPORT_ID"))));
        for (int i = 0; i < products.length; i++) {
            Map<String, Object> product = req.store.find("products", "PRODUCT_ID", products[i]);
            if (product == null) {
                continue;
            }
            Map<String, Object> price = null;
            for (Map<String, Object> p : req.store.rows("prices", p -> Store.eq(p, "CTID00", Store.str(restaurant, "RESTAURANT_ID"))
                    && Store.eq(p, "CPID00", Store.str(product, "PRODUCT_ID")))) {
                price = p;
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("TRANSPORT_ID", t.get("TRANSPORT_ID"));
            line.put("CPID00", product.get("PRODUCT_ID"));
            line.put("PSSL00", delivery[i]);
            line.put("ZSSL00", "0");
            line.put("HSSL00", recovery[i]);
            line.put("THSL00", "0");
            line.put("SCSL00", "0");
            line.put("DJ0000", price == null ? product.get("JG0000") : price.get("JG0000"));
            line.put("DW0000", product.get("JLDW00"));
            line.put("JJDW00", product.get("JLDW00"));
            req.store.insert("transportLines", "TRANSPORTMX_ID", line);
        }
        return Reply.page(Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID")), req.params);
    }

    // Only a transport not yet delivered (PSZT00 2) can be withdrawn, by whoever may see it.
    private static Object deleteTransport(StubServer.Req req) {
        Map<String, Object> user = req.user();
        Map<String, Object> t = req.store.find("transports", "TRANSPORT_ID", req.get("TRANSPORT_ID"));
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (t == null || !Core.visible(user, t)) {
            return Reply.fail("配送单不存在");
        }
        if (Reports.delivered(t)) {
            return Reply.fail("该配送单不能删除");
        }
        req.store.table("transports").remove(t);
        req.store.table("transportLines").removeIf(l -> Store.eq(l, "TRANSPORT_ID", Store.str(t, "TRANSPORT_ID")));
        return Reply.page(new ArrayList<>(), req.params);
    }

    private static Object statementList(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        List<String> statuses = p.get("ZTIN00") == null || p.get("ZTIN00").isEmpty() ? null : Arrays.asList(split(p.get("ZTIN00")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : req.store.rows("statements", s -> Core.visible(user, s)
                && Store.eq(s, "ZT0000", p.get("ZT0000")) && (statuses == null || statuses.contains(Store.str(s, "ZT0000")))
                && Store.within(s, "RQ0000", p.get("RQMIN"), p.get("RQMAX")))) {
            Map<String, Object> v = statementView(req.store, s);
            Map<String, Object> restaurant = req.store.find("restaurants", "RESTAURANT_ID", s.get("CTID00"));
            if (Store.like(v, "CTMC00", p.get("CTMC00")) && Store.eq(restaurant, "ROUTE0", p.get("ROUTE0"))) {
                rows.add(v);
            }
        }
        return Reply.page(Core.newestFirst(rows, "RQ0000", "STATEMENT_ID"), p);
    }

    /** A statement with its restaurant, company and clerk names. */
    static Map<String, Object> statementView(Store store, Map<String, Object> s) {
        Map<String, Object> v = new LinkedHashMap<>(s);
        v.put("CTMC00", Store.str(store.find("restaurants", "RESTAURANT_ID", s.get("CTID00")), "NAME00"));
        Map<String, Object> company = store.find("company", "COMPANY_ID", s.get("QYID00"));
        v.put("QYMC00", Store.str(company, "NAME00"));
        v.put("QYDZ00", Store.str(company, "DZ0000"));
        v.put("QYLXDH", Store.str(company, "LXDH00"));
        v.put("JBRMC0", Store.str(store.find("users", "USER_ID", s.get("JBR000")), "NAME"));
        return v;
    }

    // The statement's rows are the lines of its restaurant's transports delivered within its dates.
    private static Object statementInfo(StubServer.Req req) {
        Map<String, Object> user = req.user();
        Map<String, Object> s = req.store.find("statements", "STATEMENT_ID", req.get("STATEMENT_ID"));
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (s == null || !Core.visible(user, s)) {
            return Reply.fail("对账单不存在");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> t : statementTransports(req.store, Store.str(s, "CTID00"), Store.str(s, "KSRQ00"), Store.str(s, "JSRQ00"))) {
            Map<String, Object> view = Core.transportView(req.store, t);
            for (Map<String, Object> line : Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"))) {
                line.put("PSDH00", view.get("PSDH00"));
                line.put("PSRQ00", view.get("PSRQ00"));
                line.put("SJMC00", view.get("SJMC00"));
                lines.add(line);
            }
        }
        Map<String, Object> r = Reply.listInfo(lines, statementView(req.store, s), req.params);
        r.put("subList", lines);
        r.put("subRownum", lines.size());
        return r;
    }

    /** A statement's transports: the restaurant's delivered ones (not 待配送) between the dates, latest first. */
    static List<Map<String, Object>> statementTransports(Store store, String restaurant, String from, String to) {
        return Core.newestFirst(store.rows("transports", t -> Store.eq(t, "CTID00", restaurant)
                && Reports.delivered(t) && Store.within(t, "PSRQ00", from, to)), "PSRQ00", "TRANSPORT_ID");
    }

    // What a restaurant holds of each product: delivered less recovered (and the returns summed), over its delivered transports.
    private static Object remainders(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Map<String, Object>> byProduct = new LinkedHashMap<>();
        for (Map<String, Object> t : req.store.rows("transports", t -> Core.visible(user, t) && Reports.delivered(t)
                && Store.eq(t, "ROUTE0", req.get("ROUTE0")))) {
            for (Map<String, Object> line : Core.transportLines(req.store, Store.str(t, "TRANSPORT_ID"))) {
                if (!Store.like(line, "CPMC00", req.get("NAME00"))) {
                    continue;
                }
                Map<String, Object> sum = byProduct.computeIfAbsent(Store.str(line, "CPID00"), k -> {
                    Map<String, Object> v = new LinkedHashMap<>(line);
                    v.put("PSSL00", "0");
                    v.put("HSSL00", "0");
                    v.put("THSL00", "0");
                    return v;
                });
                sum.put("PSSL00", Core.num(sum.get("PSSL00")).add(Core.num(line.get("PSSL00"))).toPlainString());
                sum.put("HSSL00", Core.num(sum.get("HSSL00")).add(Core.num(line.get("HSSL00"))).toPlainString());
                sum.put("THSL00", Core.num(sum.get("THSL00")).add(Core.num(line.get("THSL00"))).toPlainString());
            }
        }
        for (Map<String, Object> v : byProduct.values()) {
            BigDecimal left = Core.num(v.get("PSSL00")).subtract(Core.num(v.get("HSSL00")));
            v.put("ZSSL00", left.toPlainString());
        }
        return Reply.page(new ArrayList<>(byProduct.values()), req.params);
    }

    /** The regions under the parent id ("1" is the root), each with its sub-regions in subDict. */
    static List<Map<String, Object>> regionTree(Store store, String parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.rows("regions", r -> Store.eq(r, "parent_ID", parent == null ? "1" : parent))) {
            Map<String, Object> v = new LinkedHashMap<>(r);
            v.put("subDict", regionTree(store, Store.str(r, "dictionaries_ID")));
            out.add(v);
        }
        return out;
    }

    private static Object saveTransfer(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        for (String need : new String[]{"NAME00", "LXR000", "LXDH00", "SZSF00", "SZDS00", "XXDZ00"}) {
            if (!req.has(need)) {
                return Reply.fail("缺少" + need);
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        for (String f : new String[]{"NAME00", "DPDX00", "MDMS00", "LXR000", "LXDH00", "SZSF00", "SZDS00", "SZQX00", "XXDZ00"}) {
            t.put(f, req.has(f) ? req.get(f) : "");
        }
        t.put("CTID00", "");
        t.put("DPZP00", "");
        t.put("ZT0000", "1");
        t.put("CJRQ00", StubServer.today("yyyy-MM-dd"));
        req.store.insert("transfers", "TRANSFER_ID", t);
        Map<String, Object> r = Reply.ok();
        r.put("ID", t.get("TRANSFER_ID"));
        return r;
    }

    // The photo arrives as URL-encoded base64 text; its bytes are kept in "files" under the path it is listed (and served) under.
    private static Object saveTransferPhoto(StubServer.Req req) {
        Map<String, Object> t = req.store.find("transfers", "TRANSFER_ID", req.get("TRANSFER_ID"));
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        if (t == null) {
            return Reply.fail("转让信息不存在");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(URLDecoder.decode(req.get("IMGSTR") == null ? "" : req.get("IMGSTR"), "UTF-8"));
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return Reply.fail("图片格式错误");
        }
        if (image.length == 0) {
            return Reply.fail("图片为空");
        }
        String photos = Store.str(t, "DPZP00");
        int n = photos == null || photos.isEmpty() ? 1 : photos.split(",").length + 1;
        String path = "upload/transfer/" + t.get("TRANSFER_ID") + "_" + n + "." + (req.has("HZM000") ? req.get("HZM000") : "jpg");
        t.put("DPZP00", photos == null || photos.isEmpty() ? path : photos + "," + path);
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("PATH", path);
        photo.put("DATA", image);
        synchronized (req.store) {
            req.store.table("files").add(photo);
        }
        return Reply.ok();
    }

    private static String[] split(String list) {
        return list == null || list.isEmpty() ? new String[0] : list.split(",", -1);
    }
}
