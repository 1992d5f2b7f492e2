/*
 * Holds the choices of an approval filter panel: an optional date range, three approval-state
 * flags and two share-scope flags, which getShareProperty and getApproveStates turn into query
 * values. A caller can save a snapshot before editing, then restore it to undo the edits or reset
 * everything to defaults. Only restore and reset call notifyChange; the single-field setters
 * change values without notifying.
 */
package app.main

import app.base.ObservableViewModel
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import org.joda.time.DateTime

abstract class ApproveFilter : ObservableViewModel() {

    var fromDate: DateTime? = null
        private set
    fun setFromDate(value: DateTime?) {
        fromDate = value
    }

    var toDate: DateTime? = null
        private set

    fun setToDate(value: DateTime?) {
        toDate = value
    }

    abstract fun onDateRangeChanged(fromDate: DateTime?, toDate: DateTime?)


    var approved = false
        private set

    fun setApproved(value: Boolean) {
        approved = value
    }

    var notPass = false
        private set

    fun setNotPass(value: Boolean) {
        notPass = value
    }

    var notApprove = false
        private set

    fun setNotApprove(value: Boolean) {
        notApprove = value
    }

    var publicOnly = false
        private set

    fun setPublicOnly(value: Boolean) {
        publicOnly = value
    }

    var privateOnly = false
        private set

    fun setPrivateOnly(value: Boolean) {
        privateOnly = value
    }


    /**
     * Both flags set or both clear give ALL; publicOnly true with privateOnly false gives PUBLIC,
     * and the reverse gives PRIVATE.
     */
    fun getShareProperty(): ShareProperty {
        return if (publicOnly == privateOnly) {
            ShareProperty.ALL
        } else if (publicOnly) {
            ShareProperty.PUBLIC
        } else {
            ShareProperty.PRIVATE
        }
    }

    /**
     * Adds one state per set flag, in the fixed order APPROVED, NOT_PASS, NOT_APPROVE; with no
     * flag set the list is empty.
     */
    fun getApproveStates(): List<ApproveState> {
        val states = mutableListOf<ApproveState>()
        if (approved) {
            states.add(ApproveState.APPROVED)
        }
        if (notPass) {
            states.add(ApproveState.NOT_PASS)
        }
        if (notApprove) {
            states.add(ApproveState.NOT_APPROVE)
        }
        return states
    }


    /**
     * The date range counts only when both ends are set, so a fromDate with a null toDate still
     * reads as default.
     */
    val isDefault get() = (fromDate == null || toDate == null) && !approved && !notPass && !notApprove && !publicOnly && !privateOnly

    private var savedState: Snapshot? = null

    /**
     * With no saved snapshot nothing changes and no change is notified; the snapshot is cleared
     * either way, so each save backs at most one restore.
     */
    fun restore() {
        savedState?.let {
            fromDate = it.fromDate
            toDate = it.toDate
            approved = it.approved
            notPass = it.notPass
            notApprove = it.notApprove
            publicOnly = it.publicOnly
            privateOnly = it.privateOnly
            notifyChange()
        }
        savedState = null
    }

    /**
     * Overwrites any earlier snapshot.
     */
    fun save() {
        savedState = Snapshot(
            fromDate, toDate, approved, notPass, notApprove, publicOnly, privateOnly
        )
    }

    fun reset() {
        approved = false
        notPass = false
        notApprove = false
        fromDate = null
        toDate = null
        privateOnly = false
        publicOnly = false
        notifyChange()
    }

    class Snapshot(
        val fromDate: DateTime?,
        val toDate: DateTime?,
        val approved: Boolean,
        val notPass: Boolean,
        val notApprove: Boolean,
        val publicOnly: Boolean,
        val privateOnly: Boolean
    )

}
