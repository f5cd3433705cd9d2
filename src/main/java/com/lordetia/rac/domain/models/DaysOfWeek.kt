package com.lordetia.rac.domain.models

import android.content.Context
import com.lordetia.rac.R
import com.lordetia.rac.utils.toInt
import java.text.DateFormatSymbols
import java.time.LocalTime
import java.util.Calendar

/**
 * A class for working with the days of the week bit field.
 * It contains the logic for displaying the bit field and
 * calculating the number of days until the next alarm.
 */
class DaysOfWeek(var mDays: Int = 0) {

    /**
     * Bit index to Calendar constant: bit 0 is Monday, bit 6 is Sunday.
     */
    private val DAY_MAP = intArrayOf(
        Calendar.MONDAY,
        Calendar.TUESDAY,
        Calendar.WEDNESDAY,
        Calendar.THURSDAY,
        Calendar.FRIDAY,
        Calendar.SATURDAY,
        Calendar.SUNDAY
    )

    fun isSet(day: Int): Boolean {
        // Expects day in 0..6; the mask then stays in the low seven bits, so the positive test
        // holds.
        return mDays and (1 shl day) > 0
    }

    fun set(day: Int, set: Boolean) {
        if (set) {
            mDays = mDays or (1 shl day)
        } else {
            mDays = mDays and (1 shl day).inv()
        }
    }

    fun set(days: BooleanArray) {
        var i = 0
        days.forEach {
            // Entries past index 6 are ignored; a shorter array leaves the remaining days
            // unchanged.
            if (i < 7) set(i, it)
            i++
        }
    }

    fun set(dow: DaysOfWeek) {
        mDays = dow.mDays
    }

    /**
     * Overload, not an override of equals(Any?), so == does not call it.
     */
    fun equals(dow: DaysOfWeek): Boolean {
        return mDays == dow.mDays
    }

    fun getBooleanArray(): BooleanArray {
        val ret = BooleanArray(7)
        for (i in 0..6) {
            ret[i] = isSet(i)
        }
        return ret
    }

    fun isRepeatSet(): Boolean = mDays != 0

    fun isEveryDaySet(): Boolean = mDays == 0x7f

    private fun containsOnly(vararg days: Int): Boolean {
        for (i in 0..6) {
            if (getBooleanArray()[i] != days.contains(i))
                return false
        }
        return true
    }

    fun getNextAlarm(c: Calendar, time: LocalTime): Int {
        val alarmPassedToday = LocalTime.now().isAfter(time)
        if (mDays == 0) {
            // No repeat days: 0 if the time is still ahead today, 1 if it has passed.
            return alarmPassedToday.toInt()
        }
        // Start with 0 being Monday, moving to the next day if today's time has passed
        val today = (c.get(Calendar.DAY_OF_WEEK) + alarmPassedToday.toInt() + 5) % 7
        // Calendar gives Sunday as 1, so +5 mod 7 turns Monday (2) into 0 and Sunday (1) into 6.
        var daysTillAlarm = 0
        for (i in 0..6) {
            // Check current day, then next day, then cycle to beginning of week, etc
            val currentDay = (today + i) % 7
            // If this day is set, stop iterating, as this is the closest day
            // we are departing. daysTillAlarm will contain the difference
            // between current day and closest day
            if (mDays and (1 shl currentDay) > 0) {
                break
            }
            // Otherwise, increase number of days until next alarm
            daysTillAlarm++
        }
        // The count starts from tomorrow when the time has passed. Monday-only, passed on Monday:
        // 6 + 1 = 7.
        return daysTillAlarm + alarmPassedToday.toInt()
    }

    fun toString(context: Context, showNever: Boolean): String {
        val ret = StringBuilder()

        // no days
        if (mDays == 0) {
            return if (showNever) context.getText(R.string.never).toString() else ""
        }

        // every day
        if (mDays == 0x7f) {
            return context.getText(R.string.every_day).toString()
        }

        // count selected days
        var dayCount = 0
        var days = mDays
        while (days > 0) {
            if (days and 1 == 1) dayCount++
            days = days shr 1
        }

        // short or long form?
        val dfs = DateFormatSymbols()
        // These arrays are indexed by Calendar day constants, hence DAY_MAP below.
        val dayList =
            if (dayCount > 1) dfs.shortWeekdays
            else dfs.weekdays

        // selected days
        if (containsOnly(0, 1, 2, 3, 4)) {
            return context.getString(R.string.week_days)
        } else if (containsOnly(5, 6)) {
            return context.getString(R.string.weekends)
        }

        var i = 0
        while (i < 7) {
            if (mDays and (1 shl i) != 0) {
                ret.append(dayList[DAY_MAP[i]])
                dayCount -= 1
                if (dayCount > 0) ret.append(", ")
            }
            i++
        }

        return ret.toString()
    }
}
