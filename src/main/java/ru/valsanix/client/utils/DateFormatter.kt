/*
 * Turns server dates from yyyy-MM-dd into dd.MM.yyyy for display, returning the input unchanged
 * when it does not parse; formatDateTime reuses formatDate and appends the time cut to five
 * characters.
 */
package ru.valsanix.client.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object DateFormatter {
    private val serverFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val displayFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    fun formatDate(date: String): String {
        return try {
            val parsed = LocalDate.parse(date, serverFormatter)
            parsed.format(displayFormatter)
        } catch (e: Exception) {
            date
        }
    }

    fun formatDateTime(date: String, time: String): String {
        val formattedDate = formatDate(date)
        // Keep only "HH:mm" when seconds are present
        val cleanTime = if (time.length >= 5) time.substring(0, 5) else time
        return "$formattedDate $cleanTime"
    }
}
