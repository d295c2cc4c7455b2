// Stand-in for the app's backend: the finance endpoints (statements, receipts, payments, product prices).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Finance {

    private Finance() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/saveStatementnfo.do", Finance::saveStatement);
        s.on("apiservice/getReceiptList.do", Finance::receiptList);
        s.on("apiservice/saveReceiptInfo.do", Finance::saveReceipt);
        s.on("apiservice/getReceiptStatList.do", Finance::receiptStats);
        s.on("apiservice/updateReceiptInfoStatus.do", Finance::receiptStatus);
        s.on("apiservice/getPriceList.do", Finance::priceList);
        s.on("apiservice/delPriceInfo.do", req -> {
            if (req.user() == null) {
                return Reply.fail("令牌非法");
            }
            boolean removed = req.store.table("prices").removeIf(p -> String.valueOf(p.get("PRICE_ID")).equals(req.get("PRICE_ID")));
            return removed ? Reply.ok() : Reply.fail("价格不存在");
        });
        s.on("apiservice/savePriceInfo.do", Finance::savePrice);
    }

    // A new statement over the restaurant's delivered transports between the two dates, those its detail lists: its total is their lines' amounts.
    private static Object saveStatement(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> restaurant = req.store.find("restaurants", "RESTAURANT_ID", req.get("CTID00"));
        if (restaurant == null || !req.has("KSRQ00") || !req.has("JSRQ00")) {
            return Reply.fail("请选择餐厅和日期");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> t : Customer.statementTransports(req.store, req.get("CTID00"), req.get("KSRQ00"), req.get("JSRQ00"))) {
            total = total.add(Core.num(Core.transportView(req.store, t).get("ZJE000")));
        }
        String amount = total.setScale(2, RoundingMode.HALF_UP).toPlainString();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("DH0000", "DZ" + StubServer.today("yyyyMMddHHmmss"));
        row.put("CTID00", req.get("CTID00"));
        row.put("RQ0000", StubServer.today("yyyy-MM-dd"));
        row.put("KSRQ00", req.get("KSRQ00"));
        row.put("JSRQ00", req.get("JSRQ00"));
        row.put("ZJE000", amount);
        row.put("YHJE00", "0.00");
        row.put("YSJE00", amount);
        row.put("YSJE01", "0.00");
        row.put("ZT0000", "2");
        row.put("BZ0000", req.get("BZ0000"));
        row.put("JBR000", user.get("USER_ID"));
        row.put("QYID00", user.get("QYID00"));
        req.store.insert("statements", "STATEMENT_ID", row);
        return Reply.ok();
    }

    /** A receipt with its statement number, customer and clerk names. */
    private static Map<String, Object> receiptView(Store store, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        Map<String, Object> statement = store.find("statements", "STATEMENT_ID", r.get("DZDID0"));
        v.put("DZDDH0", Store.str(statement, "DH0000"));
        v.put("KSRQ00", Store.str(statement, "KSRQ00"));
        v.put("JSRQ00", Store.str(statement, "JSRQ00"));
        v.put("KHMC00", Store.str(store.find("restaurants", "RESTAURANT_ID", Store.str(statement, "CTID00")), "NAME00"));
        v.put("JBRMC0", Store.str(store.find("users", "USER_ID", r.get("JBR000")), "NAME"));
        v.put("QYMC00", Store.str(store.find("company", "COMPANY_ID", r.get("QYID00")), "NAME00"));
        return v;
    }

    private static List<Map<String, Object>> receipts(StubServer.Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : req.store.rows("receipts", r -> Store.eq(r, "ZT0000", req.get("ZT0000"))
                && Store.eq(r, "JBR000", req.get("JBR000")) && Store.within(r, "SKRQ00", req.get("SKRQMIN"), req.get("SKRQMAX")))) {
            Map<String, Object> v = receiptView(req.store, r);
            if (Store.like(v, "KHMC00", req.get("KHMC00"))) {
                rows.add(v);
            }
        }
        return Core.newestFirst(rows, "SKRQ00", "RECEIPT_ID");
    }

    private static Map<String, Float> sum(List<Map<String, Object>> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> r : rows) {
            total = total.add(Core.num(r.get("BCSK00")));
        }
        Map<String, Float> count = new HashMap<>();
        count.put("BCSK00", total.floatValue());
        return count;
    }

    private static Object receiptList(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        List<Map<String, Object>> rows = receipts(req);
        Map<String, Object> r = Reply.page(rows, req.params);
        r.put("count", sum(rows));
        return r;
    }

    // A payment against a statement: the amount (and the discount taken) is added to what the statement has been paid.
    private static Object saveReceipt(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> statement = req.store.find("statements", "STATEMENT_ID", req.get("DZDID0"));
        if (statement == null || !req.has("BCSK00")) {
            return Reply.fail("请选择对账单并填写金额");
        }
        BigDecimal amount = Core.num(req.get("BCSK00"));
        BigDecimal discount = Core.num(req.get("SKYH00"));
        BigDecimal paid = Core.num(statement.get("YSJE01")).add(amount).add(discount);
        Map<String, Object> changes = new HashMap<>();
        changes.put("YSJE01", paid.setScale(2, RoundingMode.HALF_UP).toPlainString());
        changes.put("YHJE00", Core.num(statement.get("YHJE00")).add(discount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        changes.put("ZT0000", paid.compareTo(Core.num(statement.get("YSJE00"))) >= 0 ? "5" : "4");
        req.store.update("statements", "STATEMENT_ID", statement.get("STATEMENT_ID"), changes);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("DH0000", "SK" + StubServer.today("yyyyMMddHHmmss"));
        row.put("DZDID0", req.get("DZDID0"));
        row.put("BCSK00", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("SKYH00", discount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("SKRQ00", StubServer.today("yyyy-MM-dd"));
        row.put("ZT0000", "已付款");
        row.put("JBR000", user.get("USER_ID"));
        row.put("QYID00", user.get("QYID00"));
        req.store.insert("receipts", "RECEIPT_ID", row);
        return Reply.ok();
    }

    // Receipts grouped by the clerk who took them: count and sum each.
    private static Object receiptStats(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        List<Map<String, Object>> rows = receipts(req);
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> g = groups.computeIfAbsent(Store.str(r, "JBR000"), k -> {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("JBR000", k);
                n.put("SKRMC0", r.get("JBRMC0"));
                n.put("QYID00", r.get("QYID00"));
                n.put("QYMC00", r.get("QYMC00"));
                n.put("SKSL00", 0);
                n.put("BCSK00", BigDecimal.ZERO);
                return n;
            });
            g.put("SKSL00", (Integer) g.get("SKSL00") + 1);
            g.put("BCSK00", ((BigDecimal) g.get("BCSK00")).add(Core.num(r.get("BCSK00"))));
        }
        List<Map<String, Object>> out = new ArrayList<>(groups.values());
        for (Map<String, Object> g : out) {
            g.put("SKSL00", String.valueOf(g.get("SKSL00")));
            g.put("BCSK00", ((BigDecimal) g.get("BCSK00")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        Map<String, Object> r = Reply.page(out, req.params);
        r.put("count", sum(rows));
        return r;
    }

    private static Object receiptStatus(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        if (!req.has("RECEIPT_ID") || !req.has("ZT0000")) {
            return Reply.fail("请选择收款单");
        }
        for (String id : Arrays.asList(req.get("RECEIPT_ID").split(","))) {
            if (req.store.update("receipts", "RECEIPT_ID", id.trim(), Map.of("ZT0000", req.get("ZT0000"))) == null) {
                return Reply.fail("收款单不存在");
            }
        }
        return Reply.ok();
    }

    private static Object priceList(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : req.store.rows("prices", p -> Store.eq(p, "CTID00", req.get("CTID00")))) {
            Map<String, Object> v = new LinkedHashMap<>(p);
            Map<String, Object> product = req.store.find("products", "PRODUCT_ID", p.get("CPID00"));
            v.put("CPMC00", Store.str(product, "NAME00"));
            v.put("PCBH00", Store.str(product, "PCBH00"));
            v.put("CTMC00", Store.str(req.store.find("restaurants", "RESTAURANT_ID", p.get("CTID00")), "NAME00"));
            // Of the filter panel's values a price carries only its restaurant, the customer.
            if (Store.like(v, "CTMC00", req.get("KHMC00"))) {
                rows.add(v);
            }
        }
        return Reply.page(rows, req.params);
    }

    // One price per restaurant and product: saving again replaces the earlier one.
    private static Object savePrice(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (req.store.find("products", "PRODUCT_ID", req.get("CPID00")) == null
                || req.store.find("restaurants", "RESTAURANT_ID", req.get("CTID00")) == null) {
            return Reply.fail("请选择产品和餐厅");
        }
        if (!req.has("JG0000") || !req.has("JJDW00")) {
            return Reply.fail("请填写单位和价格");
        }
        req.store.table("prices").removeIf(p -> Store.eq(p, "CTID00", req.get("CTID00")) && Store.eq(p, "CPID00", req.get("CPID00")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CPID00", req.get("CPID00"));
        row.put("CTID00", req.get("CTID00"));
        row.put("JG0000", Core.num(req.get("JG0000")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("JJDW00", req.get("JJDW00"));
        row.put("SFMR00", req.has("SFMR00") ? req.get("SFMR00") : "0");
        row.put("QYID00", user.get("QYID00"));
        req.store.insert("prices", "PRICE_ID", row);
        return Reply.ok();
    }
}
