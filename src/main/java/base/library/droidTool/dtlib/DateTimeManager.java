/*
 * Converts date and time strings between display and storage forms, does date arithmetic, ages and
 * day counts, compares dates and times, and turns EditTexts into tap-to-pick date and time fields.
 * All parsing goes through parseDate and parseTime, which return null, and each public method maps
 * that null to its own fallback. Date picks are reported through the one onDateSetListener set by
 * DateSetResponseListener, which every date field bound on this instance shares.
 */
package base.library.droidTool.dtlib;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import base.library.droidTool.DroidTool;
import britevo.response.savethechildren.bangladesh.R;

/**
 * Dates are shown as dd-MM-yyyy and stored as yyyy-MM-dd; every method that takes a date accepts
 * both (a four-digit first part means the stored form). Times are shown as "hh:mm am". Locale.US
 * keeps the digits ASCII whatever the app's language is. Empty or unreadable dates give "", 0 or
 * null instead of throwing.
 */
public class DateTimeManager {

    /**
     * Chooses the sign that datePlusMinus applies to all three amounts.
     */
    public enum Formula {PLUS, MINUS}

    public interface onDateSetListener {
        void onDateSet(String date, EditText editText);
    }

    private static final String FINE_DATE = "dd-MM-yyyy";
    private static final String SQL_DATE = "yyyy-MM-dd";
    /**
     * The AM/PM marker is lowercased on output and the input is uppercased before parsing, so
     * stored times read like "09:05 pm".
     */
    private static final String TIME = "hh:mm a";

    DroidTool dt;
    /**
     * One listener for all date fields of this instance; registering again replaces it.
     */
    onDateSetListener dateSetListener;

    public DateTimeManager(DroidTool dt) {
        this.dt = dt;
    }

    //region Formats
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static boolean isSqlDate(String date) {
        // Tells the forms apart by where the first dash sits: yyyy-MM-dd has it at index 4 and
        // dd-MM-yyyy at index 2. A string with no dash counts as display form.
        return date.trim().indexOf('-') == 4;
    }

    /** A display or SQL date, any time part after the first 10 characters dropped; null if unreadable. */
    private static Date parseDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        String text = date.trim();
        // Keeping only the first 10 characters drops a trailing time such as " 10:30:00" from a
        // stored timestamp.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        SimpleDateFormat f = new SimpleDateFormat(isSqlDate(text) ? SQL_DATE : FINE_DATE, Locale.US);
        // Non-lenient parsing rejects out-of-range parts such as a 13th month, instead of rolling
        // them over into the next year.
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(time.trim().toUpperCase(Locale.US));
        } catch (ParseException e) {
            return null;
        }
    }

    public String getCurrentDate() {
        return format(FINE_DATE, new Date());
    }

    public String getSqlCurrentDate() {
        return format(SQL_DATE, new Date());
    }

    public String getCurrentTime() {
        return format(TIME, new Date()).toLowerCase(Locale.US);
    }

    public String getCurrentSqlTime() {
        // A 24-hour time with seconds; DbBackup removes its colons to build backup file names.
        return format("HH:mm:ss", new Date());
    }

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    public String getCurrentDateTimeMils() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The first day of this month, in display form. */
    public String getCurrentMonth() {
        // The digits 01 are not pattern letters, so they print as they stand and only the month
        // and year come from now.
        return format("01-MM-yyyy", new Date());
    }

    public String sqliteDateFromString(String date) {
        Date d = parseDate(date);
        return d == null ? "" : format(SQL_DATE, d);
    }

    public String fineFormatDateFromString(String date) {
        Date d = parseDate(date);
        return d == null ? "" : format(FINE_DATE, d);
    }

    public Calendar calenderFromString(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return null;
        }
        // Parsing and Calendar.getInstance both use the device's default time zone, so the
        // calendar keeps the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }
    //endregion

    //region Arithmetic and comparison
    /** Adds or takes away years, then months, then days; the result keeps the input's form. */
    public String datePlusMinus(String date, Formula formula, int days, int months, int years) {
        Calendar calendar = calenderFromString(date);
        if (calendar == null) {
            return "";
        }
        int sign = formula == Formula.MINUS ? -1 : 1;
        // Order matters at month ends. Adding one month to day 31 of January lands on the last day
        // of February before any days are added.
        calendar.add(Calendar.YEAR, sign * years);
        calendar.add(Calendar.MONTH, sign * months);
        calendar.add(Calendar.DAY_OF_MONTH, sign * days);
        // The output form is chosen from the original string, so a stored date comes back in
        // stored form.
        return format(isSqlDate(date) ? SQL_DATE : FINE_DATE, calendar.getTime());
    }

    /** Completed months from dob to asOf; 0 for an unreadable date. */
    private int months(String dob, Calendar asOf) {
        Calendar birth = calenderFromString(dob);
        if (birth == null || asOf == null) {
            return 0;
        }
        // Calendar months are zero-based, but only their difference is used. For birth on day 15
        // of month 2 and asOf on day 10 of month 5, two years later: 24 + 3 = 27.
        int months = (asOf.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + asOf.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // A month counts only once its day of the month is reached, so the 27 above becomes 26.
        if (asOf.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /** Writes the value into field resId (looked up in target, or the modal view, then the activity). */
    private void show(View target, int resId, int value) {
        // A resId of 0 means no field to fill; the value is still returned.
        if (resId == 0) {
            return;
        }
        // The view found must be a TextView or a subclass such as EditText, or the cast fails.
        View field = target != null ? target.findViewById(resId) : dt.findView(resId);
        ((TextView) field).setText(String.valueOf(value));
    }

    public int getAgeInMonthFromDOB(String dob, Calendar asOf, View target, int resId, boolean flag) {
        int months = months(dob, asOf);
        show(target, resId, months);
        return months;
    }

    public int getAgeInYearFromDOB(String dob, Calendar asOf, View target, int resId) {
        // Integer division drops the part year, so 26 months gives 2.
        int years = months(dob, asOf) / 12;
        show(target, resId, years);
        return years;
    }

    public String getAgeStringFromStringDate(String dob, Calendar asOf) {
        int months = months(dob, asOf);
        // 26 months gives "2 Years 2 Months".
        return months / 12 + " Years " + months % 12 + " Months";
    }

    /** Days from "from" to "to", negative when "to" comes first. */
    public int getDaysBetweenTwoDate(String from, String to) {
        Date a = parseDate(from);
        Date b = parseDate(to);
        if (a == null || b == null) {
            return 0;
        }
        // Rounding instead of truncating absorbs the hour lost or gained across a daylight-saving
        // change, so a 23-hour gap still counts as 1 day.
        return (int) Math.round((b.getTime() - a.getTime()) / 86400000.0);
    }

    /** True when date is on or before anotherDate; callers pass (dateTo, dateFrom). */
    public boolean dateSmallerThanOrEqualAnotherDate(String anotherDate, String date) {
        Date a = parseDate(anotherDate);
        Date b = parseDate(date);
        // !b.after(a) means on or before. An unreadable date on either side gives false.
        return a != null && b != null && !b.after(a);
    }

    /** True when date is strictly before otherDate. */
    public boolean isDateSmallThanOther(String date, String otherDate) {
        Date a = parseDate(date);
        Date b = parseDate(otherDate);
        return a != null && b != null && a.before(b);
    }

    /** True when time is strictly earlier than anotherTime; the caller passes (EndTime, StartTime). */
    public boolean CompareTimeIsSmaller(String anotherTime, String time) {
        Date a = parseTime(anotherTime);
        Date b = parseTime(time);
        // Both times are parsed without a date, so only the clock times are compared.
        return a != null && b != null && b.before(a);
    }
    //endregion

    //region Pickers
    public void DateSetResponseListener(onDateSetListener listener) {
        dateSetListener = listener;
    }

    private void dateSet(String date, EditText editText) {
        // The text is set before the listener runs, so the listener sees the field already
        // updated.
        editText.setText(date);
        if (dateSetListener != null) {
            dateSetListener.onDateSet(date, editText);
        }
    }

    public void datePicker(int editTextId, boolean clearable, String maxDate, String minDate, String initialValue, int hintResId) {
        bindDatePicker((EditText) dt.findView(editTextId), clearable, maxDate, minDate, initialValue, hintResId);
    }

    public void datePicker(View parent, int editTextId, boolean clearable, String maxDate, String minDate, String initialValue, int hintResId) {
        bindDatePicker((EditText) parent.findViewById(editTextId), clearable, maxDate, minDate, initialValue, hintResId);
    }

    /** The field opens a date dialog on tap (a disabled field gets no taps) and takes no typing. */
    private void bindDatePicker(final EditText editText, final boolean clearable, final String maxDate, final String minDate, String initialValue, int hintResId) {
        editText.setHint(dt.gStr(hintResId));
        // The initial value is normalized to display form; an unreadable value leaves the field
        // empty.
        editText.setText(fineFormatDateFromString(initialValue));
        // Not focusable, so no keyboard appears, but clicks still reach the listener below.
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the field's current date, or on today when the field is
                // empty or unreadable.
                Calendar calendar = calenderFromString(editText.getText().toString());
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
                DatePickerDialog dialog = new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month + 1 is used. Zero-padding
                        // builds the display form: day 5 with month index 2 becomes "05-03-"
                        // followed by the year.
                        dateSet(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year), editText);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The limits are parsed again on every tap and point at midnight local time of
                // their day. An empty or unreadable limit is not set.
                Date max = parseDate(maxDate);
                Date min = parseDate(minDate);
                if (max != null) {
                    dialog.getDatePicker().setMaxDate(max.getTime());
                }
                if (min != null) {
                    dialog.getDatePicker().setMinDate(min.getTime());
                }
                if (clearable) {
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dt.gStr(R.string.clear), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Goes through dateSet, so the listener is also told when the field is
                            // cleared.
                            dateSet("", editText);
                        }
                    });
                }
                dialog.show();
            }
        });
    }

    /** A time field; a pick outside [minTime, maxTime] is refused with a message. */
    public void timePicker(int editTextId, final boolean clearable, final String maxTime, final String minTime, String initialValue) {
        final EditText editText = (EditText) dt.findView(editTextId);
        editText.setText(initialValue);
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts on the field's time, or on now when the field is empty or unreadable.
                Calendar calendar = Calendar.getInstance();
                Date current = parseTime(editText.getText().toString());
                if (current != null) {
                    calendar.setTime(current);
                }
                TimePickerDialog dialog = new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Today's date is kept, but the formatting below keeps only the hour and
                        // minute.
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        String time = format(TIME, picked.getTime()).toLowerCase(Locale.US);
                        // CompareTimeIsSmaller(a, b) is true when b comes before a. The first test
                        // therefore catches a time before minTime, and the second catches maxTime
                        // before the time. An empty or unreadable bound makes its test false, so
                        // that bound is not enforced.
                        if (CompareTimeIsSmaller(minTime, time) || CompareTimeIsSmaller(time, maxTime)) {
                            dt.msgError(dt.gStr(R.string.time_invalid));
                        } else {
                            editText.setText(time);
                        }
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                if (clearable) {
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dt.gStr(R.string.clear), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Clearing a time only empties the field; no listener is told.
                            editText.setText("");
                        }
                    });
                }
                dialog.show();
            }
        });
    }
    //endregion
}
