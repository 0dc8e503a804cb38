// Backend stand-in for tests and the launcher: the endpoints of the app's Order part, computed from the store
// (a team's orders by kind, one order, its records, the requester's other orders, the requester's account;
// message/ReadMessage, which the detail also sends, is the Home part's). Order kinds and the team's view of
// the orders are those of the type-2 counters (Endpoints.kind, Endpoints.teamOrders). Records: table
// "faultWorkRecords", fwrFwId = the order, fwrType "1" flow log (operations) or "2" solution (processes and
// solutions).
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Endpoints counters = new Endpoints(s);
        Comparator<JSONObject> newestFirst = Comparator.comparing((JSONObject fw) -> fw.getString("fwAddTime")).reversed();

        // The orders the team sees (as its counters count them) of one kind, by keyword, newest first.
        s.on("faultwork/GetTeamFaultWorkList", r -> {
            int type = r.i("type", 0);
            List<JSONObject> l = counters.teamOrders(r);
            l.removeIf(fw -> !Endpoints.kind(type, fw));
            l = Store.search(l, r.p("search"), "fwNum", "fwTitle", "fwUserName", "fwAddress");
            l.sort(newestFirst);
            return Store.page(l, r);
        });
        s.on("faultwork/GetFaultWork", r -> {
            JSONObject fw = st.find("faultWorks", "fwId", r.p("fwId"));
            if (fw == null) throw new Refusal("该工单不存在");
            return fw;
        });
        // The records of one order of one type, oldest first.
        s.on("faultwork/GetFaultWorkRecordList", r -> {
            List<JSONObject> l = st.where("faultWorkRecords",
                    o -> r.p("fwId").equals(o.getString("fwrFwId")) && r.p("Type").equals(o.getString("fwrType")));
            l.sort(Comparator.comparing((JSONObject o) -> o.getString("fwrTime")));
            return l;
        });
        // The requester's other orders in the organization, newest first (path as the app spells it).
        s.on("faultwork/GetReuqestUserFaultWorkList", r -> {
            List<JSONObject> l = Store.filter(st.all("faultWorks"), r, "orgName=fwOrgName", "loginName=fwLoginName");
            l.removeIf(fw -> fw.getString("fwId").equals(r.p("fwId")));
            l.sort(newestFirst);
            return l;
        });
        // The requester's account (state, IP, port), table "userInfos".
        s.on("userinfo/GetUserInfo", r -> {
            List<JSONObject> l = Store.filter(st.all("userInfos"), r, "orgName=uOrgName", "loginName=uLoginName");
            if (r.p("loginName").isEmpty() || l.isEmpty()) throw new Refusal("该用户不存在");
            return l.get(0);
        });
    }
}
