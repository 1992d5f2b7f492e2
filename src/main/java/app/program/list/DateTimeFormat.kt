package app.program.list

import org.joda.time.DateTime

/**
 * Formats the time with a joda pattern; a missing time gives an empty text.
 */
internal fun DateTime?.format(pattern: String): String = this?.toString(pattern) ?: ""
