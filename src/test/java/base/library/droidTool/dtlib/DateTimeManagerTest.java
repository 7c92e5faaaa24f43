/*
 * Pins the date and time conversions of DateTimeManager that the screens rely on. Plain methods
 * are checked with fixed strings in both the display form dd-MM-yyyy and the SQL form yyyy-MM-dd,
 * including empty and null input. The rules cover form conversion, age in completed months and
 * years, day arithmetic that keeps the caller's form, signed day differences, and the argument
 * order each comparison expects. The last test drives datePicker through a real EditText and
 * DatePickerDialog.
 */
package base.library.droidTool.dtlib;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import base.library.droidTool.DroidTool;
import britevo.response.savethechildren.bangladesh.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The date rules the screens rest on: display dd-MM-yyyy, SQL yyyy-MM-dd, both accepted. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeManagerTest {

    /**
     * Built on the application context, since only the picker test needs an activity.
     */
    private final DateTimeManager dtm = new DroidTool(RuntimeEnvironment.getApplication()).dateTime;

    @Test
    public void convertsBetweenDisplayAndSqlForms() {
        assertEquals("2017-12-25", dtm.sqliteDateFromString("25-12-2017"));
        // Input already in SQL form passes through unchanged.
        assertEquals("2017-12-25", dtm.sqliteDateFromString("2017-12-25"));
        assertEquals("", dtm.sqliteDateFromString(""));
        // The time part is dropped and the date is rewritten in display form.
        assertEquals("25-12-2017", dtm.fineFormatDateFromString("2017-12-25 10:30:00"));
        assertEquals("", dtm.fineFormatDateFromString(null));
        assertNull(dtm.calenderFromString("not a date"));
        assertTrue(dtm.getCurrentTime().matches("\\d\\d:\\d\\d (am|pm)"));
    }

    @Test
    public void ageCountsCompletedMonthsAndYearsFromEitherForm() {
        // From day 15 to day 15 eighteen months later counts 18 completed months, and one day
        // short of that, on the next line, counts 17.
        assertEquals(18, dtm.getAgeInMonthFromDOB("15-01-2017", dtm.calenderFromString("15-07-2018"), null, 0, false));
        assertEquals(17, dtm.getAgeInMonthFromDOB("2017-01-15", dtm.calenderFromString("2018-07-14"), null, 0, false));
        // Eighteen completed months make one completed year.
        assertEquals(1, dtm.getAgeInYearFromDOB("2017-01-15", dtm.calenderFromString("15-07-2018"), null, 0));
        // A reference calendar built from an empty string gives an age of 0.
        assertEquals(0, dtm.getAgeInMonthFromDOB("2017-01-15", dtm.calenderFromString(""), null, 0, false));
        // DOB = registration - 18 months gives 18 again (MemberInfoActivity.currentAgeAndDOB)
        String dob = dtm.datePlusMinus("31-08-2018", DateTimeManager.Formula.MINUS, 0, 18, 0);
        // The subtraction starts from day 31, so whatever day the derived DOB lands on, counting
        // forward must still give exactly 18.
        assertEquals(18, dtm.getAgeInMonthFromDOB(dob, dtm.calenderFromString("31-08-2018"), null, 0, false));
    }

    @Test
    public void datePlusMinusKeepsTheInputForm() {
        // Day 15 less 14 days gives day 1, and the SQL form that went in comes out.
        assertEquals("2019-03-01", dtm.datePlusMinus("2019-03-15", DateTimeManager.Formula.MINUS, 14, 0, 0));
        // Day 1 plus 28 days gives day 29 of the same 31-day month.
        assertEquals("2019-03-29", dtm.datePlusMinus("2019-03-01", DateTimeManager.Formula.PLUS, 28, 0, 0));
        // In display form, 8 months and 7 days after day 1 of the first month lands on day 8 of
        // the ninth month, so the second argument counts days and the third counts months.
        assertEquals("08-09-2019", dtm.datePlusMinus("01-01-2019", DateTimeManager.Formula.PLUS, 7, 8, 0));
        assertEquals("15-01-2017", dtm.datePlusMinus("15-07-2018", DateTimeManager.Formula.MINUS, 0, 18, 0));
        // Empty input gives empty output instead of a parse failure.
        assertEquals("", dtm.datePlusMinus("", DateTimeManager.Formula.PLUS, 1, 0, 0));
    }

    @Test
    public void dayDifferencesAndComparisonsAsTheCallersUseThem() {
        // The result is the second date minus the first, in days, with its sign kept.
        assertEquals(2, dtm.getDaysBetweenTwoDate("2019-03-01", "2019-03-03"));
        assertEquals(-2, dtm.getDaysBetweenTwoDate("2019-03-03", "2019-03-01"));
        // January to June of a non-leap year hold 31+28+31+30+31+30 = 181 days.
        assertEquals(181, dtm.getDaysBetweenTwoDate("2019-01-01", "2019-07-01"));
        // search panels pass (dateTo, dateFrom): a range is valid when from <= to
        assertTrue(dtm.dateSmallerThanOrEqualAnotherDate("2019-03-02", "2019-03-01"));
        // Equal dates pass, because the check is true whenever the second argument is not after
        // the first.
        assertTrue(dtm.dateSmallerThanOrEqualAnotherDate("2019-03-01", "2019-03-01"));
        assertFalse(dtm.dateSmallerThanOrEqualAnotherDate("2019-03-01", "2019-03-02"));
        // (dob, gmpDate): DOB must come strictly first
        assertTrue(dtm.isDateSmallThanOther("2019-03-01", "2019-03-02"));
        // Equal dates fail, because the first must be strictly earlier.
        assertFalse(dtm.isDateSmallThanOther("2019-03-02", "2019-03-02"));
        // (EndTime, StartTime): the session must end after it starts
        assertTrue(dtm.CompareTimeIsSmaller("05:00 pm", "09:00 am"));
        // The result is true only when the second time is earlier than the first, with am and pm
        // read, so 9 am comes before 5 pm.
        assertFalse(dtm.CompareTimeIsSmaller("09:00 am", "05:00 pm"));
        // An empty first time gives false.
        assertFalse(dtm.CompareTimeIsSmaller("", "09:00 am"));
    }

    @Test
    public void pickerWritesAPaddedDisplayDateAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        // The picker finds its field by this id in the activity's content view.
        field.setId(R.id.DateOfBirth);
        activity.setContentView(field);
        DroidTool dt = new DroidTool(activity);
        final List<String> heard = new ArrayList<>();
        dt.dateTime.DateSetResponseListener(new DateTimeManager.onDateSetListener() {
            @Override
            public void onDateSet(String date, EditText editText) {
                heard.add(date);
            }
        });
        // The SQL-form initial value is written into the field in display form without calling the
        // listener.
        dt.dateTime.datePicker(R.id.DateOfBirth, true, dt.dateTime.getCurrentDate(), "", "2017-12-25", R.string.hint_date);
        assertEquals("25-12-2017", field.getText().toString());
        assertTrue(heard.isEmpty());

        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January, and day 5 comes out padded as "05".
        dialog.updateDate(2019, 0, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("05-01-2019", field.getText().toString());

        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        // The neutral button clears the field and passes the empty string to the listener.
        assertEquals("", field.getText().toString());
        // The listener heard only the two dialog choices, in order, and not the initial fill.
        assertEquals("[05-01-2019, ]", heard.toString());
    }
}
