/*
 * Lets Jackson read and write an AppWindow's window list under WindowInfoList, with each element
 * wrapped in an object named by its type; toAppWindow and from convert in each direction by
 * copying only that list.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.dto.material.AppWindow
import com.hikvision.ralrato.obj.dto.material.WindowInfo

/**
 * App 窗口属性
 *
 */
@Keep
class AppWindowCompat(

    @JsonProperty("WindowInfoList")
    @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
    var windowInfoList: List<WindowInfo>? = null
) {
    fun toAppWindow(): AppWindow = AppWindow(windowInfoList)

    companion object {
        fun from(window: AppWindow): AppWindowCompat = with(window) {
            AppWindowCompat(windowInfoList)
        }
    }
}
