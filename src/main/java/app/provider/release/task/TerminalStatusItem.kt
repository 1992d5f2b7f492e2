/*
 * Wraps one terminal's result from a plan state query for display in a row. It holds a name that
 * falls back to the kUnKown string, a flag for whether progress should show, and a mutable
 * position. STATUS_MESSAGES maps result code strings to string resources; a code missing from it
 * yields null from get.
 */
package app.provider.release.task

import android.app.Application
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult.Terminal
import androidx.databinding.BaseObservable

class TerminalStatusItem(@JvmField val terminal: Terminal, @JvmField val application: Application, @JvmField val onClick: (Terminal) -> Unit) : BaseObservable() {
    /**
     * The name is read once here: a null or empty terminalName becomes the kUnKown string, and the
     * !! is reached only after that check.
     */
    val terminalName: String = if (terminal.terminalName.isNullOrEmpty()) application.getString(R.string.kUnKown) else terminal.terminalName!!
    @JvmField var position: Int = 0
    /**
     * NOT_RELEASE counts as releasing here too, so showProgress is true for a terminal that has
     * not started.
     */
    val isReleasing = terminal.releaseResult == TaskReleaseState.RELEASING || terminal.releaseResult == TaskReleaseState.NOT_RELEASE

    /**
     * Tells the bound row that position changed.
     */
    fun refreshStatus() = notifyChange()

    /** The name and the progress flag as the row's binding reads them. */
    @JvmField val displayName: String = terminalName
    /**
     * Both are copies taken at construction; refreshStatus makes the binding re-read them but does
     * not recompute them.
     */
    @JvmField val showProgress: Boolean = isReleasing

    companion object {
        /**
         * The codes retransmission and offlineContinuingly share one message; lookups are
         * case-sensitive, so a key must match the code exactly.
         */
        @JvmField val STATUS_MESSAGES: Map<String, Int> = mapOf(
                Pair("publishFailed", R.string.kReleaseFail),
                Pair("storageNotEnough", R.string.kStorageNotEnough),
                Pair("cancelPublish", R.string.kCancel),
                Pair("terminalRefuse", R.string.kTerminalRefuse),
                Pair("netWorkInterruption", R.string.kNetWorkInterruption),
                Pair("writeSDError", R.string.kWriteSDError),
                Pair("writeUDiskError", R.string.kWriteUDiskError),
                Pair("writeEmmcError", R.string.kWriteEmmcError),
                Pair("retransmission", R.string.kRetransmission),
                Pair("offlineContinuingly", R.string.kRetransmission),
                Pair("offline", R.string.kTerminalOffline),
                Pair("receiving", R.string.kTerminalReceiving),
                Pair("URLError", R.string.kUrlError),
                Pair("resumeError", R.string.kResumeError),
                Pair("errorCreateXmlFile", R.string.kErrorCreateXmlFile),
                Pair("parseXmlError", R.string.kParseXmlError),
                Pair("timeError", R.string.kTimeError),
                Pair("responseError", R.string.kResponseError),
                Pair("materialDownloadError", R.string.kMaterialDownloadError),
                Pair("downloadInitError", R.string.kDownloadInitError),
                Pair("insufficientDiskCapacity", R.string.kInsufficientDiskCapacity),
                Pair("materialFileCreateError", R.string.kMaterialFileCreateError),
                Pair("UserCancel", R.string.kUserCancel),
                Pair("storageInfoError", R.string.kStorageInfoError),
                Pair("downloadBusy", R.string.kDownloadBusy),
                Pair("terminalResponseFail", R.string.kTerminalReponseFail),
                Pair("httpError", R.string.kHttpError)
        )
    }
}
