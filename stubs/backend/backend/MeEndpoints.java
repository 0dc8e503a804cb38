// Backend stand-in for tests and the launcher: the endpoints of the app's Me part, computed from the store
// (the admin's avatar and shared position). The binding and password endpoints live in
// BackendServer.accounts(), the workload statistic in Endpoints, picture uploads (home/SaveImage) in
// OrderActionEndpoints.
package backend;

final class MeEndpoints {
    private MeEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("adminuser/ModifyAdminUserHead", r -> {
            s.adminById(r.p("aId")).put("acUrl", r.p("acUrl"));
            return null;
        });
        // "lat,lng,address"
        s.on("adminuser/ModifyAdminUserCoordinate", r -> {
            s.adminById(r.p("aId")).put("acCoordinate", r.p("acCoordinate"));
            return null;
        });
    }
}
