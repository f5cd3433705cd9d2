/*
 * Holds wake-up alarm settings and derives the next alarm time from the weekday schedule.
 */
package com.lordetia.rac.domain.models

import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Calendar

data class WakeUpAlarmTimes(
    val activated: Boolean = false,
    val time: LocalTime = LocalTime.of(8, 0),
    val daysOfWeek: DaysOfWeek = DaysOfWeek(),
) {
    val nextAlarmTime: ZonedDateTime?
        get() {
            val nextAlarmInDays = daysOfWeek.getNextAlarm(Calendar.getInstance(), time)
            // A day offset of -1 gives null rather than a time.
            if (nextAlarmInDays == -1) {
                return null
            }

            // Shifts now by the day offset, then sets hour, minute and second, leaving nanoseconds
            // unchanged.
            return ZonedDateTime.now().plusDays(nextAlarmInDays.toLong()).withHour(time.hour)
                .withMinute(time.minute).withSecond(time.second)
        }
}
