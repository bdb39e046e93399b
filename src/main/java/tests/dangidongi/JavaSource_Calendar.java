package tests.dangidongi;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

/** Turns a Gregorian date into the same day of the Persian solar calendar. */
public class JavaSource_Calendar {

	private final Calendar iranian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

	/** month counts from 1. */
	public void setGregorianDate(int year, int month, int day) {
		iranian.setTime(new GregorianCalendar(year, month - 1, day).getTime());
	}

	public int getIranianYear() {
		return iranian.get(Calendar.YEAR);
	}

	/** Counts from 1. */
	public int getIranianMonth() {
		return iranian.get(Calendar.MONTH) + 1;
	}

	public int getIranianDay() {
		return iranian.get(Calendar.DAY_OF_MONTH);
	}
}
