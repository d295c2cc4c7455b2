// Stand-in for the app's backend: the mall endpoints (product list and detail) and the product images, served as small placeholder PNGs.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Mall {

    private Mall() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/getMallProductList.do", Mall::productList);
        // The app's IMain names this path with a doubled "get".
        s.on("apiservice/getgetMallProductInfo.do", Mall::productInfo);
        // Each thumbnail and image path of the stored mall products is served as a plain coloured square.
        int shade = 0;
        for (Map<String, Object> row : s.store().table("mallProducts")) {
            addImage(s.store(), Store.str(row, "SLT000"), 0x3C78D8 + 0x1800 * shade++);
        }
        for (Map<String, Object> row : s.store().table("mallProductImages")) {
            addImage(s.store(), Store.str(row, "ZSTP00"), 0xE69138 + 0x18 * shade++);
        }
    }

    // Paged products of the category (CPFL00) or the seller (GYSID0), newest first.
    private static Object productList(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, String> p = req.params;
        return Reply.page(Core.newestFirst(req.store.rows("mallProducts", m -> Store.eq(m, "CPFL00", p.get("CPFL00"))
                && Store.eq(m, "GYSID0", p.get("GYSID0"))), "FBRQ00", "MALLPRODUCT_ID"), p);
    }

    // The product in info, its images (in XH0000 order) in subList.
    private static Object productInfo(StubServer.Req req) {
        Map<String, Object> product = req.store.find("mallProducts", "MALLPRODUCT_ID", req.get("MALLPRODUCT_ID"));
        if (product == null) {
            return Reply.fail("产品不存在");
        }
        List<Map<String, Object>> images = req.store.rows("mallProductImages",
                i -> Store.eq(i, "MALLPRODUCT_ID", Store.str(product, "MALLPRODUCT_ID")));
        images.sort((a, b) -> Core.num(a.get("XH0000")).compareTo(Core.num(b.get("XH0000"))));
        Map<String, Object> r = Reply.info(product);
        r.put("subList", images);
        r.put("subRownum", images.size());
        return r;
    }

    static void addImage(Store store, String path, int rgb) {
        if (path == null || path.isEmpty()) {
            return;
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("PATH", path);
        file.put("DATA", png(16, rgb));
        store.table("files").add(file);
    }

    /** A size×size PNG of one RGB colour. */
    static byte[] png(int size, int rgb) {
        byte[] raw = new byte[size * (1 + 3 * size)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + 3 * size) + 1 + 3 * x;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
