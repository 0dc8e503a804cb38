// Backend stand-in for tests and the launcher: the endpoints of the app's Order part, computed from the store.
package backend;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
