// Backend stand-in for tests and the launcher: the endpoints of the app's Me part, computed from the store.
package backend;

final class MeEndpoints {
    private MeEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
