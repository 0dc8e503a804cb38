// Backend stand-in for tests and the launcher: the in-memory store, loaded from the seed*.json files, and the
// list helpers (filter by query parameters, keyword search, paging) that the endpoints share.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // Seed dates may be written relative to the day the store loads: "today-3 09:30", "today+1 18:00".
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)? (\\d\\d:\\d\\d)");

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private int seq = 100;

    public Store(List<String> seedJsons) {
        reload(seedJsons);
    }

    /** Empties the store and loads the seed files again; rows of one kind in several files are joined. */
    public synchronized void reload(List<String> seedJsons) {
        tables.clear();
        seq = 100;
        for (String seedJson : seedJsons) {
            JSONObject seed = JSON.parseObject(seedJson, Feature.OrderedField);
            for (String kind : seed.keySet()) {
                if (kind.startsWith("_")) continue; // notes
                for (Object o : seed.getJSONArray(kind)) all(kind).add((JSONObject) resolve(o));
            }
        }
    }

    private static Object resolve(Object v) {
        if (v instanceof JSONObject) ((JSONObject) v).replaceAll((k, x) -> resolve(x));
        if (v instanceof JSONArray) ((JSONArray) v).replaceAll(Store::resolve);
        if (v instanceof String) {
            Matcher m = RELATIVE.matcher((String) v);
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                return d + " " + m.group(2) + ":00";
            }
        }
        return v;
    }

    /** The live rows of one kind (tables of the seed: orgs, admins, teams, faultWorks, messages...). */
    public synchronized List<JSONObject> all(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public synchronized JSONObject find(String kind, String key, String value) {
        for (JSONObject o : all(kind)) if (value != null && value.equals(o.getString(key))) return o;
        return null;
    }

    public synchronized List<JSONObject> where(String kind, Predicate<JSONObject> p) {
        return all(kind).stream().filter(p).collect(Collectors.toList());
    }

    /** Stores a new row under a fresh id (kept in idKey) and returns it. */
    public synchronized JSONObject add(String kind, String idKey, JSONObject row) {
        row.put(idKey, kind + (++seq));
        all(kind).add(row);
        return row;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static LocalDateTime time(String s) {
        if (s == null || s.isEmpty()) return null;
        return LocalDateTime.parse(s.length() == 10 ? s + " 00:00:00" : s, TIME);
    }

    /** Keeps the rows whose field equals the request parameter, for each "param=field" pair whose parameter is not empty. */
    public static List<JSONObject> filter(List<JSONObject> rows, BackendServer.Req r, String... pairs) {
        List<JSONObject> out = new ArrayList<>(rows);
        for (String pair : pairs) {
            String[] pf = pair.split("=");
            String v = r.p(pf[0]);
            if (!v.isEmpty()) out.removeIf(o -> !v.equals(o.getString(pf[1])));
        }
        return out;
    }

    /** Keeps the rows where one of the fields contains the keyword (an empty keyword keeps all). */
    public static List<JSONObject> search(List<JSONObject> rows, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return rows;
        String k = keyword.trim();
        return rows.stream().filter(o -> {
            for (String f : fields) if (o.getString(f) != null && o.getString(f).contains(k)) return true;
            return false;
        }).collect(Collectors.toList());
    }

    /** One page (pageIndex from 1, pageSize) as the app's PageList {list, totalRecord}. */
    public static JSONObject page(List<JSONObject> rows, BackendServer.Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), index = Math.max(1, r.i("pageIndex", 1));
        int from = Math.min(rows.size(), (index - 1) * size), to = Math.min(rows.size(), from + size);
        JSONObject page = new JSONObject(true);
        page.put("list", new ArrayList<>(rows.subList(from, to)));
        page.put("totalRecord", rows.size());
        return page;
    }
}
