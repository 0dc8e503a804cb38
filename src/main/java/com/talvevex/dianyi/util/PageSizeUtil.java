/*
 * Counts pages of ten items, rounding up: 25 gives 3, 20 gives 2 and 0 gives 0.
 */
package com.talvevex.dianyi.util;

public class PageSizeUtil {

  public static int countMaxPageSize(int infoCount) {
    int yu = infoCount % 10;
    if (yu > 0) {
      return infoCount / 10 + 1;
    } else {
      return infoCount / 10;
    }
  }
}
