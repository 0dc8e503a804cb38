// Backend stand-in for tests and the launcher: the endpoints of the app's Home part, computed from the store.
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // Knowledge of the organization; type 1 the ones aId follows, 2 the ones aId wrote, any other all. Newest first.
        s.on("knowledge/GetKnowledgeList", r -> {
            String aId = r.p("aId");
            List<JSONObject> l = Store.filter(st.all("knowledge"), r, "orgName=kOrgName");
            int type = r.i("type", 0);
            if (type == 1) l.removeIf(k -> !followed(st, k.getString("kId"), aId));
            if (type == 2) l.removeIf(k -> !aId.equals(k.getString("kCreator")));
            l = Store.search(l, r.p("search"), "kTitle", "kKeyword", "kDescribe");
            l.sort(Comparator.comparing((JSONObject k) -> k.getString("kAddTime")).reversed());
            JSONObject page = Store.page(l, r);
            page.put("list", page.getJSONArray("list").stream().map(k -> knowledge(st, (JSONObject) k)).collect(Collectors.toList()));
            return page;
        });
        s.on("knowledge/GetKnowledge", r -> knowledge(st, knowledgeById(st, r.p("kId"))));
        s.on("knowledge/CollectKnowledge", r -> {
            String kId = knowledgeById(st, r.p("kId")).getString("kId");
            String aId = admin(s, r).getString("aId");
            if (followed(st, kId, aId)) throw new Refusal("已关注该知识");
            JSONObject c = new JSONObject(true);
            c.put("kId", kId);
            c.put("aId", aId);
            st.all("collects").add(c);
            return "关注成功";
        });
        s.on("knowledge/CancelCollectKnowledge", r -> {
            String kId = knowledgeById(st, r.p("kId")).getString("kId");
            String aId = admin(s, r).getString("aId");
            if (!st.all("collects").removeIf(c -> kId.equals(c.getString("kId")) && aId.equals(c.getString("aId"))))
                throw new Refusal("未关注该知识");
            return "取消关注成功";
        });

        // The technicians of a team (type 0, the only one the app sends: all of them), with their orders in hand.
        s.on("adminuser/GetAdminUserListByTeam", r -> {
            List<JSONObject> l = Store.filter(st.all("admins"), r, "orgName=acOrgName", "teamId=acTeamId");
            l = Store.search(l, r.p("search"), "acName", "aLoginName");
            JSONObject page = Store.page(l, r);
            page.put("list", page.getJSONArray("list").stream().map(a -> s.adminView((JSONObject) a)).collect(Collectors.toList()));
            return page;
        });

        s.on("message/ReadMessage", r -> {
            JSONObject m = st.find("messages", "mId", r.p("mId"));
            if (m == null) throw new Refusal("该消息不存在");
            m.put("mFlagRead", 1);
            return null;
        });
        s.on("notice/GetNotice", r -> {
            JSONObject n = st.find("notices", "nId", r.p("nId"));
            if (n == null) throw new Refusal("该公告不存在");
            return n;
        });

        // The orders in this admin's hands, of one kind (the codes of Endpoints.kind), newest first.
        s.on("faultwork/GetAdminFaultWorkList", r -> {
            String acId = admin(s, r).getString("acId");
            int type = r.i("type", 0);
            List<JSONObject> l = Store.filter(st.all("faultWorks"), r, "orgName=fwOrgName");
            l.removeIf(fw -> !acId.equals(fw.getString("fwCurrentCId")) || !Endpoints.kind(type, fw));
            l = Store.search(l, r.p("search"), "fwNum", "fwTitle", "fwAddress");
            l.sort(Comparator.comparing((JSONObject fw) -> fw.getString("fwAddTime")).reversed());
            return Store.page(l, r);
        });
    }

    private static JSONObject admin(BackendServer s, BackendServer.Req r) {
        JSONObject a = s.admin(r.p("orgName"), r.p("loginName"));
        if (a == null) throw new Refusal("该用户不存在");
        return a;
    }

    private static JSONObject knowledgeById(Store st, String kId) {
        JSONObject k = st.find("knowledge", "kId", kId);
        if (k == null) throw new Refusal("该知识不存在");
        return k;
    }

    private static boolean followed(Store st, String kId, String aId) {
        return !st.where("collects", c -> kId.equals(c.getString("kId")) && aId.equals(c.getString("aId"))).isEmpty();
    }

    /** A knowledge row as the app reads it, with the number of people who follow it. */
    private static JSONObject knowledge(Store st, JSONObject k) {
        JSONObject v = (JSONObject) k.clone();
        v.put("kCollectNum", st.where("collects", c -> k.getString("kId").equals(c.getString("kId"))).size());
        return v;
    }
}
