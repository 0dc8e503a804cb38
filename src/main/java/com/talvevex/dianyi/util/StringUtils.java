/*
 * Validates phone numbers, passwords and email addresses with length checks and regular
 * expressions, and converts between delimited strings and lists. Most methods return a default for
 * null or empty input instead of throwing.
 */
package com.talvevex.dianyi.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
  /**
   * The local part is runs of letters and digits with optional single separators. The domain is
   * labels each ending in a dot, then a final label of two or more letters.
   */
  private static final String EMAIL_CHECK = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

  public static boolean isPhoneNum(String phoneNum) {
    // Only the trimmed length is checked, so any 11 characters pass; isPhone below requires 11
    // digits.
    if (!TextUtils.isEmpty(phoneNum) && phoneNum.trim().length() == 11) {
      return true;
    }

    return false;
  }

  public static boolean isPassword(String password) {
    if (TextUtils.isEmpty(password)) {
      return false;
    } else {
      String regEx = "^\\w{6,12}$";
      Pattern p = Pattern.compile(regEx);
      Matcher m = p.matcher(password);
      return m.matches();
    }
  }

  public static List<String> stringToList(String string) {

    if (TextUtils.isEmpty(string)) {
      return new ArrayList<>();
    }
    String[] stringArray = string.split(",");

    // Arrays.asList gives a fixed-size list, so add or remove throws, unlike the empty ArrayList
    // above. split drops trailing empty tokens, so "a,b," gives [a, b].
    List list = Arrays.asList(stringArray);
    return list;
  }

  public static List<String> stringToList(String string, String type) {

    if (TextUtils.isEmpty(string)) {
      return new ArrayList<>();
    }
    // type is a regular expression, so characters such as . or | must be escaped.
    String[] stringArray = string.split(type);

    List list = Arrays.asList(stringArray);
    return list;
  }


  public static String listToString(List<String> list) {

    if (list == null || list.isEmpty()) {
      return "";
    }

    StringBuilder sb = new StringBuilder();

    for (String s : list) {
      sb.append(s).append(",");
    }
    return sb.deleteCharAt(sb.length() - 1).toString();
  }

  public static String listToString(List<String> list, String type) {

    if (list == null || list.isEmpty()) {
      return "";
    }

    StringBuilder sb = new StringBuilder();

    for (String s : list) {
      sb.append(s).append(type);
    }
    // Only the final character is deleted, which removes the whole trailing separator when type is
    // one character long.
    return sb.deleteCharAt(sb.length() - 1).toString();
  }

  // 验证手机号码是否符合手机号码格式
  public static boolean isPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    } else {
      Pattern p = Pattern.compile("[0-9]{11}");
      Matcher m = p.matcher(phone);

      return m.matches();
    }
  }

  // 验证邮箱地址是否合法
  public static boolean isEmail(String email) {
    if (TextUtils.isEmpty(email)) {
      return false;
    } else {
      Pattern p = Pattern.compile(EMAIL_CHECK);
      Matcher m = p.matcher(email);
      return m.matches();
    }
  }

  //字符串转换成字符串模式--如果对象为空,返回""
  public static String getText(String s) {
    if (TextUtils.isEmpty(s)) {
      return "";
    } else {
      return s;
    }
  }

}
