// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), reached only through getRxPermissions():
// request(...) asks Android for the runtime permissions and emits one Boolean, true when all are granted.
// The owning XActivity / XFragment hands its onRequestPermissionsResult to onResult.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final int BASE_CODE = 0x4200;
    private final Activity activity;
    private final Fragment fragment;
    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private int next;

    /**
     * Package-private, unlike the library's public constructors.
     */
    RxPermissions(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            int code = BASE_CODE + (next++ & 0xff);
            pending.put(code, emitter);
            if (fragment != null) {
                fragment.requestPermissions(permissions, code);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, code);
            }
        });
    }

    /**
     * The library catches results in its own headless fragment; here a request that has to ask
     * emits only once the owner forwards the result.
     */
    void onResult(int requestCode, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
