/*
 * Holds only the background picture id of a dynamic picture. Both the JSON name and the XML name
 * are set to backPicId, so either format reads and writes that name instead of backgroundPicId.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 动态图片结构体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class DynamicPic {
    /**
     * 背景Id
     */
    @JsonProperty("backPicId")
    @JacksonXmlProperty(localName = "backPicId")
    var backgroundPicId:Int = 0

    /**
     * Leaves the id at zero for Jackson to fill.
     */
    constructor()

    constructor(backgroundPicId: Int) {
        this.backgroundPicId = backgroundPicId
    }


}
