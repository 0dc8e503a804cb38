// Stand-in for XDroidMvp's NetError: the failure of a network call, as handed to ApiSubscriber.onFail.
package cn.droidlover.xdroidmvp.net;

/**
 * Holds only the cause; XDroidMvp's NetError also carries an error type.
 */
public class NetError extends Exception {
    public NetError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
