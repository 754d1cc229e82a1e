/*
 * Blank means trim() leaves nothing; trim strips only chars up to U+0020, so U+3000 counts as
 * text.
 */
package com.netease.nim.uikit.common.util.string;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
