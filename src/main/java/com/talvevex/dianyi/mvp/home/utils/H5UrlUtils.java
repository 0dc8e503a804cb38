/*
 * Builds an H5 page URL whose query carries the key, org name, ids and timestamp, plus a code that
 * is the MD5 digest of those values followed by the secret.
 */
package com.talvevex.dianyi.mvp.home.utils;

import cn.droidlover.xdroidmvp.kit.Codec;

public class H5UrlUtils {
    public static String getH5Url(String baseUrl, String appKey, String appSecret, String orgName, String cId, String aId, String timestamp) {
        // The secret never appears in the URL itself; it only feeds the code digest, so the
        // receiver must already know it to verify the request.
        return baseUrl + "?key=" + appKey + "&orgName=" + orgName + "&cId=" + cId + "&aId=" + aId + "&timestamp=" + timestamp + "&code=" + getCode(appKey, appSecret, orgName, cId, aId, timestamp);
    }

    private static String getCode(String appKey, String appSecret, String orgName, String cId, String aId, String timestamp) {
        // The digest input is key, org name, cId, aId, timestamp and secret concatenated in that
        // order with no separators; a verifier must repeat this exact order.
        return Codec.MD5.getMessageDigest((appKey + orgName + cId + aId + timestamp + appSecret).getBytes());
    }
}
