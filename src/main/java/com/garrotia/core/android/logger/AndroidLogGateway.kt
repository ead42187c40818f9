/*
 * Writes log entries to Android's Log only when isDebug is true, and drops them otherwise. Tag
 * names, joined by "|", become the Log tag. Identifiers become a bracketed prefix on the message,
 * which ends with the formatted location. Severity picks the matching Log level.
 */
package com.garrotia.core.android.logger

import android.util.Log
import com.garrotia.core.logger.Severity
import unnamed.LocationFormatter
import unnamed.LogEntry
import unnamed.LogGateway
import unnamed.NamedEntity

class AndroidLogGateway(private val isDebug: Boolean) : LogGateway {

    override fun log(log: LogEntry) {
        if (isDebug) {
            // Tags with null names add empty segments, so their separators remain.
            val tag = log.tags.joinToString(separator = "|") { it.name.orEmpty() }
            val message = log.tags.formatTags() + log.message + " @ " + LocationFormatter.format(log.location)
            val logger: (String, String, Throwable?) -> Unit = when (log.severity) {
                Severity.VERBOSE -> { t, m, throwable -> Log.v(t, m, throwable) }
                Severity.DEBUG -> { t, m, throwable -> Log.d(t, m, throwable) }
                Severity.INFO -> { t, m, throwable -> Log.i(t, m, throwable) }
                Severity.WARNING -> { t, m, throwable -> Log.w(t, m, throwable) }
                Severity.ERROR -> { t, m, throwable -> Log.e(t, m, throwable) }
            }
            logger(tag, message, log.throwable)
        }
    }

    fun Set<NamedEntity>.formatTags(): String {
        // Null identifiers are dropped; if none are left, the prefix is empty; for example,
        // identifiers a and b give [a|b].
        return mapNotNull { it.identifier }.takeIf { it.isNotEmpty() }?.joinToString(separator = "|", prefix = "[", postfix = "]") ?: ""
    }

    companion object
}
