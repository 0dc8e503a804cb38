// Backend stand-in for tests and the launcher: the endpoints of the app's NewOrder part, computed from the store.
package backend;

final class NewOrderEndpoints {
    private NewOrderEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
