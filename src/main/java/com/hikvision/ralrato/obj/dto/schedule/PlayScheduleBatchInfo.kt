/*
 * Groups a batch operator type, share, remark and approval values with a list of play schedule
 * ids.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType

/**
 * Every field starts null and NON_NULL writes only those that were set; the ids come out as
 * playScheduleId items inside a PlayScheduleIdList wrapper.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class PlayScheduleBatchInfo(
    var operatorType: BatchInfoOperatorType? = null,
    var shareProperty: ShareProperty? = null,
    var scheduleRemarks: String? = null,
    var approveRemarks: String? = null,
    var approveState: ApproveState? = null,
    @get:JacksonXmlElementWrapper(localName = "PlayScheduleIdList", useWrapping = true)
    @get:JacksonXmlProperty(localName = "playScheduleId")
    var scheduleIdList: MutableList<Int>? = null
)
