/*
 * Holds the parameters of a call-list table material and maps them to and from JSON and XML
 * through Jackson annotations. Unknown incoming properties are ignored, and null fields are left
 * out on write. In XML the two lists are wrapped: a HeadDataList element holds HeadData children
 * and an ItemStyleList element holds ItemStyle children. backgroundPicId is written under the XML
 * name backPicId.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.AlignType

/**
 * 呼叫列表参数类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class Call {
    /**
     * 表格行数
     */
    var tableRow:Int = 0

    /**
     * 表格列数
     */
    var tableColumn:Int = 0

    /**
     * 表格方向
     */
    var tableDirection:String? = null

    /**
     * 表格格式
     */
    var tableType:String? = null

    /**
     * 背景Id
     */
    @JacksonXmlProperty(localName = "backPicId")
    var backgroundPicId:Int = 0

    /**
     * 内容对齐类型
     */
    var alignType: AlignType? = null

    /**
     * 刷新方向
     */
    var refreshDirection: RefreshDirection? = null

    /**
     * 表头列表
     */
    @JacksonXmlElementWrapper(localName = "HeadDataList", useWrapping = true)
    @JacksonXmlProperty(localName = "HeadData")
    var headDataList:List<HeadData>? = null

    /**
     * 表项字段列表
     */
    @JacksonXmlElementWrapper(localName = "ItemStyleList", useWrapping = true)
    @JacksonXmlProperty(localName = "ItemStyle")
    var itemStyleList:List<ItemStyle>? = null

    /**
     * Leaves every field at its default, zero or null, so Jackson has an instance to fill.
     */
    constructor()

    /**
     * Sets all nine fields at once. The lists are stored by reference as passed, and the row and
     * column counts are not checked against them.
     */
    constructor(
        tableRow: Int,
        tableColumn: Int,
        tableDirection: String?,
        tableType: String?,
        backgroundPicId: Int,
        alignType: AlignType?,
        refreshDirection: RefreshDirection?,
        headDataList: List<HeadData>?,
        itemStyleList: List<ItemStyle>?
    ) {
        this.tableRow = tableRow
        this.tableColumn = tableColumn
        this.tableDirection = tableDirection
        this.tableType = tableType
        this.backgroundPicId = backgroundPicId
        this.alignType = alignType
        this.refreshDirection = refreshDirection
        this.headDataList = headDataList
        this.itemStyleList = itemStyleList
    }


}
