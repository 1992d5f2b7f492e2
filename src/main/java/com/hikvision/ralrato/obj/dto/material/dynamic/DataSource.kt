/*
 * Names the material that a dynamic item draws data from, by its number, and ignores unknown
 * properties on read.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 数据源
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class DataSource {
    /**
     * 素材ID
     */
    var materialNo:Int = 0

    constructor()

    constructor(materialNo: Int) {
        this.materialNo = materialNo
    }


}
