// Backend stand-in for tests and the launcher: the endpoints of the app's NewOrder part, computed from the store
// (the requesters to pick from, the organization's people, and the new work order made from the form: stored with
// every key the form sent, named from the store, so the lists, counters and detail read it like any other order).
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

final class NewOrderEndpoints {
    private NewOrderEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // The requesters of the organization by name, phone or account, paged.
        s.on("userinfo/GetUserInfoList", r -> {
            List<JSONObject> l = Store.filter(st.all("userInfos"), r, "orgName=uOrgName");
            return Store.page(Store.search(l, r.p("search"), "uUserName", "uTel", "uLoginName"), r);
        });
        // The people of the organization (the app's own users) by name, account or phone, paged.
        s.on("adminuser/GetAdminUserList", r -> {
            List<JSONObject> l = Store.filter(st.all("admins"), r, "orgName=acOrgName");
            JSONObject page = Store.page(Store.search(l, r.p("search"), "acName", "aLoginName", "acTel"), r);
            page.put("list", page.getJSONArray("list").stream().map(a -> s.adminView((JSONObject) a)).collect(Collectors.toList()));
            return page;
        });

        // A new order: every key of the body is kept; the names beside the codes and ids come from the store.
        // With a technician the order is in hand (4-Responded), with a team only it waits for the team (3-Accepted),
        // else for acceptance (2-NotAccepted). The answer is the new fwId.
        s.on("faultwork/AddFaultWorkFromAdmin", r -> {
            JSONObject creator = st.find("admins", "acId", r.p("fwCreatorId"));
            if (creator == null || !creator.getString("acOrgName").equals(r.p("fwOrgName"))) throw new Refusal("该用户不存在");
            JSONObject type = st.find("serviceTypes", "stId", r.p("fwStId"));
            JSONObject entry = st.find("serviceEntries", "seId", r.p("fwSeId"));
            JSONObject sla = st.find("slas", "slaId", r.p("fwSlaId"));
            if (type == null || entry == null || sla == null) throw new Refusal("服务类别、服务目录或SLA不存在");
            JSONObject fw = new JSONObject(true);
            fw.putAll(r.body);
            fw.put("fwNum", String.format("GD%04d", st.all("faultWorks").stream()
                    .mapToInt(o -> Integer.parseInt(("0" + o.getString("fwNum")).replaceAll("\\D", ""))).max().orElse(0) + 1));
            fw.put("fwCreatorName", creator.getString("acName"));
            fw.put("fwStName", type.getString("stName"));
            fw.put("fwSeName", entry.getString("seName"));
            fw.put("fwSlaName", sla.getString("slaName"));
            for (String coded : new String[]{"fwRequestSource", "fwType", "fwPriority", "fwUrgency", "fwAffectingLevel",
                    "fwTechnicalDifficulty", "fwAppointTime"})
                fw.put(coded + "Name", dict(st, coded, r.p(coded)));
            fw.put("fwCampusName", name(st, "campuses", "cId", r.p("fwCampusId"), "cName"));
            fw.put("fwAreaName", name(st, "areas", "aId", r.p("fwAreaId"), "aName"));
            fw.put("fwBuildingName", name(st, "buildings", "bId", r.p("fwBuildingId"), "bName"));
            fw.put("fwAddress", fw.getString("fwCampusName") + fw.getString("fwAreaName") + fw.getString("fwBuildingName"));
            fw.put("fwAssetsNames", linked(st, r.p("fwAssetsIds"), ",", "assets", "aId", "aTypeNum", "aName", "aNum", "aStateName"));
            fw.put("fwResourceNames", linked(st, r.p("fwResourceIds"), ";", "resources", "rId", "rTypeNum", "rName", "rStateName"));
            JSONObject team = r.p("fwCurrentTId").isEmpty() ? null : st.find("teams", "tId", r.p("fwCurrentTId"));
            JSONObject tech = r.p("fwCurrentCId").isEmpty() ? null : st.find("admins", "acId", r.p("fwCurrentCId"));
            if (team == null && !r.p("fwCurrentTId").isEmpty() || tech == null && !r.p("fwCurrentCId").isEmpty())
                throw new Refusal("该工作组或技术员不存在");
            fw.put("fwCurrentTId", team == null ? "" : team.getString("tId"));
            fw.put("fwCurrentTName", team == null ? "" : team.getString("tName"));
            fw.put("fwCurrentCId", tech == null ? "" : tech.getString("acId"));
            fw.put("fwCurrentCName", tech == null ? "" : tech.getString("acName"));
            fw.put("fwState", tech != null ? "4-Responded" : team != null ? "3-Accepted" : "2-NotAccepted");
            fw.put("fwStateName", tech != null ? "处理中" : team != null ? "待响应" : "待受理");
            fw.put("fwAddTime", Store.now());
            fw.put("fwFlagVisit", 0);
            fw.putIfAbsent("fwUrls", "");
            st.add("faultWorks", "fwId", fw);

            JSONObject rec = new JSONObject(true);
            rec.put("fwrFwId", fw.getString("fwId"));
            rec.put("fwrType", OrderActionEndpoints.FLOW);
            rec.put("fwrStateName", "新建工单");
            rec.put("fwrCId", creator.getString("acId"));
            rec.put("fwrCName", creator.getString("acName"));
            rec.put("fwrTime", fw.getString("fwAddTime"));
            rec.put("fwrContent", fw.getString("fwTitle"));
            st.add(OrderActionEndpoints.RECORDS, "fwrId", rec);
            return fw.getString("fwId");
        });
    }

    /** The name of a data-dictionary code (selectItems rows), "" when unknown. */
    private static String dict(Store st, String type, String code) {
        for (JSONObject o : st.all("selectItems"))
            if (type.equals(o.getString("type")) && code.equals(o.getString("dCode"))) return o.getString("dName");
        return "";
    }

    private static String name(Store st, String kind, String idKey, String id, String nameKey) {
        JSONObject o = id.isEmpty() ? null : st.find(kind, idKey, id);
        return o == null ? "" : o.getString(nameKey);
    }

    /**
     * The linked assets or resources as the detail reads them, "id#typeNum#name[#num]#stateName;..." for the ids
     * sent ("as1,as3" for assets, "category,id;category,id" for resources); unknown ids are left out.
     */
    private static String linked(Store st, String ids, String sep, String kind, String idKey, String... fields) {
        StringBuilder out = new StringBuilder();
        if (ids.isEmpty()) return "";
        for (String one : ids.split(sep)) {
            JSONObject o = st.find(kind, idKey, one.substring(one.indexOf(',') + 1));
            if (o == null) continue;
            out.append(out.length() == 0 ? "" : ";").append(o.getString(idKey));
            for (String f : fields) out.append('#').append(o.getString(f) == null ? "" : o.getString(f));
        }
        return out.toString();
    }
}
