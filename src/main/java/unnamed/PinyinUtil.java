package unnamed;

import android.text.TextUtils;

public final class PinyinUtil {
    public static final PinyinUtil INSTANCE = new PinyinUtil();

    private PinyinUtil() {
    }

    /** The upper-case first letter of a pinyin spelling, or "" for an empty one. */
    public String getFirstLetter(String pinyin) {
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
    }
}
