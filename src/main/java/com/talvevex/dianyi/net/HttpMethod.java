/*
 * Holds the single Api proxy built by XApi's Retrofit. getApi builds it from BASE_URL on first
 * use, and setBaseUrl replaces it so that later getApi calls use the new address.
 */
package com.talvevex.dianyi.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class HttpMethod {
    /** The server address: the setting "dianyi.server" where a run gives one. */
    public static final String BASE_URL = System.getProperty("dianyi.server", "http://203.0.113.10:8889/api/");
    private static Api api;

    public static Api getApi() {
        if (api == null) {
            synchronized (HttpMethod.class) {
                if (api == null) {
                    api = XApi.getInstance().getRetrofit(BASE_URL, true).create(Api.class);
                }
            }
        }
        return api;
    }

    public static void setBaseUrl(String url) {
            // Proxies handed out before this call keep the old address.
            api = XApi.getInstance().getRetrofit(url, true).create(Api.class);

    }
}
