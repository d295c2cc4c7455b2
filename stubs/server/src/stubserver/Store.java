// Stand-in for the app's backend: the in-memory tables, seeded from seed.json, and the login tokens.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

    private static final class Token {
        final String userId;
        final String token2;
        long expiresAt;

        Token(String userId, String token2, long expiresAt) {
            this.userId = userId;
            this.token2 = token2;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();

    /** Reads the seed from the path in "stub.seed" (default stubs/server/seed.json), else the classpath's seed.json. */
    public static Store load() {
        Path path = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try {
            if (Files.exists(path)) {
                try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    return read(r);
                }
            }
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new IllegalStateException("no seed at " + path.toAbsolutePath() + " nor seed.json on the classpath");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return read(r);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed: {"table": [row, ...], ...} (other members are notes); whole numbers stay whole, "@today+N" becomes a yyyy-MM-dd date. */
    static Store read(Reader r) {
        Gson gson = new Gson();
        Type rowsType = new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType();
        Store s = new Store();
        for (Map.Entry<String, JsonElement> t : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
            if (!t.getValue().isJsonArray()) {
                continue;
            }
            List<Map<String, Object>> rows = s.table(t.getKey());
            for (Map<String, Object> row : gson.<List<Map<String, Object>>>fromJson(t.getValue(), rowsType)) {
                row.replaceAll((k, v) -> seedValue(v));
                rows.add(row);
            }
        }
        return s;
    }

    private static Object seedValue(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return ((Double) v).intValue();
        }
        if (v instanceof String && ((String) v).startsWith("@today")) {
            String rest = ((String) v).substring(6);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, rest.isEmpty() ? 0 : Integer.parseInt(rest.replace("+", "")));
            return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        }
        return v;
    }

    /** The live rows of a table, created empty when missing. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Live rows of the table that match. */
    public synchronized List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (match.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** First row whose field equals the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(value).equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row under the table's next id (set in idField) and returns it. */
    public synchronized Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        row.put(idField, nextId(table, idField));
        table(table).add(row);
        return row;
    }

    /** Puts the changes into the row with that id; returns the row, or null when there is none. */
    public synchronized Map<String, Object> update(String table, String idField, Object id, Map<String, ?> changes) {
        Map<String, Object> row = find(table, idField, id);
        if (row != null) {
            row.putAll(changes);
        }
        return row;
    }

    /** One more than the largest numeric id in the table, as text. */
    public synchronized String nextId(String table, String idField) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, idField)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** The field as text, or null. */
    public static String str(Map<String, Object> row, String field) {
        Object v = row == null ? null : row.get(field);
        return v == null ? null : String.valueOf(v);
    }

    /** True when want is empty, or the field equals it. */
    public static boolean eq(Map<String, Object> row, String field, String want) {
        return want == null || want.isEmpty() || want.equals(str(row, field));
    }

    /** True when want is empty, or the field contains it. */
    public static boolean like(Map<String, Object> row, String field, String want) {
        String v = str(row, field);
        return want == null || want.isEmpty() || (v != null && v.contains(want));
    }

    /** True when the field's date (first 10 chars, yyyy-MM-dd) lies within the bounds given. */
    public static boolean within(Map<String, Object> row, String field, String min, String max) {
        String v = str(row, field);
        String day = v == null ? "" : v.substring(0, Math.min(10, v.length()));
        return (min == null || min.isEmpty() || day.compareTo(min.substring(0, Math.min(10, min.length()))) >= 0)
                && (max == null || max.isEmpty() || day.compareTo(max.substring(0, Math.min(10, max.length()))) <= 0);
    }

    /** Issues a fresh TOKEN/TOKEN2 pair living "stub.token.ttl.seconds" (default 7 days). */
    public synchronized String[] issueTokens(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String token2 = UUID.randomUUID().toString().replace("-", "");
        long ttl = Long.getLong("stub.token.ttl.seconds", 7L * 24 * 3600);
        tokens.put(token, new Token(userId, token2, System.currentTimeMillis() + ttl * 1000));
        return new String[] {token, token2};
    }

    /** "success" for an issued, live pair; "令牌过期" once expired; "令牌非法" otherwise. */
    public synchronized String checkTokens(String token, String token2) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || !t.token2.equals(token2)) {
            return "令牌非法";
        }
        return System.currentTimeMillis() < t.expiresAt ? "success" : "令牌过期";
    }

    /** Makes every token of the user expired. */
    public synchronized void expireTokens(String userId) {
        for (Token t : tokens.values()) {
            if (t.userId.equals(userId)) {
                t.expiresAt = 0;
            }
        }
    }

    /** The user row of a live token, or null. */
    public synchronized Map<String, Object> userForToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || System.currentTimeMillis() >= t.expiresAt) {
            return null;
        }
        return find("users", "USER_ID", t.userId);
    }
}
