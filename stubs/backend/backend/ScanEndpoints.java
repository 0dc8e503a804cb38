// Backend stand-in for tests and the launcher: the endpoints of the app's Scan part, computed from the store
// (the maintenance templates a QR code names, with their assets and resources and check items; a record
// submitted for a template, kept with its per-asset records as the scan screens write them).
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ScanEndpoints {
    private ScanEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        // The template of this type number and id with its assets and resources as the app's ResourceAsset.
        s.on("maintenance/GetMaintenanceListTemplate", r -> {
            JSONObject t = template(st, r.p("typeNum"), r.p("id"));
            JSONObject v = (JSONObject) t.clone();
            JSONArray ras = new JSONArray();
            for (JSONObject link : st.where("mlTemplateRAs", l -> t.getString("mltId").equals(l.getString("mltId"))))
                ras.add(resourceAsset(st, link));
            v.put("mltRAs", ras);
            return v;
        });
        s.on("maintenance/GetMTItemList", r -> {
            List<JSONObject> l = st.where("mtItems", i -> r.p("mtId").equals(i.getString("mtiMtId")));
            l.sort(Comparator.comparingInt(i -> i.getIntValue("mtiOrder")));
            return l;
        });
        s.on("maintenance/AddMLRecord", r -> addRecord(s, st, r));
    }

    static JSONObject template(Store st, String typeNum, String id) {
        JSONObject t = st.find("mlTemplates", "mltId", id);
        if (t == null || !t.getString("mltTypeNum").equals(typeNum)) throw new Refusal("该维保模板不存在");
        return t;
    }

    static boolean isResource(String typeNum) {
        return typeNum.matches("030[1-5]");
    }

    /** raType of the scan screens: 1 cable (0301), 2 export bandwidth (0302), 3 tube well (0303), 4 room (0304, 0305), 0 asset. */
    static int raType(String typeNum) {
        switch (typeNum) {
            case "0301": return 1;
            case "0302": return 2;
            case "0303": return 3;
            case "0304":
            case "0305": return 4;
            default: return 0;
        }
    }

    /** The row of table assets or resources behind a template link. */
    static JSONObject row(Store st, String typeNum, String id) {
        JSONObject o = isResource(typeNum) ? st.find("resources", "rId", id) : st.find("assets", "aId", id);
        if (o == null) throw new Refusal("该资产或资源不存在");
        return o;
    }

    static String p(String typeNum) {
        return isResource(typeNum) ? "r" : "a";
    }

    static JSONObject resourceAsset(Store st, JSONObject link) {
        String typeNum = link.getString("raTypeNum");
        JSONObject o = row(st, typeNum, link.getString("raId"));
        String p = p(typeNum);
        JSONObject v = new JSONObject(true);
        v.put("raType", raType(typeNum));
        v.put("raTypeNum", typeNum);
        v.put("id", link.getString("raId"));
        v.put("name", o.getString(p + "Name"));
        v.put("type", o.getString(p + "Type"));
        v.put("state", o.getString(p + "State"));
        v.put("stateName", o.getString(p + "StateName"));
        v.put("ip", o.getString(p + "Ip") == null ? "" : o.getString(p + "Ip"));
        v.put("mtId", link.getString("mtId"));
        return v;
    }

    static String dictName(Store st, String type, String code) {
        for (JSONObject o : st.all("selectItems"))
            if (type.equals(o.getString("type")) && code.equals(o.getString("dCode"))) return o.getString("dName");
        return "";
    }

    /** The dictionary type of an asset's or resource's state, by its type code (as the record screen asks). */
    static String stateType(String typeNum) {
        switch (typeNum) {
            case "0301": return "cState";
            case "0302": return "exportBandWidthState";
            case "0303": return "tubeWellState";
            case "0304":
            case "0305": return "roomState";
            case "09": return "aSoftwareState";
            default: return "aState";
        }
    }

    private static Object addRecord(BackendServer s, Store st, BackendServer.Req r) {
        JSONObject admin = s.admin(r.p("orgName"), r.p("loginName"));
        if (admin == null) throw new Refusal("该用户不存在");
        JSONObject t = template(st, r.p("mrTypeNum"), r.p("mrMltId"));
        boolean inventory = t.getString("mltTypeNum").equals("M3");
        // Each screen's format: M1/M2 "raType~id~mtId~isNormal~remark~follow~content~state~items" joined by
        // "&", the items "mtiId^answer" joined by "#"; M3 "raType,id,inventoryState,state" joined by ";".
        List<String[]> entries = new ArrayList<>();
        List<JSONObject> links = new ArrayList<>();
        for (String entry : r.p("records").split(inventory ? ";" : "&")) {
            if (entry.isEmpty()) continue;
            String[] e = entry.split(inventory ? "," : "~", -1);
            if (e.length != (inventory ? 4 : 9) || !e[0].matches("\\d+")) throw new Refusal("维保记录格式错误");
            JSONObject link = null;
            for (JSONObject l : st.where("mlTemplateRAs", l -> t.getString("mltId").equals(l.getString("mltId"))))
                if (l.getString("raId").equals(e[1])) link = l;
            if (link == null) throw new Refusal("该资产或资源不在此维保模板中");
            if (!inventory) for (String item : e[8].split("#"))
                if (item.contains("^") && st.find("mtItems", "mtiId", item.substring(0, item.indexOf('^'))) == null)
                    throw new Refusal("维保项不存在");
            entries.add(e);
            links.add(link);
        }
        JSONObject mr = new JSONObject(true);
        mr.put("mrMltId", t.getString("mltId"));
        mr.put("mrNum", t.getString("mltNum"));
        mr.put("mrTypeNum", t.getString("mltTypeNum"));
        mr.put("mrCId", admin.getString("aId"));
        mr.put("mrCName", admin.getString("acName"));
        mr.put("mrTime", Store.now());
        mr.put("mrLocation", r.p("mrLocation"));
        mr.put("mrContent", t.getString("mltContent"));
        mr.put("mrConclusion", r.p("mrConclusion"));
        mr.put("mrConclusionName", dictName(st, "rConclusion", r.p("mrConclusion")));
        mr.put("mrRemark", r.p("mrRemark"));
        mr.put("mrName", t.getString("mltName"));
        mr.put("mrUrl", r.p("mrUrl"));
        mr.put("orgName", r.p("orgName"));
        st.add("mlRecords", "mrId", mr);
        for (int i = 0; i < entries.size(); i++) {
            if (inventory) inventoryRecord(st, mr, links.get(i), entries.get(i)[2], entries.get(i)[3]);
            else resourceRecord(st, mr, links.get(i), entries.get(i), admin);
        }
        return mr.getString("mrId");
    }

    /** Sets the asset's or resource's state; true when it changed. */
    private static boolean changeState(Store st, JSONObject link, String state) {
        String typeNum = link.getString("raTypeNum"), p = p(typeNum);
        JSONObject o = row(st, typeNum, link.getString("raId"));
        if (state.isEmpty() || "null".equals(state) || state.equals(o.getString(p + "State"))) return false;
        o.put(p + "State", state);
        o.put(p + "StateName", dictName(st, stateType(typeNum), state));
        return true;
    }

    /** The fields that every per-asset row repeats: name, state, type and ip of the asset or resource. */
    private static void describe(JSONObject v, Store st, JSONObject link) {
        String typeNum = link.getString("raTypeNum"), p = p(typeNum);
        JSONObject o = row(st, typeNum, link.getString("raId"));
        v.put("raName", o.getString(p + "Name"));
        v.put("raState", o.getString(p + "StateName"));
        v.put("raType", o.getString(p + "Type"));
        v.put("raIp", o.getString(p + "Ip") == null ? "" : o.getString(p + "Ip"));
    }

    private static void resourceRecord(Store st, JSONObject mr, JSONObject link, String[] e, JSONObject admin) {
        boolean abnormal = "1".equals(e[3]), follow = "1".equals(e[5]);
        JSONObject rec = new JSONObject(true);
        rec.put("rMlId", mr.getString("mrId"));
        rec.put("rType", isResource(link.getString("raTypeNum")) ? 1 : 2);
        rec.put("rRAId", e[1]);
        rec.put("rConclusion", abnormal ? "2" : "1");
        rec.put("rRemark", e[4]);
        rec.put("isChange", changeState(st, link, e[7]) ? 1 : 0);
        describe(rec, st, link);
        rec.put("isEt", follow ? 1 : 0);
        rec.put("etId", "");
        rec.put("isNormal", abnormal ? 1 : 0);
        rec.put("etContent", follow ? e[6] : "");
        st.add("mtRecords", "rId", rec);
        if (follow) {
            JSONObject et = new JSONObject(true);
            et.put("etName", e[6]);
            et.put("etContent", e[6]);
            et.put("etRAId", e[1]);
            et.put("etRAType", mr.getString("mrTypeNum").equals("M2") ? 2 : 1);
            et.put("etMlId", mr.getString("mrId"));
            et.put("etMlNum", mr.getString("mrNum"));
            et.put("etCId", admin.getString("aId"));
            et.put("etCName", admin.getString("acName"));
            et.put("etOrgName", mr.getString("orgName"));
            et.put("etTime", mr.getString("mrTime"));
            et.put("etState", "1");
            et.put("etStateName", "待处理");
            et.put("etRemark", e[4]);
            describe(et, st, link);
            et.put("raTypeNum", link.getString("raTypeNum"));
            rec.put("etId", st.add("exceptions", "etId", et).getString("etId"));
        }
        for (String item : e[8].split("#")) {
            int at = item.indexOf('^');
            if (at < 0) continue;
            JSONObject mti = st.find("mtItems", "mtiId", item.substring(0, at));
            JSONObject ri = new JSONObject(true);
            ri.put("riRId", rec.getString("rId"));
            ri.put("riOrder", mti.getIntValue("mtiOrder"));
            ri.put("riContent", mti.getString("mtiContent"));
            ri.put("riRecord", item.substring(at + 1));
            ri.put("riStyle", mti.getIntValue("mtiStyle"));
            st.add("mtRecordItems", "riId", ri);
        }
    }

    private static void inventoryRecord(Store st, JSONObject mr, JSONObject link, String irState, String state) {
        changeState(st, link, state);
        JSONObject ir = new JSONObject(true);
        ir.put("irRAType", isResource(link.getString("raTypeNum")) ? 1 : 2);
        ir.put("irRAId", link.getString("raId"));
        ir.put("irMlId", mr.getString("mrId"));
        ir.put("irState", irState);
        ir.put("irStateName", dictName(st, "irState", irState));
        ir.put("irRemark", "");
        describe(ir, st, link);
        ir.put("irCName", mr.getString("mrCName"));
        ir.put("irTime", mr.getString("mrTime"));
        st.add("inventoryRecords", "irId", ir);
    }
}
