package app.plan.release

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.ObservableViewModel
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.filter.SingleLiveEvent
import app.release.data.ReleaseIdTask
import app.release.data.ReleaseRepository
import app.release.data.SchedulePlanSaveTask
import app.util.toOneShot
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import log.once.OneShot
import org.joda.time.DateTime

/**
 * Edits one release plan that is not released yet: its name, when it takes effect, when it is
 * released and to which terminals; save publishes the changed plan (publishSchedulePlan).
 *
 * releaseNow true means the plan takes effect at once: effectiveTime is then sent as its release
 * time, as a new plan sends the current time (the plan list reads it without a null check).
 */
class EditReleasePlanViewModel(private val repository: ReleaseRepository) : ObservableViewModel() {

    private val planIdInput = MutableLiveData<Int>()
    private val saveInput = MutableLiveData<SchedulePlan>()

    /**
     * The loaded plan (a SchedulePlan on SUCCESS).
     */
    val planDetail: LiveData<Resource<Any>> = Transformations.switchMap(planIdInput) {
        val data = MutableLiveData<Resource<Any>>()
        data.postValue(Resource.loading())
        repository.executor.execute(ReleaseIdTask(data, repository, it))
        data
    }

    /**
     * The outcome of save, once per request.
     */
    val createdPlan: LiveData<OneShot<Resource<Any>>> = Transformations.switchMap(saveInput) {
        val data = MutableLiveData<Resource<Any>>()
        data.postValue(Resource.loading())
        repository.executor.execute(SchedulePlanSaveTask(data, repository, it))
        data
    }.toOneShot()

    /**
     * Messages (string ids) shown as toasts.
     */
    val toast = SingleLiveEvent<Int>()

    private var plan: SchedulePlan? = null

    var planName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.planName)
            notifyPropertyChanged(BR.formValid)
        }

    @get:JvmName("isReleaseNow")
    var releaseNow = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.useStartTime)
            notifyPropertyChanged(BR.formValid)
        }

    var effectiveTime: DateTime? = null
        private set

    var releaseTime: DateTime? = null
        private set

    var terminalIds: List<Int> = emptyList()
        private set

    /**
     * The number of target terminals, as the form shows it.
     */
    val terminalCountText: String
        get() = terminalIds.size.toString()

    fun loadPlanDetail(planId: Int) {
        planIdInput.value = planId
    }

    /**
     * Fills the form from the loaded plan; a plan without an effective time takes effect at once.
     */
    fun setPlan(plan: SchedulePlan) {
        // the same plan again (its result comes again to a rebuilt view) keeps what was typed and picked
        if (plan === this.plan) return
        this.plan = plan
        planName = plan.releaseName ?: plan.scheduleName.orEmpty()
        effectiveTime = plan.effectiveTime
        releaseTime = plan.releaseTime
        if (terminalIds.isEmpty()) {
            terminalIds = plan.terminalNoList.orEmpty()
        }
        releaseNow = plan.effectiveTime == null
        notifyChange()
    }

    /**
     * The choice of the take-effect list: its first entry (true) takes effect at once.
     */
    fun checkScheduleNameVisible(releaseNow: Boolean) {
        this.releaseNow = releaseNow
    }

    fun setEffectiveTime(time: DateTime) {
        effectiveTime = time
        notifyPropertyChanged(BR.timeZone)
        notifyPropertyChanged(BR.formValid)
    }

    fun setReleaseTime(time: DateTime) {
        releaseTime = time
        notifyPropertyChanged(BR.startTime)
        notifyPropertyChanged(BR.formValid)
    }

    fun setTerminalList(ids: List<Int>) {
        terminalIds = ids
        notifyPropertyChanged(BR.terminalCountText)
        notifyPropertyChanged(BR.formValid)
    }

    /**
     * A loaded plan with a name, a release time, terminals and, unless it takes effect at once, an
     * effective time.
     */
    fun isValid(): Boolean = plan != null && planName.isNotBlank() && releaseTime != null &&
        terminalIds.isNotEmpty() && (releaseNow || effectiveTime != null)

    /** The save button of the form. */
    fun savePlan() = save()

    fun save() {
        val current = plan ?: return
        val release = releaseTime
        if (release != null && release.isBeforeNow) {
            toast.value = R.string.KReleaseTimeCannotEarlierThanCurrentTime
            return
        }
        saveInput.value = current.copy(
            releaseName = planName,
            releaseTime = release,
            effectiveTime = if (releaseNow) release else effectiveTime,
            terminalNoList = terminalIds
        )
    }

    /**
     * SUCCESS of planDetail carries the plan; anything else is left to the screen.
     */
    fun onPlanLoaded(resource: Resource<Any>) {
        if (resource.state == NetworkStatus.SUCCESS) {
            (resource.data as? SchedulePlan)?.let { setPlan(it) }
        }
    }
}
