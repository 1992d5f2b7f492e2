/*
 * Builds the navigation requests that leave the main screen, for the Navigation component. Each
 * destination that takes arguments has a private data class implementing NavDirections: its
 * actionId returns a fixed action resource, and its arguments getter packs the fields into a new
 * Bundle under fixed string keys on every read. Destinations without arguments use
 * ActionOnlyNavDirections, which carry only the action id and an empty bundle. The constructor and
 * all data classes are private, so callers reach every direction through the companion's factory
 * functions. The receiving screens must read the same keys with the same types that these getters
 * write.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.databinding.NavGraphDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.obj.vo.terminal.TimePlanDayVo
import com.hikvision.ralrato.obj.vo.terminal.TimePlanWeekVo
import java.io.Serializable

/**
 * The private constructor means no instance is ever created; the class serves only as a namespace
 * for its companion.
 */
class MainFragmentDirections private constructor() {
  private data class TerminalDetailAction(
    val id: Int,
    val terminalType: TerminalType,
    val serialNo: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_terminalDetailFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so changing a returned bundle does not affect later
        // reads of the same action.
        var result = Bundle()
        result.putInt("id", this.id)
        // The check runs on the declared class, not the value, so every call takes the same
        // branch. A type that implements both interfaces goes in as Parcelable. A Kotlin enum is
        // Serializable, so it lands in the second branch unless it also implements Parcelable. If
        // neither interface matches, every read of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(TerminalType::class.java)) {
          result.putParcelable("terminalType", this.terminalType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalType::class.java)) {
          result.putSerializable("terminalType", this.terminalType as Serializable)
        } else {
          throw UnsupportedOperationException(TerminalType::class.java.name + " " + "must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("serialNo", this.serialNo)
        return result
      }

    /**
     * Overrides the data-class default so logs show the action's name instead of the private class
     * name.
     */
    override fun toString(): String =
      "ActionMainFragmentToTerminalDetailFragment(id=$id, terminalType=$terminalType, serialNo=$serialNo)"
  }

  /**
   * Both Long times are stored unchanged under their own keys; no unit conversion or range check
   * happens here.
   */
  private data class PlanDetailAction(
    val planId: Int,
    val scheduleName: String,
    val takeEffectTime: Long,
    val releaseTime: Long,
    val releaseType: ReleaseInfoType
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_planDetailFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putInt("planId", this.planId)
        result.putString("scheduleName", this.scheduleName)
        result.putLong("takeEffectTime", this.takeEffectTime)
        result.putLong("releaseTime", this.releaseTime)
        // releaseType is chosen between Parcelable and Serializable in the same way as
        // terminalType, so a type that matches neither makes this getter throw after the four
        // plain values are already written.
        if (Parcelable::class.java.isAssignableFrom(ReleaseInfoType::class.java)) {
          result.putParcelable("releaseType", this.releaseType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReleaseInfoType::class.java)) {
          result.putSerializable("releaseType", this.releaseType as Serializable)
        } else {
          throw UnsupportedOperationException(ReleaseInfoType::class.java.name + " " + "must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToPlanDetailFragment(planId=$planId, scheduleName=$scheduleName, takeEffectTime=$takeEffectTime, releaseTime=$releaseTime, releaseType=$releaseType)"
  }

  /**
   * The type travels as a raw String, so the receiving screen must accept whatever text the caller
   * passes.
   */
  private data class ReleaseAction(
    val programId: Int,
    val programName: String,
    val type: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_releaseFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putInt("programId", this.programId)
        result.putString("programName", this.programName)
        result.putString("type", this.type)
        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToReleaseFragment(programId=$programId, programName=$programName, type=$type)"
  }

  /**
   * For example, editReleasePlanAction(42) yields a bundle holding only planId = 42 under the
   * editReleasePlanFragment action.
   */
  private data class EditReleasePlanAction(
      val planId: Int
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_editReleasePlanFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putInt("planId", this.planId)

        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToEditReleasePlanFragment(planId=$planId)"
  }

  private data class ReleaseScheduleAction(
    val scheduleId: Int,
    val scheduleName: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_releaseScheduleFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putInt("scheduleId", this.scheduleId)
        result.putString("scheduleName", this.scheduleName)
        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToReleaseScheduleFragment(scheduleId=$scheduleId, scheduleName=$scheduleName)"
  }

  /**
   * The two screen program numbers are plain Ints with no check; the receiver alone decides what
   * any value means.
   */
  private data class EditAction(
    val id: Int,
    val firstScreenProgramNo: Int,
    val secondScreenProgramNo: Int,
    val programType: String,
    val programName: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_editFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putInt("id", this.id)
        result.putInt("firstScreenProgramNo", this.firstScreenProgramNo)
        result.putInt("secondScreenProgramNo", this.secondScreenProgramNo)
        result.putString("programType", this.programType)
        result.putString("programName", this.programName)
        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToEditFragment(id=$id, firstScreenProgramNo=$firstScreenProgramNo, secondScreenProgramNo=$secondScreenProgramNo, programType=$programType, programName=$programName)"
  }

  /**
   * Its action id has no mainFragment prefix, like the one used by multiOperateScheduleAction, so
   * the navigation graph must define this id as an action the main fragment can use.
   */
  private data class ScheduleEditAction(
    val id: Int
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_to_scheduleEditFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putInt("id", this.id)
        return result
      }

    override fun toString(): String =
      "ActionToScheduleEditFragment(id=$id)"
  }

  /**
   * Three object fields each pass through the Parcelable-or-Serializable check in order; if any
   * check fails, the getter throws partway and the partial bundle is discarded.
   */
  private data class TimePlanContentAction(
    val timePlanDayList: TimePlanDayVo,
    val timePlanWeekList: TimePlanWeekVo,
    val planType: TimePlanType,
    val isVolumePlan: Boolean
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_timePlanContentFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TimePlanDayVo::class.java)) {
          result.putParcelable("timePlanDayList", this.timePlanDayList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePlanDayVo::class.java)) {
          result.putSerializable("timePlanDayList", this.timePlanDayList as Serializable)
        } else {
          throw UnsupportedOperationException(TimePlanDayVo::class.java.name + " " + "must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(TimePlanWeekVo::class.java)) {
          result.putParcelable("timePlanWeekList", this.timePlanWeekList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePlanWeekVo::class.java)) {
          result.putSerializable("timePlanWeekList", this.timePlanWeekList as Serializable)
        } else {
          throw UnsupportedOperationException(TimePlanWeekVo::class.java.name + " " + "must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(TimePlanType::class.java)) {
          result.putParcelable("planType", this.planType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TimePlanType::class.java)) {
          result.putSerializable("planType", this.planType as Serializable)
        } else {
          throw UnsupportedOperationException(TimePlanType::class.java.name + " " + "must implement Parcelable or Serializable or must be an Enum.")
        }

        // The Boolean is written last, after all three object checks have passed.
        result.putBoolean("isVolumePlan", this.isVolumePlan)
        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToTimePlanContentFragment(timePlanDayList=$timePlanDayList, timePlanWeekList=$timePlanWeekList, planType=$planType, isVolumePlan=$isVolumePlan)"
  }

  /**
   * The serial number goes in as a String, and the Wi-Fi info object passes through the same
   * interface check as the other object arguments.
   */
  private data class LocalTerminalListAction(
    val serialNo: String,
    val wiFiInfo: WiFiInfo
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_mainFragment_to_localTerminalListFragment

    override val arguments: Bundle
      get() {
        var result = Bundle()
        result.putString("serialNo", this.serialNo)
        if (Parcelable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
          result.putParcelable("wiFiInfo", this.wiFiInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
          result.putSerializable("wiFiInfo", this.wiFiInfo as Serializable)
        } else {
          throw UnsupportedOperationException(WiFiInfo::class.java.name + " " + "must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }

    override fun toString(): String =
      "ActionMainFragmentToLocalTerminalListFragment(serialNo=$serialNo, wiFiInfo=$wiFiInfo)"
  }

  /**
   * Named companion, so callers write MainFragmentDirections.terminalDetailAction(...) directly.
   * Each factory returns a new object; data-class equality makes two calls with equal arguments
   * compare equal.
   */
  companion object NavigationActions {
    /**
     * Delegates to the graph-wide login action from NavGraphDirections, which differs from
     * loginAction below: that one uses the main fragment's own action id.
     */
    fun defaultAction(): NavDirections = NavGraphDirections.loginAction()

    fun terminalDetailAction(id: Int, terminalType: TerminalType, serialNo: String): NavDirections = TerminalDetailAction(id, terminalType, serialNo)

    fun planDetailAction(planId: Int, scheduleName: String, takeEffectTime: Long, releaseTime: Long, releaseType: ReleaseInfoType): NavDirections = PlanDetailAction(planId, scheduleName, takeEffectTime, releaseTime, releaseType)

    fun releaseAction(programId: Int, programName: String, type: String): NavDirections = ReleaseAction(programId, programName, type)

    /**
     * Factories of this form pass no arguments, so their destinations must not require any.
     */
    fun releasePlanMultiAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_releasePlanMultiFragment)

    fun editReleasePlanAction(planId: Int): NavDirections = EditReleasePlanAction(planId)

    fun releaseScheduleAction(scheduleId: Int, scheduleName: String): NavDirections = ReleaseScheduleAction(scheduleId, scheduleName)

    fun editAction(id: Int, firstScreenProgramNo: Int, secondScreenProgramNo: Int, programType: String, programName: String): NavDirections = EditAction(id, firstScreenProgramNo, secondScreenProgramNo, programType, programName)

    fun scheduleEditAction(id: Int): NavDirections = ScheduleEditAction(id)

    fun timePlanContentAction(timePlanDayList: TimePlanDayVo, timePlanWeekList: TimePlanWeekVo, planType: TimePlanType, isVolumePlan: Boolean): NavDirections = TimePlanContentAction(timePlanDayList, timePlanWeekList, planType, isVolumePlan)

    fun scanTerminalAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_scanTerminalFragment)

    fun terminalSearchAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_terminalSearchFragment)

    fun localTerminalListAction(serialNo: String, wiFiInfo: WiFiInfo): NavDirections = LocalTerminalListAction(serialNo, wiFiInfo)

    fun multiOperateScheduleAction(): NavDirections = ActionOnlyNavDirections(R.id.action_to_multiOperateScheduleFragment)

    fun programSearchAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_programSearchFragment)

    fun aboutAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_aboutFragment)

    fun cacheAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_cacheFragment)

    fun helpManualAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_helpManualFragment)

    fun multiOperateAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_multiOperateFragment)

    fun postMessageAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_postMessageFragment)

    fun searchScheduleAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_searchScheduleFragment)

    fun loginAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_loginFragment)

    fun noviceGuideAction(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_noviceGuideFragment)
  }
}
