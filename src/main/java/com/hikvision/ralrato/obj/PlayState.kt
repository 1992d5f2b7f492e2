package com.hikvision.ralrato.obj

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 终端当前节目列表播放状态枚举类
 *
 * hdmi - HDMI，
 * vga - VGA，
 * schedulePlay - 播放节目列表，
 * scheduleStop - 没有节目列表播放，
 * otherApp - 其他APP，
 * faceAttendance - 人脸考勤，
 * screenOff - 屏幕关闭
 */
@JsonTypeName("playState")
@Keep
enum class PlayState(/**
                                     *
                                     * @return 端当前节目列表播放状态枚举类的具体字符串枚举值如下：
                                     * hdmi - HDMI，
                                     * vga - VGA，
                                     * schedulePlay - 播放节目列表，
                                     * scheduleStop - 没有节目列表播放，
                                     * otherApp - 其他APP，
                                     * faceAttendance - 人脸考勤，
                                     * screenOff - 屏幕关闭
                                     */
                          @get:JsonValue val value: String) {
    HDMI("hdmi"),
    VGA("vga"),
    SCHEDULE_PLAY("schedulePlay"),
    SCHEDULE_STOP("scheduleStop"),
    OTHER_APP("otherApp"),
    FACE_ATTENDANCE("faceAttendance"),
    /**
     * The last constant ends with a semicolon because the companion object follows.
     */
    SCREEN_OFF("screenOff");

    companion object {

        /**
         * Builds the enum from its JSON string. Matching is exact, so "HDMI" or " hdmi" is not
         * accepted.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String): PlayState? {
            for (state in PlayState.values()) {
                if (state.value == value) {
                    return state
                }
            }
            // An unknown play state comes back as null, so callers must handle a missing state.
            return null
        }
    }
}
