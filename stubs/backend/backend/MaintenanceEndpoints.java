// Backend stand-in for tests and the launcher: the endpoints of the app's Maintenance part, computed from the store.
package backend;

final class MaintenanceEndpoints {
    private MaintenanceEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
