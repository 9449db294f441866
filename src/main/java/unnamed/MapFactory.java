package unnamed;

import android.graphics.Paint;

import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;

public final class MapFactory {
    private MapFactory() {
    }

    /** True when the store holds a non-empty value under the key named by the string resource. */
    public static boolean hasValue(int keyRes) {
        return PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(keyRes)));
    }

    /** A new paint with the settings of the given one. */
    public static Paint copyPaint(Paint paint, boolean antiAlias) {
        Paint copy = new Paint(paint);
        copy.setAntiAlias(antiAlias);
        return copy;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
