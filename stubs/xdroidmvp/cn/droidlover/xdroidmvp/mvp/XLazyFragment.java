// Stand-in for XDroidMvp's XLazyFragment: no caller relies on deferred loading (tab pages are updated
// while hidden), so it behaves as XFragment: layout, ButterKnife and initData as soon as the view exists.
package cn.droidlover.xdroidmvp.mvp;

public abstract class XLazyFragment<P> extends XFragment<P> {
}
