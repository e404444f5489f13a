package com.app.smt.utils;

import android.content.Context;

import com.app.smt.forg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Compares an end time ("yyyy-MM-dd HH:mm", seconds may follow) with now: 1 once it has
     * passed, -1 while it is still ahead, 0 when it is now. An empty or unreadable time gives 0,
     * never 1.
     */
    public static int timeCompare(String end) {
        if (isEmpty(end)) {
            return 0;
        }
        try {
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(end);
            return Long.signum(System.currentTimeMillis() - endDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whole days from now until the expiry date ("yyyy-MM-dd", a time after it is ignored);
     * negative once it has passed.
     */
    public static long dateDiff(String expire) throws ParseException {
        Date expireDate = new SimpleDateFormat("yyyy-MM-dd").parse(expire);
        return (expireDate.getTime() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
    }

    /**
     * Milliseconds from start to end, both "yyyy-MM-dd HH:mm:ss". An unreadable time gives
     * Long.MAX_VALUE, so a check against a limit fails.
     */
    public static long getTime(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    /**
     * "yyyy-MM-dd" for a 1-based month; a day past the month's end rolls over.
     */
    public static String formatDaweishitongring(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * The day after a "yyyy-MM-dd" date, in the same form. An unreadable date is returned as
     * given.
     */
    public static String getSpecifiedDayAfter(String specifiedDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(specifiedDay));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return specifiedDay;
        }
    }

    /**
     * The text of an alarm id, numbered as the home screen's alarm receiver numbers its states
     * (0 power off ... 12 device removed). An unknown id gives "".
     */
    public static String getAlarmString(int alarmId, Context context) {
        int resId;
        switch (alarmId) {
            case 0: resId = R.string.Poweroffalarm; break;
            case 1: resId = R.string.Parkingalarm; break;
            case 2: resId = R.string.Illegal_into; break;
            case 3: resId = R.string.Displacement_alarm; break;
            case 4: resId = R.string.Burglar_alarm; break;
            case 5: resId = R.string.Prohibition_entering_the_fence; break;
            case 6: resId = R.string.No_exit_fence_alarm; break;
            case 7: resId = R.string.Emergency_alarm; break;
            case 8: resId = R.string.Overspeedalarm; break;
            case 9: resId = R.string.Vibration_alarm; break;
            case 10: resId = R.string.Into_line_alarm; break;
            case 11: resId = R.string.Alarm_circuit; break;
            case 12: resId = R.string.Alarm_remove; break;
            default: return "";
        }
        return context.getString(resId);
    }
}
