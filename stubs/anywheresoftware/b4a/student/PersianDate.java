// Stand-in for the runtime library's PersianDate: Solar Hijri dates through ICU's Persian calendar.
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

import java.util.Locale;

public class PersianDate {
    /**
     * The Persian date of the Gregorian date y/m/d (month 1-12), or of today when all three are 0,
     * as year, month and day joined by the separator, month and day zero-padded (1403/09/05).
     */
    public String getDate(int y, int m, int d, String separator) {
        Calendar persian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        if (y != 0 || m != 0 || d != 0)
            persian.setTime(new GregorianCalendar(y, m - 1, d).getTime());
        else
            persian.setTimeInMillis(System.currentTimeMillis());
        return String.format(Locale.US, "%d%s%02d%s%02d", persian.get(Calendar.YEAR), separator,
                persian.get(Calendar.MONTH) + 1, separator, persian.get(Calendar.DAY_OF_MONTH));
    }
}
