// Stand-in for XDroidMvp's XFragment: a support fragment (RxFragment, for bindToLifecycle()) that
// inflates getLayoutId(), binds ButterKnife and calls initData once its view exists; `context` is the
// host activity; the presenter is created lazily.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XFragment<P> extends RxFragment {
    protected Activity context;
    private P p;
    private boolean pCreated;
    private RxPermissions rxPermissions;

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract P newP();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflates a new view on every call; XDroidMvp's XFragment keeps its first root view and
        // hands that same view back.
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs initData from onViewCreated, a step earlier than XDroidMvp's XFragment, which calls
        // it from onActivityCreated.
        initData(savedInstanceState);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public P getP() {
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
            rxPermissions = new RxPermissions(getActivity(), this);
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
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
    }
}
