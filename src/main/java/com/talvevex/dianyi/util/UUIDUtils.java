/*
 * Creates random identifiers as plain hex strings.
 */
package com.talvevex.dianyi.util;

import java.util.UUID;

public class UUIDUtils {

    /**
     * A random UUID without the dashes, e.g. for file names.
     */
    public static String getUUID() {
        // The 36-character UUID text loses its 4 dashes, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
