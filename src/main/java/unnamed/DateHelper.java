/*
 * Wraps a Calendar set to the given date in the default time zone. addDays rolls over months and
 * years, so the last day of a month plus 1 gives day 1 of the next month. getYear subtracts 1900
 * and getMonth counts from 0.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A date to step by days; year, month and day read as Date's getYear, getMonth and getDate do. */
public final class DateHelper {
	private final Calendar calendar = Calendar.getInstance();

	public DateHelper(Date date) {
		calendar.setTime(date);
	}

	public void addDays(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
