/*
 * Computes dates relative to the current moment with Calendar and SimpleDateFormat in the default
 * time zone and locale, returning most as yyyy-MM-dd strings. Each method is stateless: it reads
 * the clock, shifts a Calendar by days or months, sometimes pins the day of month, then formats,
 * and paired methods bound the previous month and a three-month span.
 */
package com.alvelix.delivery.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimeUtil {

    fun getCurrentYearDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    fun getCurrentYearDate(format: String): String {
        val simpleDateFormat = SimpleDateFormat(format)
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    fun getYearDate(date: Date): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(date)
    }

    /**
     * 获取当前日期的之前和之后的日期
     */
    fun getAppointYearDate(dataNum: Int): String {
        val calendar = Calendar.getInstance()
        // add carries across month and year ends, so -1 on the 1st of a month gives the last day
        // of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, dataNum)
        val lastMonthDate = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(lastMonthDate)
    }

    private fun isSameDate(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        return calendar1.get(Calendar.YEAR) == calendar2
            .get(Calendar.YEAR) && calendar1
            .get(Calendar.MONTH) == calendar2
            .get(Calendar.MONTH) && calendar1
            .get(Calendar.DAY_OF_MONTH) == calendar2
            .get(Calendar.DAY_OF_MONTH)
    }

    /**
     * True if either date is null, if date1 is not later than date2, or if it is later but on the
     * same calendar day: 18:00 against 09:00 of one day is true, any time on the next day is
     * false.
     */
    fun compareDate(date1: Date?, date2: Date?): Boolean {
        if (null == date1 || null == date2) {
            return true
        }
        if (date1.time <= date2.time || isSameDate(date1, date2)) {
            return true
        }
        return false
    }

    fun getLastThreeMonthLastDate(): String {
        val ca = Calendar.getInstance()
        //获取当前月最后一天
        ca.add(Calendar.MONTH, 1)
        // Day 0 rolls back to the last day of the previous month, so after moving one month ahead
        // this lands on the last day of the current month: anywhere in April gives April 30.
        ca.set(Calendar.DAY_OF_MONTH, 0)
        val lastDate = ca.time
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(lastDate)
    }

    fun getLastThreeMonthFirstDate(): String {
        val ca = Calendar.getInstance()
        //获取前三个月第一天
        ca.add(Calendar.MONTH, -2)
        // From any day in May this gives March 1, so with getLastThreeMonthLastDate the span runs
        // from two months back to the end of the current month.
        ca.set(Calendar.DAY_OF_MONTH, 1)
        val lastDate = ca.time
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(lastDate)
    }

    /**
     * 获取上月的最后一天
     */
    fun getLastMonthLastDate(): String {
        val calendar = Calendar.getInstance()
        // Going to the 1st and then back one day gives the previous month's last day without
        // needing month lengths: from any day in March it is the 28th or 29th of February.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val lastMonthDate = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(lastMonthDate)
    }

    /**
     * 获取上个月第一天
     */
    fun getLastMonthFirstDate(): String {
        val ca = Calendar.getInstance()
        //设置为上月第一天
        ca.add(Calendar.MONTH, -1)
        ca.set(Calendar.DAY_OF_MONTH, 1)
        val lastDate = ca.time
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(lastDate)
    }

    /**
     * 获取当前月的第一天
     */
    fun getThisMonthFirstDate(): Date {
        val ca = Calendar.getInstance()
        ca.add(Calendar.MONTH, 0)
        // Only the day changes, so the returned Date keeps the time of day of the call.
        ca.set(Calendar.DAY_OF_MONTH, 1)
        val lastDate = ca.time
        return lastDate
    }

    fun getTodayDate(): Date {
        return Date(System.currentTimeMillis())
    }

    fun getYearMonth(monthDia: Int): String {
        val calendar = Calendar.getInstance()
        // With -1 in January the year rolls back too, giving the previous year followed by 12.
        calendar.add(Calendar.MONTH, monthDia)
        val time = calendar.time
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(time)
    }

    fun getYear(monthDia: Int): String {
        val calendar = Calendar.getInstance()
        // The argument is a month offset, as for getMonth and getYearMonth, so this is the year of
        // that month: getYear(-1) in January returns the previous year, in any other month the
        // current one.
        calendar.add(Calendar.MONTH, monthDia)
        val time = calendar.time
        val format = SimpleDateFormat("yyyy")
        return format.format(time)
    }

    fun getMonth(monthDia: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, monthDia)
        val time = calendar.time
        val format = SimpleDateFormat("MM")
        return format.format(time)
    }
}
