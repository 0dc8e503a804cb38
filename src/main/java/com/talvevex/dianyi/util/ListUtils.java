/*
 * Removes repeated list items by copying the list through an insertion-ordered LinkedHashSet.
 * Items count as repeats when equals and hashCode match.
 */
package com.talvevex.dianyi.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils {

    /**
     * The list without repeated items; each item stays at its first position.
     */
    public static <T> List<T> removeDuplicateItem(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
