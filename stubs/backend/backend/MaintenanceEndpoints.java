// Backend stand-in for tests and the launcher: the endpoints of the app's Maintenance part, computed from the store
// (maintenance records "mlRecords" with their resource records "mtRecords", checklist answers "mtRecordItems" and
// inventory records "inventoryRecords"; exception tracking "exceptions").
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class MaintenanceEndpoints {
    private MaintenanceEndpoints() {
    }

    /** The list types of GetMLRecordList: 1 this week, 2 this month, 3 this quarter, any other all time. */
    private static final String[] PERIODS = {"all", "week", "month", "quarter"};

    static void register(BackendServer s) {
        Store st = s.store;

        // The records this admin made in the period, newest first.
        s.on("maintenance/GetMLRecordList", r -> {
            JSONObject a = s.admin(r.p("orgName"), r.p("loginName"));
            if (a == null) throw new Refusal("该用户不存在");
            int type = r.i("type", 0);
            String period = type > 0 && type < PERIODS.length ? PERIODS[type] : "all";
            List<JSONObject> l = Store.filter(st.all("mlRecords"), r, "orgName=orgName");
            l.removeIf(m -> !a.getString("aId").equals(m.getString("mrCId"))
                    || !Endpoints.since(m.getString("mrTime"), Endpoints.start(period)));
            l = Store.search(l, r.p("search"), "mrName", "mrNum");
            l.sort(Comparator.comparing((JSONObject m) -> m.getString("mrTime")).reversed());
            JSONObject page = Store.page(l, r);
            page.put("list", page.getJSONArray("list").stream().map(m -> record(st, (JSONObject) m)).collect(Collectors.toList()));
            return page;
        });
        s.on("maintenance/GetMLRecord", r -> record(st, byId(st, "mlRecords", "mrId", r.p("id"))));
        s.on("maintenance/GetMTRecord", r -> byId(st, "mtRecords", "rId", r.p("id")));
        s.on("maintenance/GetMTRecordItemList", r -> {
            List<JSONObject> l = st.where("mtRecordItems", i -> r.p("mtId").equals(i.getString("riRId")));
            l.sort(Comparator.comparing((JSONObject i) -> i.getIntValue("riOrder")));
            return l;
        });

        // The organization's exceptions, in the state asked for ("" all), newest first.
        s.on("exceptiontracking/GetExceptionTrackingList", r -> {
            List<JSONObject> l = Store.filter(st.all("exceptions"), r, "orgName=etOrgName", "state=etState");
            l = Store.search(l, r.p("search"), "etName", "raName");
            l.sort(Comparator.comparing((JSONObject e) -> e.getString("etTime")).reversed());
            return Store.page(l, r);
        });
    }

    private static JSONObject byId(Store st, String kind, String key, String id) {
        JSONObject o = st.find(kind, key, id);
        if (o == null) throw new Refusal("该记录不存在");
        return o;
    }

    /** A record as the app reads it: with its resource records (mrMTRs) and inventory records (mrIRs). */
    private static JSONObject record(Store st, JSONObject m) {
        JSONObject v = (JSONObject) m.clone();
        String id = m.getString("mrId");
        v.put("mrMTRs", st.where("mtRecords", t -> id.equals(t.getString("rMlId"))));
        v.put("mrIRs", st.where("inventoryRecords", i -> id.equals(i.getString("irMlId"))));
        return v;
    }
}
