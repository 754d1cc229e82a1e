/*
 * Validates a phone-number string against two precompiled patterns after trimming surrounding
 * spaces.
 */
package common.util;

import java.util.regex.Pattern;

/**
 * Checks of typed values.
 */
public class RegexUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * An optional area code of 0 plus two or three digits with an optional hyphen, a 7 or 8 digit
     * number, and an optional hyphenated extension of 1 to 6 digits, e.g. 010-12345678-123.
     */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    /**
     * A mainland mobile number (11 digits from 13 to 19) or a fixed-line number with optional area
     * code and extension.
     */
    public static boolean isPhoneNum(String number) {
        if (number == null) {
            return false;
        }
        String text = number.trim();
        return MOBILE.matcher(text).matches() || LANDLINE.matcher(text).matches();
    }
}
