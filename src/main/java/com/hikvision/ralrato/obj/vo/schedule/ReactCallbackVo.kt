/*
 * Carries a schedule's name, description, screen type and two integer codes, and exposes those
 * codes as enums through computed properties. scheduleType and shareProperty store nothing
 * themselves. Reading one converts playType or shareType through the companion functions, and
 * writing one converts back, so the ints are the only state.
 */
package com.hikvision.ralrato.obj.vo.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ReactCallbackVo {
    var playType = 0 // 播放计划类型 0 循环表计划 1 每天计划 2 每周计划
    var shareType = 0 // 分享类型 0 公共计划 1 私有计划
    var scheduleName = "" // 计划名称
    var scheduleDes = "" // 计划描述
    /**
     * The getter throws for any playType outside 0 to 2, for example a playType of 3 set directly.
     */
    var scheduleType : ScheduleType
        get() = intToScheduleType(playType)
        set(value) {
            playType = scheduleTypeToInt(value)
        }
    /**
     * Independent of playType and shareType; it defaults to Landscape.
     */
    var screenSize : ScheduleScreenType = ScheduleScreenType.Landscape // 屏幕类型 0 横屏 1 竖屏

    var shareProperty : ShareProperty
        get() = intToShareProperty(shareType)
        set(value) {
            shareType = sharePropertyToInt(value)
        }


    companion object {
        /**
         * Only LOOP, DAILY and WEEKLY have a number; any other type throws, as intToScheduleType
         * does for an unknown number.
         */
        fun scheduleTypeToInt(scheduleType: ScheduleType) : Int{
            return when(scheduleType) {
                ScheduleType.LOOP -> 0
                ScheduleType.DAILY -> 1
                ScheduleType.WEEKLY -> 2
                else -> throw NullPointerException()
            }
        }

        fun intToScheduleType(playType :Int) : ScheduleType {
            return when(playType) {
                0 -> ScheduleType.LOOP
                1 -> ScheduleType.DAILY
                2 -> ScheduleType.WEEKLY
                else -> throw NullPointerException()
            }
        }

        fun sharePropertyToInt(shareProperty: ShareProperty):Int {
            return when(shareProperty) {
                ShareProperty.PUBLIC -> 0
                ShareProperty.PRIVATE -> 1
                else -> throw NullPointerException()
            }
        }

        /**
         * Unlike the other converters, this one never throws: only 0 maps to PUBLIC, and every
         * other value, such as 1, 5 or -1, maps to PRIVATE.
         */
        fun intToShareProperty(shareType:Int): ShareProperty {
            return if(shareType == 0) ShareProperty.PUBLIC else ShareProperty.PRIVATE
        }
    }
}
