// Backend stand-in for tests and the launcher: the endpoints of the app's Search part, computed from the store.
package backend;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
