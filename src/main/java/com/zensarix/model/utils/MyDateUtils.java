package com.zensarix.model.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class MyDateUtils {
	
	/** Provides date format used by back-end server */
    public static final String BACK_END_SERVER_DATE_FORMAT = "yyyy-MM-dd hh:mm a";

    public static final String BACK_END_SERVER_DATE_FORMAT_REPORT = "yyyy-MM-dd hh:mm:ss a z";

    public static final String BACK_END_SERVER_DATE_FORMAT_CHAT = "yyyy-MM-dd hh:mm:ss a";

	/** time shown in the inbox for items from today */
	public static final String CHAT_DATE_FORMAT_TODAY = "hh:mm aa";
	
	public static final String CHAT_DATE_FORMAT_CHAT = "MM/dd/yyyy hh:mm aa";

	/** date shown in the inbox for items older than yesterday */
	public static final String JUST_DATE = "MM/dd/yyyy";
	
    /**
     * Always moves forward to the next minute boundary, e.g. 90500 ms is 1 whole minute, then 2,
     * giving 120000.
     */
    public static long toNearestWholeMinute(long milliseconds)
        {
            // Moves to the start of the following whole minute
            long minutesSinceEpoch = (milliseconds / 1000) / 60;
            minutesSinceEpoch++;
            return minutesSinceEpoch * DateUtils.MINUTE_IN_MILLIS;
        }


    /**
     * Formats a date with the given pattern in the default time zone
     *
     * @param date to be converted
     * @return formatted string
     */
    public static String dateToString(Date date, String dateStringPattern)
        {
            // Locale.ENGLISH keeps month names and AM/PM markers in English on any device
            // language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStringPattern, Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        }

    /**
     * Gives the time for today, the word "yesterday" for yesterday, and a plain date for anything
     * else, including future dates.
     */
    public static String toInboxDateString(Date date) {
		SimpleDateFormat curFormater;
		if (DateUtils.isToday(date.getTime())) {
			curFormater = new SimpleDateFormat(MyDateUtils.CHAT_DATE_FORMAT_TODAY, Locale.ENGLISH);
		} else if (isYesterday(date)) {
			return "yesterday";
		} else {
			curFormater = new SimpleDateFormat(MyDateUtils.JUST_DATE, Locale.ENGLISH);
		}
		
		curFormater.setTimeZone(TimeZone.getDefault());
		return curFormater.format(date);
	}

    public static Date oneMonthAgo() {
        Date currentDate = new Date();
        Calendar monthAgo = new GregorianCalendar();
        monthAgo.setTime(currentDate);
        // Goes back 30 days, not one calendar month.
        monthAgo.add(Calendar.DATE, -30);
        return monthAgo.getTime();
    }
	
	private static boolean isYesterday(Date date) {
		Calendar cal_yesterday = Calendar.getInstance();
		cal_yesterday.add(Calendar.DAY_OF_YEAR, -1);
		Calendar cal_to_compare = Calendar.getInstance();
		cal_to_compare.setTime(date);
	
		// Year and day of year are compared together so that 31 Dec still matches when today is 1
		// Jan.
		return (cal_yesterday.get(Calendar.YEAR) == cal_to_compare.get(Calendar.YEAR))
				&&
				(cal_yesterday.get(Calendar.DAY_OF_YEAR) == cal_to_compare.get(Calendar.DAY_OF_YEAR));
	}

}
