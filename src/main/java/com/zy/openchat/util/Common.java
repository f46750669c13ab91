package com.zy.openchat.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: empty checks, hashing, number, phone and time formatting.
 */
public class Common {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters; null counts as "".
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "+" and the number, a mainland number (86 and 11 digits) grouped as "+86 138 1234 5678".
     */
    public static String formatPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String digits = phone.startsWith("+") ? phone.substring(1) : phone;
        if (digits.startsWith("86") && digits.length() == 13) {
            return String.format("+86 %s %s %s", digits.substring(2, 5), digits.substring(5, 9), digits.substring(9));
        }
        return "+" + digits;
    }

    /**
     * Full years since a "yyyy-MM-dd" birth date; 0 when it can't be read.
     */
    public static int getAgeByBirth(String birth) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The current time as "yyyyMMddHHmmssSSS", for unique file names.
     */
    public static String getCurrentFormatTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * Two decimals, e.g. 8.5 gives "8.50".
     */
    public static String formatPrice(float price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * The wait after too many wrong passwords, given in seconds, as hours, minutes and seconds.
     */
    public static String getPasswordFloodIntervalStr(int seconds) {
        return DateHelper.timeFormattedForRp(seconds);
    }

    public static void showSoftKeyboard(EditText editText) {
        KeyboardHelper.openKeyBoard(editText.getContext(), editText);
    }
}
