// Stand-in for the vendor's internal hash library (hash.util), which is not on Maven Central:
// SHA-256 digests as lowercase hex, and bytes to text.
package hash.util

import java.security.MessageDigest

object HashUtils {

    /** SHA-256 of the UTF-8 bytes, as 64 lowercase hex digits. */
    @JvmStatic
    fun digest(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /** The bytes read as UTF-8. */
    @JvmStatic
    fun toText(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
