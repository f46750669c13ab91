/*
 * Turns millisecond timestamps into display strings for chat messages, call lengths and last-seen
 * status. The relative formatters share one ladder: a zero timestamp gives an empty string;
 * otherwise, within the current calendar year, the message's day-of-year is compared with today's
 * to pick today, yesterday or the day before, then a weekday label when DateHelper.isSameWeekDates
 * accepts both dates, and finally a fixed date pattern. Labels come from string resources through
 * App.getInstanse(), so the app instance must exist before any labelled call; clock times come
 * from getTime.
 */
package com.zy.openchat.util;

import com.ja.openchat.R;
import com.zy.openchat.App;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * 时间转换
 */

public class TimeUtils {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000; it is public, unlike the other
     * spans, and onlineText uses it as its day step.
     */
    public static final long day = 24 * 60 * 60 * 1000;
    /**
     * A year here is 31 × 12 = 372 days and a month is 31 days, so onlineText reports an absence
     * of 365 days as 365 / 31 = 11 months ago.
     */
    private static final long year = day * 31 * 12;
    private static final long month = day * 31;
    private static final long hour = 60 * 60 * 1000;
    private static final long minute = 60 * 1000;

    /**
     * Clock time only, HH:mm in 24-hour form with no date; zero means no timestamp and yields an
     * empty string.
     */
    public static String getMsgFormatHMTime(long msgTime) {
        if (0==msgTime) {
            return "";
        }
        DateTime msgDataTime = new DateTime(msgTime);

        return getTime(msgDataTime);
    }

    /**
     * 通话时间
     * @param msgTime
     * @return
     */
    public static String getMsgFormatMSTime(long msgTime) {
        // Zero is taken as no call length and gives an empty string.
        if (0==msgTime) {
            return "";
        }

        //消息时间
        DateTime msgDataTime = new DateTime(msgTime);
        // Prints just the minute and second fields of the instant, so a call of 1 h 2 min 5 s
        // (3,725,000 ms) shows as 02分05秒 in a time zone offset by whole hours.
        return msgDataTime.toString("mm分ss秒");
    }

    /**
     * 获取格式化后的时间
     *
     * @param msgTime 消息时间戳（毫秒）
     * @return String
     */
    public static String getMsgFormatTime(long msgTime) {
        // Zero is treated as no timestamp rather than the epoch.
        if (0==msgTime) {
            return "";
        }
        //消息时间
        DateTime msgDataTime = new DateTime(msgTime);

        //获取当前时间
        Calendar currentTime = Calendar.getInstance();
        int currentYear = currentTime.get(Calendar.DAY_OF_YEAR);

        //本地时间对象
        Calendar msgTimeCal = Calendar.getInstance();
        // Both Calendars use the device's default zone, so today and yesterday follow local
        // midnight rather than 24-hour spans: a message sent at 23:50 and viewed at 00:10 is
        // already yesterday.
        msgTimeCal.setTimeInMillis(msgTime);

        //如果是同一年
        if (currentTime.get(Calendar.YEAR) == msgTimeCal.get(Calendar.YEAR)) {
            //如果是今天
            if (currentTime.get(Calendar.DAY_OF_YEAR) == msgTimeCal.get(Calendar.DAY_OF_YEAR)) {
                // Branch order matters: today, then one and two days back, then same week, so a
                // date two days ago inside the same week still shows the day-before-yesterday
                // label, not a weekday.
                return getTime(msgDataTime);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 1 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.yesterday_text) + " " + getTime(msgDataTime);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 2 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.the_day_before_yesterday) + " " + getTime(msgDataTime);
            } else if (DateHelper.isSameWeekDates(msgTimeCal.getTime(), currentTime.getTime())) {

                // Joda numbers ISO weekdays from 1 for Monday to 7 for Sunday, so each case maps
                // straight to its resource label.
                switch (msgDataTime.getDayOfWeek()) {
                    case 1:
                        return App.getInstanse().getString(R.string.monday_text) + " " + getTime(msgDataTime);
                    case 2:
                        return App.getInstanse().getString(R.string.tuesday_text) + " " + getTime(msgDataTime);
                    case 3:
                        return App.getInstanse().getString(R.string.wednesday_text) + " " + getTime(msgDataTime);
                    case 4:
                        return App.getInstanse().getString(R.string.thursday_text) + " " + getTime(msgDataTime);
                    case 5:
                        return App.getInstanse().getString(R.string.friday_text) + " " + getTime(msgDataTime);
                    case 6:
                        return App.getInstanse().getString(R.string.saturday_text) + " " + getTime(msgDataTime);
                    case 7:
                        return App.getInstanse().getString(R.string.sunday_text) + " " + getTime(msgDataTime);
                    default:
                        return "";
                }
            } else {
                // Same year but outside the same week: month and day without the year.
                return msgDataTime.toString("MM月dd日 HH:mm");
            }
        } else {
            // Reached for any other year, including a message from 31 December viewed on 1
            // January, since the day-of-year checks above only run inside one year.
            return msgDataTime.toString("yyyy年MM月dd日 HH:mm");
        }
    }

    /**
     * 获取格式化后的时间
     *
     * @param msgTime 消息时间戳（毫秒）
     * @return String
     */
    public static String getMsgFormatTimeForYYMMDD(long msgTime) {
        // Date-only variant of getMsgFormatTime: labels carry no clock time.
        if (0==msgTime) {
            return "";
        }
        //消息时间
        DateTime msgDataTime = new DateTime(msgTime);

        //获取当前时间
        Calendar currentTime = Calendar.getInstance();
        int currentYear = currentTime.get(Calendar.DAY_OF_YEAR);

        //本地时间对象
        Calendar msgTimeCal = Calendar.getInstance();
        msgTimeCal.setTimeInMillis(msgTime);

        //如果是同一年
        if (currentTime.get(Calendar.YEAR) == msgTimeCal.get(Calendar.YEAR)) {
            //如果是今天
            if (currentTime.get(Calendar.DAY_OF_YEAR) == msgTimeCal.get(Calendar.DAY_OF_YEAR)) {
                // Today returns only the today label here, where getMsgFormatTime shows the bare
                // time instead.
                return App.getInstanse().getString(R.string.today_text);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 1 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.yesterday_text);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 2 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.the_day_before_yesterday);
            } else if (DateHelper.isSameWeekDates(msgTimeCal.getTime(), currentTime.getTime())) {

                switch (msgDataTime.getDayOfWeek()) {
                    case 1:
                        return App.getInstanse().getString(R.string.monday_text);
                    case 2:
                        return App.getInstanse().getString(R.string.tuesday_text);
                    case 3:
                        return App.getInstanse().getString(R.string.wednesday_text);
                    case 4:
                        return App.getInstanse().getString(R.string.thursday_text);
                    case 5:
                        return App.getInstanse().getString(R.string.friday_text);
                    case 6:
                        return App.getInstanse().getString(R.string.saturday_text);
                    case 7:
                        return App.getInstanse().getString(R.string.sunday_text);
                    default:
                        return "";
                }
            } else {
                // Both fallbacks use the same numeric date, so older dates this year and dates
                // from past years look alike.
                return msgDataTime.toString("yyyy-MM-dd");
            }
        } else {
            return msgDataTime.toString("yyyy-MM-dd");
        }
    }


    /**
     * 获取格式化后的时间
     *
     * @param msgTime 消息时间戳（毫秒）
     * @return String
     */
    public static String getMsgFormatTimeYYMMDDHHMM(long msgTime) {
        // Same ladder as getMsgFormatTime, differing only in the fallbacks, which use numeric
        // yyyy-MM-dd HH:mm both for older dates this year and for other years.
        if (0==msgTime) {
            return "";
        }
        //消息时间
        DateTime msgDataTime = new DateTime(msgTime);

        //获取当前时间
        Calendar currentTime = Calendar.getInstance();
        int currentYear = currentTime.get(Calendar.DAY_OF_YEAR);

        //本地时间对象
        Calendar msgTimeCal = Calendar.getInstance();
        msgTimeCal.setTimeInMillis(msgTime);

        //如果是同一年
        if (currentTime.get(Calendar.YEAR) == msgTimeCal.get(Calendar.YEAR)) {
            //如果是今天
            if (currentTime.get(Calendar.DAY_OF_YEAR) == msgTimeCal.get(Calendar.DAY_OF_YEAR)) {
                return getTime(msgDataTime);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 1 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.yesterday_text) + " " + getTime(msgDataTime);
            }else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 2 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.the_day_before_yesterday) + " " + getTime(msgDataTime);
            } else if (DateHelper.isSameWeekDates(msgTimeCal.getTime(), currentTime.getTime())) {

                switch (msgDataTime.getDayOfWeek()) {
                    case 1:
                        return App.getInstanse().getString(R.string.monday_text) + " " + getTime(msgDataTime);
                    case 2:
                        return App.getInstanse().getString(R.string.tuesday_text) + " " + getTime(msgDataTime);
                    case 3:
                        return App.getInstanse().getString(R.string.wednesday_text) + " " + getTime(msgDataTime);
                    case 4:
                        return App.getInstanse().getString(R.string.thursday_text) + " " + getTime(msgDataTime);
                    case 5:
                        return App.getInstanse().getString(R.string.friday_text) + " " + getTime(msgDataTime);
                    case 6:
                        return App.getInstanse().getString(R.string.saturday_text) + " " + getTime(msgDataTime);
                    case 7:
                        return App.getInstanse().getString(R.string.sunday_text) + " " + getTime(msgDataTime);
                    default:
                        return "";
                }
            } else {

                return msgDataTime.toString("yyyy-MM-dd HH:mm");
            }
        } else {

            return msgDataTime.toString("yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Same ladder as getMsgFormatTime except that today is shown as the today label followed by
     * the time, such as that label plus 14:05, rather than the bare time.
     */
    public static String getTransferFormatTime(long msgTime) {
        if (0==msgTime) {
            return "";
        }
        //消息时间
        DateTime msgDataTime = new DateTime(msgTime);

        //获取当前时间
        Calendar currentTime = Calendar.getInstance();
        int currentYear = currentTime.get(Calendar.DAY_OF_YEAR);

        //本地时间对象
        Calendar msgTimeCal = Calendar.getInstance();
        msgTimeCal.setTimeInMillis(msgTime);

        //如果是同一年
        if (currentTime.get(Calendar.YEAR) == msgTimeCal.get(Calendar.YEAR)) {
            //如果是今天
            if (currentTime.get(Calendar.DAY_OF_YEAR) == msgTimeCal.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.today_text) + " " + getTime(msgDataTime);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 1 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.yesterday_text) + " " + getTime(msgDataTime);
            } else if (msgTimeCal.get(Calendar.DAY_OF_YEAR) + 2 == currentTime.get(Calendar.DAY_OF_YEAR)) {
                return App.getInstanse().getString(R.string.the_day_before_yesterday) + " " + getTime(msgDataTime);
            } else if (DateHelper.isSameWeekDates(msgTimeCal.getTime(), currentTime.getTime())) {

                switch (msgDataTime.getDayOfWeek()) {
                    case 1:
                        return App.getInstanse().getString(R.string.monday_text) + " " + getTime(msgDataTime);
                    case 2:
                        return App.getInstanse().getString(R.string.tuesday_text) + " " + getTime(msgDataTime);
                    case 3:
                        return App.getInstanse().getString(R.string.wednesday_text) + " " + getTime(msgDataTime);
                    case 4:
                        return App.getInstanse().getString(R.string.thursday_text) + " " + getTime(msgDataTime);
                    case 5:
                        return App.getInstanse().getString(R.string.friday_text) + " " + getTime(msgDataTime);
                    case 6:
                        return App.getInstanse().getString(R.string.saturday_text) + " " + getTime(msgDataTime);
                    case 7:
                        return App.getInstanse().getString(R.string.sunday_text) + " " + getTime(msgDataTime);
                    default:
                        return "";
                }
            } else {
                return msgDataTime.toString("MM月dd日 HH:mm");
            }
        } else {
            return msgDataTime.toString("yyyy年MM月dd日 HH:mm");
        }
    }

    private static String getTime(DateTime msgDataTime) {
        //格式化成24小时的
        String time = msgDataTime.toString("HH:mm");
        return time;
    }

    /**
     * 获取格式化后的时间
     *
     * @param msgTime 消息时间戳（毫秒）
     * @return String yyyy-MM-dd
     */
    public static String getMsgFormatYMDTime(long msgTime) {
        // Plain date with no relative labels; zero still gives an empty string.
        if (0==msgTime) {
            return "";
        }
        DateTime msgDataTime = new DateTime(msgTime);
        return msgDataTime.toString("yyyy-MM-dd");
    }

    /**
     * 在线
     * 显示距上次在线的时间：刚刚、xx分钟前、xx小时前、xx天前、xx个月前或xx年前
     */
    public static String onlineText(long lastTime){
        Date loginTime=new Date(lastTime);
        // Unlike the other methods there is no zero check: a lastTime of 0 measures from the epoch
        // and lands in the years-ago branch.
        long between = (new Date().getTime() - loginTime.getTime());
        // Thresholds are strict and counts use integer division, largest unit first: 90 minutes
        // (5,400,000 ms) is above hour but not day, giving 5,400,000 / 3,600,000 = 1 with the
        // hours label; exactly 60 s is not above minute and gives just now, as does a future
        // lastTime, whose difference is negative.
        if(between > year) {
            return between / year + " " +  App.getInstanse().getString(R.string.years_ago);
        }else if(between > month){
            return between / month + " " +  App.getInstanse().getString(R.string.month_ago);
        }else if(between > day){
            return between / day + " " +  App.getInstanse().getString(R.string.days_ago);
        }else if(between > hour){
            return between / hour + " " +  App.getInstanse().getString(R.string.hours_ago);
        }else if(between > minute){
            return between / minute + " " +  App.getInstanse().getString(R.string.minutes_ago);
        }else{
            return App.getInstanse().getString(R.string.just_now);
        }
    }
}
