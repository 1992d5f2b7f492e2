package app.error

/**
 * Character checks behind the input filters and the password-strength rules.
 */
object SpecialCharChecker {

    /** Printable ASCII characters that are neither letters nor digits. */
    private const val SPECIAL_CHARS = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"

    /** Characters that names and texts sent to the server may not contain. */
    private const val DISALLOWED_CHARS = "\\/:*?\"<>|'%"

    fun isSpecialChar(c: Char): Boolean = SPECIAL_CHARS.indexOf(c) >= 0

    fun isSpecial(c: Char): Boolean = isSpecialChar(c)

    fun hasDisallowedChars(text: String): Boolean = text.any { DISALLOWED_CHARS.indexOf(it) >= 0 }

    fun isAllowedText(text: String): Boolean = !hasDisallowedChars(text)

    /** Like [isAllowedText], and without emoji or other characters outside the basic plane. */
    fun isAllowedShortText(text: String): Boolean =
        isAllowedText(text) && text.none { Character.isSurrogate(it) }

    fun isAllowedIndexInput(text: String): Boolean = text.all { it in '0'..'9' }
}

fun isSpecialChar(c: Char): Boolean = SpecialCharChecker.isSpecialChar(c)
