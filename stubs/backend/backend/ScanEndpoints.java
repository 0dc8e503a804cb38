// Backend stand-in for tests and the launcher: the endpoints of the app's Scan part, computed from the store.
package backend;

final class ScanEndpoints {
    private ScanEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
