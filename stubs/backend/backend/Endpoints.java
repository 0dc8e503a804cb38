// Backend stand-in for tests and the launcher: the endpoints of net/Api.java that read and change
// the store (teams, work orders, statistics, messages, maintenance...), each computed from the store.
package backend;

import backend.BackendServer.Refusal;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Endpoints {
    private final BackendServer s;
    private final Store st;

    Endpoints(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(BackendServer s) {
        new Endpoints(s).register();
    }

    /** The start of the current "day", "week", "month" or "quarter"; null for any other period (all time). */
    static LocalDateTime start(String period) {
        LocalDate d = LocalDate.now();
        switch (period) {
            case "day": return d.atStartOfDay();
            case "week": return d.with(DayOfWeek.MONDAY).atStartOfDay();
            case "month": return d.withDayOfMonth(1).atStartOfDay();
            case "quarter": return d.withMonth((d.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1).atStartOfDay();
            default: return null;
        }
    }

    static boolean since(String time, LocalDateTime from) {
        LocalDateTime t = Store.time(time);
        return from == null || t != null && !t.isBefore(from);
    }

    static String state(JSONObject fw) {
        String s = fw.getString("fwState");
        return s == null || s.isEmpty() ? "" : s.substring(0, 1);
    }

    static boolean open(JSONObject fw) {
        return "2347".contains(state(fw)) && !state(fw).isEmpty();
    }

    /** The order kinds of the lists and counters: 0 all, 1 due today, 2 overdue, 3 待受理, 4 待响应, 5 待解决, 6 挂起, 7 待回访, 8 待关闭, 9 已关闭. */
    static boolean kind(int type, JSONObject fw) {
        LocalDateTime due = Store.time(fw.getString("fwOverSloveTime"));
        String s = state(fw);
        int visit = fw.getIntValue("fwFlagVisit");
        switch (type) {
            case 1: return open(fw) && due != null && due.toLocalDate().equals(LocalDate.now());
            case 2: return open(fw) && due != null && due.isBefore(LocalDateTime.now());
            case 3: return s.equals("2");
            case 4: return s.equals("3");
            case 5: return s.equals("4");
            case 6: return s.equals("7");
            case 7: return (s.equals("5") || s.equals("6")) && (visit == 0 || visit == 2);
            case 8: return s.equals("5");
            case 9: return s.equals("6");
            default: return true;
        }
    }

    /** The orders of an organization seen by a team: those it holds and those no team holds yet; by service type and entry when given. */
    List<JSONObject> teamOrders(BackendServer.Req r) {
        String team = r.p("teamId");
        List<JSONObject> l = Store.filter(st.all("faultWorks"), r, "orgName=fwOrgName", "fwStId=fwStId", "fwSeId=fwSeId");
        l.removeIf(fw -> !fw.getString("fwCurrentTId").isEmpty() && !fw.getString("fwCurrentTId").equals(team));
        return l;
    }

    JSONObject adminByLogin(BackendServer.Req r) {
        JSONObject a = s.admin(r.p("orgName"), r.p("loginName"));
        if (a == null) throw new Refusal("该用户不存在");
        return a;
    }

    private static String count(List<JSONObject> l, int type) {
        return String.valueOf(l.stream().filter(fw -> kind(type, fw)).count());
    }

    private void register() {
        s.on("team/GetTeamList", r -> Store.filter(st.all("teams"), r, "orgName=tOrgName", "type=tType"));
        s.on("servicetype/GetServiceTypeList", r -> Store.filter(st.all("serviceTypes"), r, "orgName=orgName"));
        s.on("serviceentry/GetServiceEntryList", r -> Store.filter(st.all("serviceEntries"), r, "orgName=orgName", "stId=stId"));
        s.on("adminuser/GetAdminUser", r -> s.adminView(adminByLogin(r)));

        s.on("faultwork/GetTeamStatistic", r -> {
            List<JSONObject> l = teamOrders(r);
            Map<String, String> m = new LinkedHashMap<>();
            if (r.i("type", 1) == 1) {
                m.put("待受理", count(l, 3));
                m.put("待响应", count(l, 4));
                m.put("处理中", count(l, 5));
                m.put("处理完毕", String.valueOf(Integer.parseInt(count(l, 8)) + Integer.parseInt(count(l, 9))));
                m.put("挂起", count(l, 6));
            } else {
                String[] names = {"所有工单", "当天逾期的工单", "已逾期的工单", "待受理的工单", "待响应的工单",
                        "待解决的工单", "挂起的工单", "待回访的工单", "待关闭的工单", "已关闭的工单"};
                for (int i = 0; i < names.length; i++) m.put(names[i], count(l, i));
            }
            return m;
        });
        // [idle technicians of the team, technicians of the team, knowledge I follow, knowledge I wrote, all knowledge]
        s.on("home/GetTeamStatistic", r -> {
            List<JSONObject> team = Store.filter(st.all("admins"), r, "orgName=acOrgName", "teamId=acTeamId");
            long idle = team.stream().filter(a -> s.adminView(a).getIntValue("aState") == 0).count();
            List<JSONObject> ks = Store.filter(st.all("knowledge"), r, "orgName=kOrgName");
            String aId = r.p("aId");
            long followed = ks.stream().filter(k -> followed(k.getString("kId"), aId)).count();
            long mine = ks.stream().filter(k -> aId.equals(k.getString("kCreator"))).count();
            return new String[]{"" + idle, "" + team.size(), "" + followed, "" + mine, "" + ks.size()};
        });
        s.on("faultwork/CountAdminNotCloseFaultWork", r -> {
            String acId = adminByLogin(r).getString("acId");
            return st.where("faultWorks", fw -> acId.equals(fw.getString("fwCurrentCId")) && !state(fw).equals("6")).size();
        });
        // Orders in this admin's hands, by the day they came in.
        s.on("adminuser/GetAdminStatistic", r -> {
            String acId = s.adminById(r.p("aId")).getString("acId");
            List<JSONObject> l = st.where("faultWorks", fw -> acId.equals(fw.getString("fwCurrentCId")));
            Map<String, String> m = new LinkedHashMap<>();
            m.put("当天工单数", "" + l.stream().filter(fw -> since(fw.getString("fwAddTime"), start("day"))).count());
            m.put("本周工单数", "" + l.stream().filter(fw -> since(fw.getString("fwAddTime"), start("week"))).count());
            m.put("累计工单数", "" + l.size());
            return m;
        });

        // mFlagRead 0 unread, 1 read, anything else both; type "" all kinds.
        s.on("message/GetMessageList", r -> {
            List<JSONObject> l = Store.filter(st.all("messages"), r, "orgName=mOrgName", "loginName=mLoginName", "type=mType");
            int read = r.i("mFlagRead", -1);
            if (read == 0 || read == 1) l.removeIf(m -> m.getIntValue("mFlagRead") != read);
            l = Store.search(l, r.p("search"), "mContentText", "mSCName");
            l.sort(Comparator.comparing((JSONObject m) -> m.getString("mTime")).reversed());
            return Store.page(l, r);
        });

        // The admin's maintenance records by period, and the exceptions of the organization still open.
        s.on("maintenance/GetAdminStatistic", r -> {
            String aId = adminByLogin(r).getString("aId");
            List<JSONObject> l = st.where("mlRecords", m -> aId.equals(m.getString("mrCId")));
            Map<String, String> m = new LinkedHashMap<>();
            String[][] periods = {{"本周完成", "week"}, {"本月完成", "month"}, {"本季度完成", "quarter"}, {"累计完成", "all"}};
            for (String[] p : periods)
                m.put(p[0], "" + l.stream().filter(x -> since(x.getString("mrTime"), start(p[1]))).count());
            m.put("异常跟踪", "" + st.where("exceptions", e -> r.p("orgName").equals(e.getString("etOrgName"))
                    && "1256".contains(e.getString("etState"))).size());
            return m;
        });
    }

    boolean followed(String kId, String aId) {
        return !st.where("collects", c -> kId.equals(c.getString("kId")) && aId.equals(c.getString("aId"))).isEmpty();
    }
}
