// Stand-in for XDroidMvp's ApiSubscriber: a Flowable subscriber whose errors arrive at onFail as a
// NetError; onNext is left to the subclass.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    protected abstract void onFail(NetError error);

    @Override
    public void onError(Throwable e) {
        // Wraps any throwable as it is; XDroidMvp's ApiSubscriber sorts it by class into a typed
        // NetError.
        onFail(e instanceof NetError ? (NetError) e : new NetError(e));
    }

    @Override
    public void onComplete() {
    }
}
