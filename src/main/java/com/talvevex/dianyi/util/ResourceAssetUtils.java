/*
 * Classifies a type code from ResourceAssetStringUtils as "resource" or "asset" by exact match.
 */
package com.talvevex.dianyi.util;

public class ResourceAssetUtils{

    /**
     * Codes 0301 to 0305 give "resource", while 0306 to 0308 and 04 to 10 give "asset". Anything
     * else, including the empty string, gives null. The argument must be non-null, since equals is
     * called on it.
     */
    public static String getTypeIsAssetOrResource(String resourceAssestType){
        if (resourceAssestType.equals("0301")
                || resourceAssestType.equals("0302")
                || resourceAssestType.equals("0303")
                || resourceAssestType.equals("0304")
                || resourceAssestType.equals("0305")){
            return "resource";
        }else if(resourceAssestType.equals("0306")
                || resourceAssestType.equals("0307")
                || resourceAssestType.equals("0308")
                || resourceAssestType.equals("04")
                || resourceAssestType.equals("05")
                || resourceAssestType.equals("06")
                || resourceAssestType.equals("07")
                || resourceAssestType.equals("08")
                || resourceAssestType.equals("09")
                || resourceAssestType.equals("10")){
            return "asset";

        }

        return null;
    }
}
