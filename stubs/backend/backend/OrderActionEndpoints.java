// Backend stand-in for tests and the launcher: the endpoints of the app's OrderAction part, computed from the store.
package backend;

final class OrderActionEndpoints {
    private OrderActionEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
