// Stand-in for XDroidMvp's XActivity: an AppCompat activity (RxAppCompatActivity, for bindToLifecycle())
// that sets its layout, binds ButterKnife, then calls initData; it creates its presenter lazily.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XActivity<P> extends RxAppCompatActivity {
    protected Activity context;
    private P p;
    private boolean pCreated;
    private RxPermissions rxPermissions;

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract P newP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this, getWindow().getDecorView());
        }
        initData(savedInstanceState);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public P getP() {
        // Calls newP only once, so a null presenter stays null; XDroidMvp's getP tests p for null
        // and calls newP again while there is none.
        if (!pCreated) {
            pCreated = true;
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent) p).attachV(this);
            }
        }
        return p;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this, null);
        }
        return rxPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (rxPermissions != null) {
            rxPermissions.onResult(requestCode, grantResults);
        }
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
    }
}
