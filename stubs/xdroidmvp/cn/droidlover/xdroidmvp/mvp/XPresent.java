// Stand-in for XDroidMvp's XPresent: a presenter holding its view (an activity or fragment), attached
// by the view's getP() and detached when the view is destroyed.
package cn.droidlover.xdroidmvp.mvp;

import android.util.Log;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    /**
     * Gives null after detachV; XDroidMvp's getV throws IllegalStateException instead.
     */
    public V getV() {
        return v;
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }
}
