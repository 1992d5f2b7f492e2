/*
 * Turns a plan's task release state and release info type into display resources: a color int with
 * a status string, and an icon with a type string. Each pair is computed lazily. Its getters call
 * the matching load method while either field of the pair is still 0, then return the cached
 * field. The date used as the title is formatted once, when the item is built.
 */
package app.provider.release.task

import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.dto.plan.Plan

class ReleaseStatusItem(val plan: Plan) : ReleaseItem {
    @JvmField var statusColor = 0
    @JvmField var statusTextRes: Int = 0
    @JvmField var typeTextRes: Int = 0
    @JvmField var typeIconRes: Int = 0
    /**
     * A null releaseTime gives an empty string rather than null.
     */
    val releaseDate: String = plan.releaseTime?.toString("yyyy-MM-dd").orEmpty()

    // Status and type resources are resolved on first access.
    fun getStatusColor(): Int {
        // Both fields are checked so the pair is loaded together; a state that hits the empty else
        // branch leaves them at 0, so every later call loads again and returns 0.
        if (statusColor == 0 || statusTextRes == 0) {
            loadStatusInfo()
        }
        return statusColor
    }

    fun getStatusTextRes(): Int {
        if (statusColor == 0 || statusTextRes == 0) {
            loadStatusInfo()
        }
        return statusTextRes
    }

    fun getTypeIconRes(): Int {
        if (typeIconRes == 0 || typeTextRes == 0) {
            loadTypeInfo()
        }
        return typeIconRes
    }

    fun getTypeTextRes(): Int {
        if (typeIconRes == 0 || typeTextRes == 0) {
            loadTypeInfo()
        }
        return typeTextRes
    }

    override val title: String get() {
        return releaseDate
    }

    override fun setSticky(sticky: Boolean) {}

    fun loadTypeInfo() {
        val releaseInfoType = plan.releaseInfoType
        // A plan with no info type is shown as a schedule release, the same as SCHEDULE_RELEASE.
        if (releaseInfoType == null) {
            typeIconRes = R.drawable.release_schedule
            typeTextRes = R.string.kScheduleRelease
            return
        }
        when (releaseInfoType) {
            ReleaseInfoType.CHARACTER_INSERT -> {
                typeIconRes = R.drawable.release_text
                typeTextRes = R.string.kTextMessage
            }
            ReleaseInfoType.PROGRAM_INSERT -> {
                typeIconRes = R.drawable.release_call_waiting
                typeTextRes = R.string.kInsertPlay
            }
            ReleaseInfoType.SCHEDULE_RELEASE -> {
                typeIconRes = R.drawable.release_schedule
                typeTextRes = R.string.kScheduleRelease
            }
        }
    }

    fun loadStatusInfo() {
        val taskReleaseState = plan.taskReleaseState
        // No state is shown the same as NOT_RELEASE; FAILED and CANCEL share one color value but
        // have separate strings.
        if (taskReleaseState == null) {
            statusColor = -5000269
            statusTextRes = R.string.kNotReleased
            return
        }
        when (taskReleaseState) {
            TaskReleaseState.SUCCESS -> {
                statusColor = -16597233
                statusTextRes = R.string.kReleaseSuccess
            }
            TaskReleaseState.FAILED -> {
                statusColor = -380359
                statusTextRes = R.string.kReleaseFail
            }
            TaskReleaseState.RELEASING -> {
                statusColor = -16745730
                statusTextRes = R.string.kReleasing
            }
            TaskReleaseState.NOT_RELEASE -> {
                statusColor = -5000269
                statusTextRes = R.string.kNotReleased
            }
            TaskReleaseState.CANCEL -> {
                statusColor = -380359
                statusTextRes = R.string.kReleaseCanceled
            }
            else -> {}
        }
    }
}
