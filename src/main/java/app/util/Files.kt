package app.util

import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** MD5 of the file's bytes, as 32 lowercase hex digits. */
fun File.checksum(): String {
    val md5 = MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            md5.update(buffer, 0, read)
        }
    }
    return md5.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
}

/** This date in the given SimpleDateFormat pattern, in the default locale and time zone. */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

@Throws(Resources.NotFoundException::class)
fun getStringList(fragment: Fragment, @ArrayRes id: Int): List<String> =
    fragment.resources.getStringArray(id).toList()

/**
 * The short serial of a device: the last 9 characters of its full serial number, so
 * "...0120200101AAWRE12345678" gives "E12345678". Shorter serials are kept whole.
 */
fun toDeviceSerial(serialNo: String): String = serialNo.takeLast(9)
