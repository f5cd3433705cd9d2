/*
 * Holds shared time helpers for programs and playback: sleep-timer choices, weekday names, ISO
 * timestamp and duration parsing, and localized text. Timestamp strings are parsed as offset
 * date-times and shifted to the device's zone, and every clock display and comparison goes through
 * that path. Durations are handled in milliseconds and rendered as an hours plural plus a minutes
 * plural, built from string resources.
 */
package com.lordetia.rac.utils

import android.content.Context
import com.lordetia.rac.R
import com.lordetia.rac.domain.models.Program
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Entries after the first are in seconds; for example, 10 minutes becomes 600.
 */
val sleepTimes: Array<Long> =
    arrayOf(
        -1,
        TimeUnit.MINUTES.toSeconds(10),
        TimeUnit.MINUTES.toSeconds(15),
        TimeUnit.MINUTES.toSeconds(20),
        TimeUnit.MINUTES.toSeconds(30),
        TimeUnit.MINUTES.toSeconds(45),
        TimeUnit.MINUTES.toSeconds(60),
        TimeUnit.MINUTES.toSeconds(75),
        TimeUnit.MINUTES.toSeconds(90),
        TimeUnit.MINUTES.toSeconds(105),
        TimeUnit.MINUTES.toSeconds(120)
    )

fun weekDays(locale: Locale): Array<String> {
    return DayOfWeek.values().map {
        it.getDisplayName(
            TextStyle.FULL,
            Locale("ca", "ES")
        )
    }.map {
        // Capitalises only the first character and keeps the rest as given; an empty name passes
        // through unchanged.
        if (it.isNotEmpty()) {
            it[0].let {
                if (it.isLowerCase()) {
                    it.titlecase(Locale.ROOT)
                } else {
                    it.toString()
                }
            }.plus(it.substring(1))
        } else {
            it
        }
    }.toTypedArray()
}

fun String.shortTimeFormat(): String {
    return zonedTime().format(SHORT_LOCAL_TIME)
}

fun String.isBefore(localDateTime: LocalDateTime): Boolean {
    return zonedTime().toLocalDateTime().isBefore(localDateTime)
}

fun String.zonedTime(): ZonedDateTime {
    val systemDefault = ZoneId.systemDefault()
    // The same instant is kept while the zone changes; for example, 10:00+02:00 read in a UTC+1
    // zone becomes 09:00.
    return OffsetDateTime.parse(this).atZoneSameInstant(systemDefault)
}

/**
 * Always gives two-digit fields, so 9:05 prints as "09:05".
 */
val SHORT_LOCAL_TIME: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendValue(ChronoField.HOUR_OF_DAY, 2)
    .appendLiteral(':')
    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
    .toFormatter()

/**
 * Returns null unless both ends exist, and otherwise gives text such as "09:00 - 10:30" in local
 * time.
 */
fun Program.timeSlotFormatted(): String? {
    return if (startTime == null || endTime == null) {
        null
    } else {
        val startTimeShortFormat = startTime.shortTimeFormat()
        val endTimeShortFormat = endTime.shortTimeFormat()
        "$startTimeShortFormat - $endTimeShortFormat"
    }
}

fun String.formatDate(): String {
    val outputFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale("ca", "ES"))
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Input that does not match the year-month-day pattern is returned unchanged rather than
    // failing.
    return try {
        LocalDate.parse(this, inputFormatter).format(outputFormatter)
    } catch (e: Exception) {
        this
    }
}

fun String.parseDuration(): Long {
    // Expects ISO-8601 text, so "PT1H30M" gives 5400000; other text throws.
    return Duration.parse(this).toMillis()
}

fun Long.formatDuration(context: Context): String {
    val duration = Duration.ofMillis(this)
    return formatDuration(context, duration = duration)
}

fun formatDuration(context: Context, duration: Duration): String {
    return try {
        val result = StringBuilder()
        val hours = duration.toHours().toInt()
        // This is the total number of minutes, not the remainder, which is why the hours branch
        // subtracts hours times 60. For example, 95 minutes gives 1 hour plus 35 minutes.
        val minutes = duration.toMinutes().toInt()
        if (hours > 0) {
            result.append(context.resources.getQuantityString(R.plurals.hour_format, hours, hours))
            buildMinutes(minutes - (hours * 60), result, context)
        } else {
            buildMinutes(minutes, result, context)
        }
        result.toString()
    } catch (e: Exception) {
        ""
    }
}

fun Program.isStreamingNow(): Boolean {
    return if (startTime == null || endTime == null) {
        false
    } else {
        // Compares instants, so a slot ending at midnight is on air until then; both ends are
        // exclusive.
        val now = ZonedDateTime.now()
        now.isAfter(startTime.zonedTime()) && now.isBefore(endTime.zonedTime())
    }
}

private fun buildMinutes(minutes: Int, result: StringBuilder, context: Context) {
    // A remainder of zero is skipped, so 120 minutes shows only the hours text, and a duration
    // under one minute yields an empty string.
    if (minutes in 1..59) {
        if (result.isNotEmpty()) {
            result.append(" ")
        }
        result.append(
            context.resources.getQuantityString(
                R.plurals.minutes_format,
                minutes,
                minutes
            )
        )
    }
}

fun Boolean.toInt() = if (this) 1 else 0
