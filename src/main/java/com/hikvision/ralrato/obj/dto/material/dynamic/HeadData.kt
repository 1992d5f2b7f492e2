/*
 * Describes one table header cell as an id and its text, and serves as the element type of
 * Call.headDataList, which is written in XML under HeadData. Null text is dropped on write, and
 * @JsonTypeName gives HeadData as the logical type name.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * 表头
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("HeadData")
@Keep
class HeadData {
    /**
     * 表头id
     */
    var id:Int = 0

    /**
     * 表头内容
     */
    var data:String? = null

    constructor()

    constructor(id: Int,data: String?) {
        this.id = id
        this.data = data
    }


}
