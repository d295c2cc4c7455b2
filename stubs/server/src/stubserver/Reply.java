// Stand-in for the app's backend: the reply shapes the app's result beans read (CommonResult and kin).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

    private Reply() {
    }

    /** CommonResult: msg "success" on success, any other msg is a failure. */
    public static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", 1);
        r.put("errorcode", 0);
        r.put("msg", "success");
        return r;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", 0);
        r.put("errorcode", 1);
        r.put("msg", msg);
        return r;
    }

    /** CommonInfoResult. */
    public static Map<String, Object> info(Object info) {
        Map<String, Object> r = ok();
        r.put("info", info);
        return r;
    }

    /**
     * CommonListResult: one page of the rows ("showCount" rows of 1-based page "currentPage"; all
     * rows when showCount is absent) with rownum the total before paging.
     */
    public static Map<String, Object> page(List<? extends Map<String, Object>> rows, Map<String, String> params) {
        int total = rows.size();
        int from = 0;
        int to = total;
        String size = params.get("showCount");
        if (size != null && !size.isEmpty()) {
            int n = Math.max(1, Integer.parseInt(size));
            String page = params.get("currentPage");
            int p = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
            from = Math.min(total, (p - 1) * n);
            to = Math.min(total, from + n);
        }
        Map<String, Object> r = ok();
        r.put("rownum", total);
        r.put("list", new ArrayList<>(rows.subList(from, to)));
        return r;
    }

    /** CommonListInfoResult: a page of rows plus one info object. */
    public static Map<String, Object> listInfo(List<? extends Map<String, Object>> rows, Object info, Map<String, String> params) {
        Map<String, Object> r = page(rows, params);
        r.put("info", info);
        return r;
    }
}
