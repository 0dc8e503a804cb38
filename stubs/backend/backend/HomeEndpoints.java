// Backend stand-in for tests and the launcher: the endpoints of the app's Home part, computed from the store.
package backend;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
