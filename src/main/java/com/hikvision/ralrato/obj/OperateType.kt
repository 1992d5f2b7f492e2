/*
 * Device operation commands that Jackson writes as their value strings and reads back through
 * from, which throws on unknown input.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class OperateType(@get:JsonValue val value: String) {

    START_PLAY("startPlay"),
    STOP_PLAY("stopPlay"),
    INSERT("insert"),
    STOP_INSERT("stopInsert"),
    POWER_ON("powerOn"),
    POWER_OFF("powerOff"),
    REBOOT("reboot"),
    RESTORE_CONFIG("restoreConfig"),
    PLAN_CTRL("planCtrl"),
    CANCEL_INSERT("cancelInsert"),
    PUBLISH_STATE_SHOW("publishStateShow"),
    /**
     * The value of NONE is "None" with a capital N, so "none" does not match it.
     */
    NONE("None"),
    PUBLISH_STATE_HIDE("publishStateHide");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(value: String?): OperateType {
            // A null input throws as well.
            return values().find { it.value == value } ?:
                    throw IllegalArgumentException("unknown value $value for OperateType")
        }
    }

}
