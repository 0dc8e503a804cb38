// Stand-in for XDroidMvp's IModel: what a reply model tells about itself (the app's models answer
// "no error" to all of it; presenters judge replies themselves).
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
