/*
 * Turns timestamps into chat display strings and second counts into duration strings.
 * getMessageFullDisplayTime picks a relative day label and may call isSameWeekDates and
 * getWeekOfDate, or getTodayTimeBucket for today's messages. All label text comes from string
 * resources through the App singleton, and the calendar math uses the default time zone and
 * locale.
 */
package com.zy.openchat.util;

import com.ja.openchat.R;
import com.zy.openchat.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    public static String getMessageFullDisplayTime(long time, boolean addtiBucketPrefix){
        Date messageDate = new Date(time);
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayDate = calendar.getTime();
        Date yesterdayDate = new Date(todayDate.getTime() - 24 * 60 * 60 * 1000);
        Date yesterday2Date = new Date(yesterdayDate.getTime() - 24 * 60 * 60 * 1000);

        String datePrefix = "";

        // The tests run from newest to oldest, so each branch covers one half-open day range. A
        // future timestamp also passes the first test and is labelled today. A message from 23:50
        // two days ago fails the first two tests and gets the day-before-yesterday label.
        if (!messageDate.before(todayDate)) {
            datePrefix = App.getInstanse().getString(R.string.today_text);
        }
        else if (!messageDate.before(yesterdayDate)) {
            datePrefix = App.getInstanse().getString(R.string.yesterday_text);
        }
        else if (!messageDate.before(yesterday2Date)) {
            datePrefix = App.getInstanse().getString(R.string.the_day_before_yesterday);
        }
        else if(isSameWeekDates(messageDate,currentDate)) {
            datePrefix = getWeekOfDate(messageDate);
        }
        else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            datePrefix = simpleDateFormat.format(messageDate);
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String timePrefix = timeFormat.format(messageDate);

       // With the flag set, today's messages show the time-of-day bucket and older ones show the
       // date label with no clock time. Without it, a message from yesterday at 14:05 gives the
       // yesterday label, a space, then 14:05.
       if(addtiBucketPrefix) {
           if(!messageDate.before(todayDate)) {
               return getTodayTimeBucket(messageDate);
           }
           else {
               return datePrefix;
           }
       }
       else {
           return datePrefix+" "+timePrefix;
       }


    }

    /**
     * Chooses the period from the 24-hour hour: 0-4 early morning, 5-11 morning, 12-17 afternoon,
     * 18-23 night. The morning periods use KK (0-11) and the later ones use hh (1-12), so 00:15
     * prints as 00:15 and 17:30 as 05:30 after the afternoon label.
     */
    public static String getTodayTimeBucket(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat sdf12=new SimpleDateFormat("KK:mm", Locale.getDefault());
        SimpleDateFormat sdf1=new SimpleDateFormat("hh:mm", Locale.getDefault());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if(hour>=0&&hour<5){
            return App.getInstanse().getString(R.string.early_morning)+" "+sdf12.format(date);
        }
        else if(hour>=5&&hour<12){
            return App.getInstanse().getString(R.string.morning_text)+" "+sdf12.format(date);
        }
        else if(hour>=12&&hour<18){
            return App.getInstanse().getString(R.string.afternoon_text)+" "+sdf1.format(date);
        }
        else if(hour>=18&&hour<24){
            return App.getInstanse().getString(R.string.night_text)+" "+sdf1.format(date);
        }
        return "";
    }

    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {App.getInstanse().getString(R.string.sunday_text), App.getInstanse().getString(R.string.monday_text),
                App.getInstanse().getString(R.string.tuesday_text), App.getInstanse().getString(R.string.wednesday_text),
                App.getInstanse().getString(R.string.thursday_text), App.getInstanse().getString(R.string.friday_text),
                App.getInstanse().getString(R.string.saturday_text)};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the
        // Sunday-first array; a Wednesday gives 4 - 1 = 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    /**
     * In the same year, the dates match when they share WEEK_OF_YEAR and are under seven days
     * apart. When one date is in December and the other in the next January, only the week numbers
     * are compared. Week numbering follows the default locale's first day of the week.
     */
    public static boolean isSameWeekDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (0 == subYear) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR) && Math.abs(cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)) < 7)
                return true;
        } else if (1 == subYear && 11 == cal2.get(Calendar.MONTH) && 0 == cal1.get(Calendar.MONTH)) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH) && 0 == cal2.get(Calendar.MONTH)) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        return false;
    }



    /**
     * The argument is split as a count of seconds, so 3725 gives hour 1, minutes 2, sec 5. When
     * there are hours, all three patterns are joined and filled in that order. 120 uses the minute
     * pattern alone, 45 uses the second pattern alone, and 125 or 0 use the minute and second
     * patterns.
     */
    public static String timeFormattedForRp(int mill) {
        String time="";
        int sec = mill % 60;
        int minutes = (mill / 60) % 60;
        int hour = mill / 3600;

        if(hour>0) {
            time = String.format(String.format("%s%s%s", App.getInstanse().getString(R.string.h_format_text), App.getInstanse().getString(R.string.m_format_text), App.getInstanse().getString(R.string.s_format_text)), hour, minutes, sec);
        }else if(minutes>0&&sec<=0){
            time = String.format(App.getInstanse().getString(R.string.m_format_text),minutes);
        }else if(minutes<=0&&sec>0){
            time = String.format(App.getInstanse().getString(R.string.s_format_text),sec);
        }else{
            time = String.format(String.format("%s%s", App.getInstanse().getString(R.string.m_format_text), App.getInstanse().getString(R.string.s_format_text)), minutes, sec);
        }
        return time;
    }

    /**
     * Splits the seconds the same way and zero-pads each part: 65 gives 01:05 and 3725 gives
     * 01:02:05. Hours do not wrap, so 90000 gives 25:00:00.
     */
    public static String timeFormattedForCall(int mill) {
        String time;
        int sec = mill % 60;
        int minutes = (mill / 60) % 60;
        int hour = mill / 3600;

        if(hour>0) {
            time = String.format("%02d:%02d:%02d", hour, minutes, sec);
        }else{
            time = String.format("%02d:%02d", minutes, sec);
        }
        return time;
    }
}
