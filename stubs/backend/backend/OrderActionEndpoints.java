// Backend stand-in for tests and the launcher: the endpoints of the app's OrderAction part, computed from the store
// (the actions on a work order, each changing its state and adding its flow-log / solution records; the visit
// questionnaire and the visit; the assistants to pick from; the SLA list; uploaded pictures, kept and served back).
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderActionEndpoints {
    /** Flow-log records (GetFaultWorkRecordList Type=1) and solution records (Type=2), told apart by fwrType. */
    static final String RECORDS = "faultWorkRecords", FLOW = "1", SOLUTION = "2";

    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("2-NotAccepted", "待受理");
        STATES.put("3-Accepted", "待响应");
        STATES.put("4-Responded", "处理中");
        STATES.put("5-Solved", "已解决");
        STATES.put("6-Close", "已关闭");
        STATES.put("7-Hang", "挂起");
    }

    private final BackendServer s;
    private final Store st;

    private OrderActionEndpoints(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(BackendServer s) {
        new OrderActionEndpoints(s).register();
    }

    /** The order of the body's fwId, in one of the states (first digits of fwState) the action starts from. */
    private JSONObject order(String fwId, String states) {
        JSONObject fw = st.find("faultWorks", "fwId", fwId);
        if (fw == null) throw new Refusal("该工单不存在");
        if (!states.contains(Endpoints.state(fw)) || Endpoints.state(fw).isEmpty())
            throw new Refusal("工单状态已变更,请刷新后再试");
        return fw;
    }

    private JSONObject user(BackendServer.Req r) {
        JSONObject a = s.admin(r.p("orgName"), r.p("loginName"));
        if (a == null) throw new Refusal("该用户不存在");
        return a;
    }

    private static void state(JSONObject fw, String state) {
        fw.put("fwState", state);
        fw.put("fwStateName", STATES.get(state));
    }

    /** The name of a data-dictionary code (selectItems rows), "" when unknown. */
    private String dict(String type, String code) {
        for (JSONObject o : st.all("selectItems"))
            if (type.equals(o.getString("type")) && code.equals(o.getString("dCode"))) return o.getString("dName");
        return "";
    }

    /** Copies the body value of key into the order's field, with the name field beside it from the dictionary. */
    private void coded(JSONObject fw, String field, String type, String code) {
        if (code.isEmpty()) return;
        fw.put(field, code);
        fw.put(field + "Name", dict(type, code));
    }

    /** Hands the order to team tId and, when cId is given, to that technician (in hand: 4-Responded; else 3-Accepted). */
    private void handTo(JSONObject fw, String tId, String cId) {
        JSONObject team = st.find("teams", "tId", tId);
        if (team == null) throw new Refusal("该工作组不存在");
        JSONObject tech = cId.isEmpty() ? null : st.find("admins", "acId", cId);
        if (!cId.isEmpty() && tech == null) throw new Refusal("该技术员不存在");
        fw.put("fwCurrentTId", tId);
        fw.put("fwCurrentTName", team.getString("tName"));
        fw.put("fwCurrentCId", tech == null ? "" : cId);
        fw.put("fwCurrentCName", tech == null ? "" : tech.getString("acName"));
        state(fw, tech == null ? "3-Accepted" : "4-Responded");
    }

    /** A record of the order written by this user: the step (fwrStateName) and the text of the action. */
    private JSONObject record(JSONObject fw, JSONObject user, String type, String step, String content) {
        JSONObject rec = new JSONObject(true);
        rec.put("fwrFwId", fw.getString("fwId"));
        rec.put("fwrType", type);
        rec.put("fwrStateName", step);
        rec.put("fwrCId", user.getString("acId"));
        rec.put("fwrCName", user.getString("acName"));
        rec.put("fwrTime", Store.now());
        rec.put("fwrContent", content);
        return st.add(RECORDS, "fwrId", rec);
    }

    private void register() {
        s.on("faultwork/AuditSelfFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "2"), u = user(r);
            if ("1".equals(r.p("flagresult"))) {
                JSONObject type = st.find("serviceTypes", "stId", r.p("fwStId"));
                JSONObject entry = st.find("serviceEntries", "seId", r.p("fwSeId"));
                JSONObject sla = st.find("slas", "slaId", r.p("fwSlaId"));
                if (type == null || entry == null || sla == null) throw new Refusal("服务类别、服务目录或SLA不存在");
                if (r.p("fwCurrentTId").isEmpty()) state(fw, "3-Accepted");
                else handTo(fw, r.p("fwCurrentTId"), "");
                fw.put("fwStId", r.p("fwStId"));
                fw.put("fwStName", type.getString("stName"));
                fw.put("fwSeId", r.p("fwSeId"));
                fw.put("fwSeName", entry.getString("seName"));
                fw.put("fwSlaId", r.p("fwSlaId"));
                fw.put("fwSlaName", sla.getString("slaName"));
                coded(fw, "fwPriority", "fwPriority", r.p("fwPriority"));
                coded(fw, "fwUrgency", "fwUrgency", r.p("fwUrgency"));
                coded(fw, "fwAffectingLevel", "fwAffectingLevel", r.p("fwAffectingLevel"));
                coded(fw, "fwTechnicalDifficulty", "fwTechnicalDifficulty", r.p("fwTechnicalDifficulty"));
                record(fw, u, FLOW, "自助审核通过", "");
            } else {
                // Not passed: the request goes back to its requester with the reason, and the order is closed.
                fw.put("fwSelfBackReason", r.p("fwrReason"));
                state(fw, "6-Close");
                record(fw, u, FLOW, "自助审核不通过", "").put("fwrReason", r.p("fwrReason"));
            }
            return null;
        });
        s.on("faultwork/EditFaultWorkFromAdmin", r -> {
            JSONObject fw = order(r.p("fwId"), "34"), u = user(r);
            if (!r.p("fwInterimTel").isEmpty()) fw.put("fwInterimTel", r.p("fwInterimTel"));
            if (!r.p("fwAppointDate").isEmpty())
                fw.put("fwAppointDate", LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(r.p("fwAppointDate"))),
                        ZoneId.systemDefault()).format(Store.TIME));
            coded(fw, "fwAppointTime", "fwAppointTime", r.p("fwAppointTime"));
            record(fw, u, FLOW, "编辑", "");
            return null;
        });
        s.on("faultwork/AcceptFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "3"), u = user(r);
            handTo(fw, u.getString("acTeamId"), u.getString("acId"));
            record(fw, u, FLOW, "接单", r.p("fwrSolve"));
            return null;
        });
        s.on("faultwork/AppointFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "34"), u = user(r);
            handTo(fw, r.p("tId"), r.p("cId"));
            String to = fw.getString("fwCurrentTName") + (r.p("cId").isEmpty() ? "" : " " + fw.getString("fwCurrentCName"));
            record(fw, u, FLOW, "指派", "指派给 " + to).put("fwrReason", r.p("fwrReason"));
            return null;
        });
        s.on("faultwork/HangFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "34"), u = user(r);
            fw.put("fwStateBeforeHang", fw.getString("fwState"));
            state(fw, "7-Hang");
            record(fw, u, FLOW, "挂起", "").put("fwrReason", r.p("fwrReason"));
            return null;
        });
        s.on("faultwork/CancelHangFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "7"), u = user(r);
            String before = (String) fw.remove("fwStateBeforeHang");
            state(fw, before == null ? (fw.getString("fwCurrentCId").isEmpty() ? "3-Accepted" : "4-Responded") : before);
            record(fw, u, FLOW, "解挂", "").put("fwrReason", r.p("fwrReason"));
            return null;
        });
        s.on("faultwork/ProcessFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "34"), u = user(r);
            JSONObject rec = record(fw, u, SOLUTION, "加过程", "");
            rec.put("fwrTitle", r.p("fwrTitle"));
            rec.put("fwrSolve", r.p("fwrSolve"));
            record(fw, u, FLOW, "加过程", r.p("fwrTitle"));
            return null;
        });
        s.on("faultwork/AppointSecondFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "4"), u = user(r);
            handTo(fw, r.p("tId"), r.p("cId"));
            JSONObject rec = record(fw, u, SOLUTION, "转二线", "");
            rec.put("fwrTitle", "转二线");
            rec.put("fwrSolve", r.p("fwrSolve"));
            rec.put("fwrCooperationName", r.p("fwrCooperationName"));
            rec.put("fwrUrls", r.p("fwrUrls"));
            record(fw, u, FLOW, "转二线", "转给 " + fw.getString("fwCurrentTName"));
            return null;
        });
        s.on("faultwork/SolveFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "4"), u = user(r);
            if (!u.getString("acId").equals(fw.getString("fwCurrentCId"))) throw new Refusal("您不是此工单的处理人");
            state(fw, "5-Solved");
            fw.put("fwSolutions", r.p("fwrSolve"));
            fw.put("fwIsRemoteSolve", r.i("flagRemoteSolve", 0));
            coded(fw, "fwTechnicalDifficulty", "fwTechnicalDifficulty", r.p("technical"));
            fw.put("fwSloveTime", Store.now());
            JSONObject rec = record(fw, u, SOLUTION, "解决", "");
            rec.put("fwrTitle", "解决");
            rec.put("fwrSolve", r.p("fwrSolve"));
            rec.put("fwrCooperationName", r.p("fwrCooperationName"));
            rec.put("fwrUrls", r.p("fwrUrls"));
            record(fw, u, FLOW, "解决", "1".equals(r.p("flagRemoteSolve")) ? "远程解决" : "");
            return null;
        });
        // flagsuccess 1: not solved, back to work (to the team / technician given, else to the one who had it);
        // 2: closed; 3: closed unsolved.
        s.on("faultwork/CloseFaultWork", r -> {
            JSONObject fw = order(r.p("fwId"), "5"), u = user(r);
            int flag = r.i("flagsuccess", 0);
            if (flag == 1) {
                if (r.p("fwCurrentTId").isEmpty()) state(fw, fw.getString("fwCurrentCId").isEmpty() ? "3-Accepted" : "4-Responded");
                else handTo(fw, r.p("fwCurrentTId"), r.p("fwCurrentCId"));
            } else if (flag == 2 || flag == 3) {
                state(fw, "6-Close");
            } else {
                throw new Refusal("请选择关闭结果");
            }
            coded(fw, "fwTechnicalDifficulty", "fwTechnicalDifficulty", r.p("fwLTechnical"));
            String[] steps = {"", "问题未解决", "关闭", "无法解决关闭"};
            record(fw, u, FLOW, steps[flag], r.p("content"));
            return null;
        });

        s.on("sla/GetSLAList", r -> Store.filter(st.all("slas"), r, "orgName=orgName"));
        // The other people of the organization, by team, to name as assistants.
        s.on("adminuser/GetCooperationList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject team : Store.filter(st.all("teams"), r, "orgName=tOrgName")) {
                List<String> users = new ArrayList<>();
                for (JSONObject a : st.all("admins"))
                    if (team.getString("tId").equals(a.getString("acTeamId")) && !r.p("aId").equals(a.getString("aId")))
                        users.add(a.getString("acName"));
                if (users.isEmpty()) continue;
                JSONObject c = new JSONObject(true);
                c.put("teamName", team.getString("tName"));
                c.put("userList", users);
                out.add(c);
            }
            return out;
        });
        // A picture kept as sent (base64); the answer is the URL it is served back from.
        s.on("home/SaveImage", r -> {
            try {
                if (Base64.getMimeDecoder().decode(r.p("stream")).length == 0) throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
                throw new Refusal("图片格式错误");
            }
            JSONObject img = new JSONObject(true);
            img.put("fileName", r.p("fileName"));
            img.put("type", r.p("type"));
            img.put("stream", r.p("stream"));
            String id = st.add("images", "imgId", img).getString("imgId");
            return s.baseUrl() + "home/Image?imgId=" + id;
        });
        s.on("home/Image", r -> {
            JSONObject img = st.find("images", "imgId", r.p("imgId"));
            if (img == null) throw new Refusal("图片不存在");
            return Base64.getMimeDecoder().decode(img.getString("stream"));
        });

        s.on("visit/GetVisitQuestionnaireForVisit", r -> {
            List<JSONObject> l = Store.filter(st.all("questionnaires"), r, "orgName=orgName", "type=vqType");
            return l.isEmpty() ? null : l.get(0);
        });
        s.on("visit/GetVqQuestionList", r -> Store.filter(st.all("vqQuestions"), r, "vqId=vqqVqId"));
        // The visit, kept as a flow-log record of the order; a visit that reached no one (result other than
        // VisitSuccess / NotSlove) leaves the order to be visited again (fwFlagVisit 2), any other marks it visited (1).
        s.on("visit/AddVisitFromAdmin", r -> {
            JSONObject fw = order(r.p("vObjectId"), "56");
            int visit = fw.getIntValue("fwFlagVisit");
            if (visit != 0 && visit != 2) throw new Refusal("此工单已回访");
            JSONObject u = st.find("admins", "acId", r.p("vCId"));
            if (u == null) throw new Refusal("该用户不存在");
            String result = r.p("fwrResult");
            fw.put("fwFlagVisit", result.equals("VisitSuccess") || result.equals("NotSlove") ? 1 : 2);
            fw.put("fwVisitTime", Store.now());
            JSONObject rec = record(fw, u, FLOW, "回访", r.p("vResult"));
            rec.put("fwrVisitResult", result);
            rec.put("fwrVisitResultName", dict("vResult", result));
            rec.put("fwrVisitWay", r.p("vWay"));
            rec.put("fwrVisitWayName", dict("vWay", r.p("vWay")));
            rec.put("fwrReturningUser", r.p("vReturningUser"));
            rec.put("fwrVqContent", r.p("vVQContent"));
            rec.put("fwrScore", r.i("vScore", 0));
            rec.put("fwrUrls", r.p("vUrl"));
            return null;
        });
    }
}
