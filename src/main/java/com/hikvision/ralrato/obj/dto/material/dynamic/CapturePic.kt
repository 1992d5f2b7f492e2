/*
 * Carries capture settings: a background picture, a camera material number, a cancel type and a
 * duration, read and written by Jackson with unknown properties ignored. Unlike Call, it has no
 * NON_NULL rule, so a null cancelType is written out rather than skipped.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 抓拍参数类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class CapturePic {
    /**
     * 背景Id
     */
    @JacksonXmlProperty(localName = "backPicId")
    var backgroundPicId:Int = 0

    /**
     * 摄像头ID
     */
    var ipcMaterialNo:Int = 0

    /**
     * 取消方式
     */
    var cancelType:String? = null

    /**
     * 时长
     */
    var duration:Int = 0

    constructor()

    /**
     * Copies each argument into its field without any check.
     */
    constructor(
        backgroundPicId: Int,
        ipcMaterialNo: Int,
        cancelType: String?,
        duration: Int
    ) {
        this.backgroundPicId = backgroundPicId
        this.ipcMaterialNo = ipcMaterialNo
        this.cancelType = cancelType
        this.duration = duration
    }


}
