/*
 * Reports user actions on programmes, schedules, presentations and terminals (delete, clear, power
 * on and off, restart, play and insert control) as analytics events through MobclickAgent. Each
 * method sends one fixed event identifier with the Application given at construction as context.
 * The methods share no state and may be called in any order, from wherever the action happens.
 */
package app.analytics

import android.app.Application
import com.umeng.analytics.MobclickAgent

/**
 * The Application, not an Activity, is the event context, so one tracker can live as long as the
 * process without keeping any screen in memory.
 */
class AnalyticsTracker(val application: Application) {

    fun trackProgrammeSift(info: Map<String, Any>) {
        MobclickAgent.onEvent(application, "PROGRAMME_SIFT")
    }

    fun trackScheduleDelete(size: Int) {
        MobclickAgent.onEvent(application, "SCHEDULE_DELETE");
    }

    fun trackTerminalDelete(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_DELETE");
    }

    fun trackPresentDeleteHistory(size: Int) {
        MobclickAgent.onEvent(application, "PRESENT_DELETE_HISTORY");
    }

    fun trackProgrammeCheck(size: Int) {
        MobclickAgent.onEvent(application, "PROGRAMME_CHECK");
    }

    fun trackTerminalClear(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_CLEAR");
    }

    fun trackTerminalPowerOff(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_POWEROFF");
    }

    fun trackTerminalPowerOn(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_POWERON");

    }

    fun trackTerminalRestart(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_RESTART");

    }

    fun trackTerminalStartPlay(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_START_PLAY");

    }

    fun trackTerminalStopInsert(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_STOP_INSERT");

    }

    fun trackTerminalStopPlay(size: Int) {
        MobclickAgent.onEvent(application, "TERMINAL_STOP_PLAY");

    }

    fun trackProgrammeAdd() {
        MobclickAgent.onEvent(application, "PROGRAMME_ADD");
    }

    fun trackProgrammeDelete(size: Int) {
        MobclickAgent.onEvent(application, "PROGRAMME_DELETE");

    }

    fun trackProgrammeEdit() {
        MobclickAgent.onEvent(application, "PROGRAMME_EDIT");
    }

    fun trackPresentCancel() {
        MobclickAgent.onEvent(application, "PRESENT_CANCEL");
    }

    fun trackScheduleCheck() {
        MobclickAgent.onEvent(application, "SCHEDULE_CHECK");
    }
}
