/*
 * Static helpers for decimal arithmetic on numeric strings via BigDecimal with half-up rounding,
 * plus screen-size lookups from a Context.
 */
package unnamed;

import android.content.Context;

import java.math.BigDecimal;
import org.jetbrains.annotations.Nullable;

public class NumberUtils {
    public static boolean isNotEmpty(CharSequence text) {
        if (text == null || text.toString().length() == 0)
            return false;
        return true;
    }
    // 两数相乘，保留x位小数

    public static String multiply2(@Nullable String num1, @Nullable String num2, int bits) {
        // A non-positive bits yields this message text in place of a number, so callers get a
        // String either way; a null or non-numeric num1 or num2 makes the BigDecimal constructor
        // throw.
        if (bits <= 0)
            return "保留的小数位数必须大于零";
        // Example: multiply2("1.005", "1", 2) gives 1.005, rounded half up to "1.01".
        return new BigDecimal(num1).multiply(new BigDecimal(num2)).setScale(bits, BigDecimal.ROUND_HALF_UP).toString();
    }

    // 获取屏幕的实际高度（显示高度加状态栏高度）
    public static int getScreenHeight(Context context) {
        float height = context.getResources().getDisplayMetrics().heightPixels;
        // Adds the system status_bar_height dimension only when that resource exists (id above
        // zero); otherwise the display height is returned alone.
        int resId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            int size = context.getApplicationContext().getResources().getDimensionPixelSize(resId);
            height += size;
        }
        return (int) height;
    }

    // 两数相加，保留x位小数
    public static String add2(@Nullable String num1, @Nullable String num2, int bits) {
        if (bits <= 0)
            return "保留的小数位数必须大于零";
        return new BigDecimal(num1).add(new BigDecimal(num2)).setScale(bits, BigDecimal.ROUND_HALF_UP).toString();
    }

    // 两数相除，保留x位小数
    public static String divide2(@Nullable String num1, @Nullable String num2, int bits) {
        if (bits <= 0)
            return "保留的小数位数必须大于零";
        // divide already rounds to bits places, so the setScale after it leaves the value as is;
        // divide2("1", "3", 2) gives "0.33", and a zero divisor throws ArithmeticException.
        return new BigDecimal(num1).divide(new BigDecimal(num2), bits, BigDecimal.ROUND_HALF_UP).setScale(bits, BigDecimal.ROUND_HALF_UP).toString();
    }

    // v1是否大于v2
    public static boolean isGreaterThan(@Nullable String v1, @Nullable String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }


    // 获取屏幕的实际宽度
    public static int getScreenWidth(Context context) {
        float width = context.getResources().getDisplayMetrics().widthPixels;
        return (int) width;
    }

}
