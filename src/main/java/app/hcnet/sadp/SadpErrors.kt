package app.hcnet.sadp

import android.util.SparseArray
import log.errors.ErrorMessageResolver

/**
 * Message table of the SADP discovery library's error codes. The app has no texts of its own for
 * them, so every code reads as "SadpError <code>"; ErrorMapper maps the codes it knows itself.
 */
object SadpErrors : ErrorMessageResolver() {

    private val messages = SparseArray<String>()

    override fun getMessageCache(): SparseArray<String> = messages

    override fun getModuleName(): String = "SadpError"
}
