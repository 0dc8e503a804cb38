/*
 * Maps a category label to a type code by substring match. The first eight labels get codes in the
 * 03xx group and the rest get two-digit codes; ResourceAssetUtils then classifies these codes.
 */
package com.talvevex.dianyi.util;

public class ResourceAssetStringUtils {
    /**
     * The input must be non-null. Labels are tested in order and the first one contained wins, so
     * a string holding two labels gets the code of the earlier test. A string containing none of
     * them yields an empty string.
     */
    public static String getTypeIsAssetOrResource(String ResourceAssestType){
        // This initial value is always replaced by one of the branches below.
        String resourceType="0301";
        if(ResourceAssestType.contains("光缆")){
            resourceType = "0301";

        }else if(ResourceAssestType.contains("出口宽带")){
            resourceType = "0302";
        }
        else if(ResourceAssestType.contains("管井")){
            resourceType = "0303";
        }
        else if(ResourceAssestType.contains("设备间")){
            resourceType = "0304";
        }
        else if(ResourceAssestType.contains("机房")){
            resourceType = "0305";
        }
        else if(ResourceAssestType.contains("机柜")){
            resourceType = "0306";
        }
        else if(ResourceAssestType.contains("配线架")){
            resourceType = "0307";
        }
        else if(ResourceAssestType.contains("多媒体课室")){
            resourceType = "0308";
        }
        else if(ResourceAssestType.contains("网络设备")){
            resourceType = "04";
        }
        else if(ResourceAssestType.contains("服务器和存储")){
            resourceType = "05";
        }
        else if(ResourceAssestType.contains("音视频设备")){
            resourceType = "06";
        }
        else if(ResourceAssestType.contains("终端设备")){
            resourceType = "07";
        }
        else if(ResourceAssestType.contains("动环配套")){
            resourceType = "08";
        }
        else if(ResourceAssestType.contains("软件应用")){
            resourceType = "09";
        }
        else if(ResourceAssestType.contains("工具耗材")){
            resourceType = "10";
        }
        else{
            resourceType = "";
        }
        return resourceType;
    }
}
