/*
 * Wraps the platform date picker, opened on today's date. It converts between its 1-based month
 * and the platform's 0-based month in both directions.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

import kotlin.jvm.functions.Function3;

/** The platform date picker dialog, reporting and taking the month 1-based. */
public final class DatePickerDialog extends android.app.DatePickerDialog {

    public DatePickerDialog(Context context, Function3<? super Integer, ? super Integer, ? super Integer, ?> onDateSelected) {
        // The platform passes March as 2; the callback receives 3.
        super(context, (view, year, month, dayOfMonth) -> onDateSelected.invoke(year, month + 1, dayOfMonth),
                Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month, int dayOfMonth) {
        // Callers pass 1-based months, so 12 becomes the platform's 11.
        updateDate(year, month - 1, dayOfMonth);
    }
}
