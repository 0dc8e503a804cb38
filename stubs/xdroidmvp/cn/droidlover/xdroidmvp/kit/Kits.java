// Stand-in for XDroidMvp's Kits: only Kits.Empty.check, the emptiness test the app uses.
package cn.droidlover.xdroidmvp.kit;

import java.util.Collection;

public class Kits {

    public static class Empty {
        public static boolean check(Object obj) {
            return obj == null;
        }

        public static boolean check(Collection<?> list) {
            return list == null || list.isEmpty();
        }

        public static boolean check(String str) {
            return str == null || str.isEmpty();
        }
    }
}
