// Stand-in for XDroidMvp's Codec: only Codec.MD5.getMessageDigest, a lowercase hex MD5 of bytes.
package cn.droidlover.xdroidmvp.kit;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Codec {

    public static class MD5 {
        public static String getMessageDigest(byte[] buffer) {
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }
}
