package app.error

/**
 * True for text written as an IPv4 address (four dot-separated numbers) with a part outside
 * 0..255, such as "192.168.1.300". Host names and other text are not checked here.
 */
fun String.isIpRangeInvalid(): Boolean {
    val parts = trim().split(".")
    if (parts.size != 4 || parts.any { it.isEmpty() || !it.all(Char::isDigit) }) return false
    return parts.any { it.length > 3 || it.toInt() > 255 }
}
