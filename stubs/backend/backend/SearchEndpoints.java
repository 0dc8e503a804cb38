// Backend stand-in for tests and the launcher: the endpoints of the app's Search part, computed from the store
// (assets, resources, work orders by keyword and filter; the dictionary of select items; campuses, areas,
// buildings; the attribute rows of one asset or resource).
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("home/GetAssetList", r -> {
            List<JSONObject> l = Store.filter(st.all("assets"), r, "orgName=aOrgName", "type=aType", "state=aState");
            return Store.page(Store.search(l, r.p("search"), "aName", "aNum", "aAddress"), r);
        });
        s.on("home/GetResourceList", r -> {
            List<JSONObject> l = Store.filter(st.all("resources"), r, "orgName=rOrgName", "type=rType", "state=rState");
            return Store.page(Store.search(l, r.p("search"), "rName", "rAddress"), r);
        });
        // The organization's orders by keyword, priority and location, newest first.
        s.on("faultwork/GetFaultWorkList", r -> {
            List<JSONObject> l = Store.filter(st.all("faultWorks"), r, "orgName=fwOrgName", "fwPriority=fwPriority",
                    "fwCampusId=fwCampusId", "fwAreaId=fwAreaId", "fwBuildingId=fwBuildingId");
            l = Store.search(l, r.p("search"), "fwNum", "fwTitle", "fwUserName", "fwAddress");
            l.sort(Comparator.comparing((JSONObject fw) -> fw.getString("fwAddTime")).reversed());
            return Store.page(l, r);
        });
        // The data dictionary for every part: the "selectItems" rows of this type (rows that name an
        // organization only for it), as {dCode, dName} in seed order.
        s.on("datadictionary/GetSelectItemList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : st.all("selectItems")) {
                if (!r.p("type").equals(o.getString("type"))) continue;
                if (o.getString("orgName") != null && !r.p("orgName").equals(o.getString("orgName"))) continue;
                JSONObject item = new JSONObject(true);
                item.put("dCode", o.getString("dCode"));
                item.put("dName", o.getString("dName"));
                out.add(item);
            }
            return out;
        });
        s.on("home/GetCampusList", r -> Store.filter(st.all("campuses"), r, "orgName=orgName"));
        s.on("home/GetAreaList", r -> Store.filter(st.all("areas"), r, "orgName=orgName", "cId=aCId"));
        s.on("home/GetBuilidingList", r -> Store.filter(st.all("buildings"), r, "orgName=orgName", "aId=bAId"));
        // The attribute rows of the asset or resource with this type number and id: the short list,
        // and with flag=true also the row's further attributes.
        s.on("home/GetARInfo", r -> {
            List<JSONObject> l = new ArrayList<>();
            JSONObject a = one(st, "assets", "aTypeNum", "aId", r);
            JSONObject res = one(st, "resources", "rTypeNum", "rId", r);
            if (a != null) {
                row(l, "设备名称", a.getString("aName"));
                row(l, "设备编号", a.getString("aNum"));
                row(l, "设备类型", a.getString("aType"));
                row(l, "状态", a.getString("aStateName"));
                row(l, "位置", a.getString("aAddress"));
            } else if (res != null) {
                row(l, "资源名称", res.getString("rName"));
                row(l, "资源类型", res.getString("rType"));
                row(l, "状态", res.getString("rStateName"));
                row(l, "位置", res.getString("rAddress"));
            } else {
                throw new Refusal("该资产或资源不存在");
            }
            JSONObject attrs = (a != null ? a : res).getJSONObject("attrs");
            if ("true".equals(r.p("flag")) && attrs != null)
                for (Map.Entry<String, Object> e : attrs.entrySet()) row(l, e.getKey(), String.valueOf(e.getValue()));
            return l;
        });
    }

    private static JSONObject one(Store st, String kind, String typeKey, String idKey, BackendServer.Req r) {
        for (JSONObject o : st.all(kind))
            if (r.p("typeNum").equals(o.getString(typeKey)) && r.p("Id").equals(o.getString(idKey))) return o;
        return null;
    }

    private static void row(List<JSONObject> l, String key, String value) {
        JSONObject o = new JSONObject(true);
        o.put("arKey", key);
        o.put("arValue", value == null ? "" : value);
        l.add(o);
    }
}
