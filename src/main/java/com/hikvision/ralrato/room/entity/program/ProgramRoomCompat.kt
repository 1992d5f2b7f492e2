/*
 * Holds a program in stored form and converts it to and from Program. Ten values travel through
 * the constructor, while programType, coordinateType and pageList are body properties set inside
 * an also block right after construction. A new field must therefore be handled in the matching
 * one of these two places on both sides. Pages are converted one by one through PageRoom.fromPage
 * and toPage. Unlike PlayItemRoom this is not a data class, so equality is by reference, and
 * Jackson reads and writes resolution under the name Resolution.
 */
package com.hikvision.ralrato.room.entity.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import org.joda.time.DateTime

/**
 * 节目
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ProgramRoomCompat(
        /**
         * 节目编号
         */
        val id: Int,

        /**
         * 节目名称
         */
        var programName: String?,

        /**
         * 节目备注
         */
        val programRemarks: String?,

        /**
         * 共享属性
         */
        val shareProperty: ShareProperty?,

        /**
         * 审批状态
         */
        val approveState: ApproveState?,

        /**
         * 审批备注
         */
        val approveRemarks: String?,

        /**
         * 申请类型
         */
        val applicationType: String? = null,

        /**
         * 分辨率
         */
        @JsonProperty("Resolution")
        val resolution: ProgramResolution?,

        /**
         * 组织机构编号
         */
        val orgNo: Int,

        /**
         * 节目操作时间
         */
        var modeTime: DateTime?,
) {
    companion object {
        /**
         * 将 [Program] 转为 [ProgramRoomCompat]
         */
        fun fromProgram(program: Program): ProgramRoomCompat {
            // An id of -1 is stored as 0 and toProgram does not restore it, so a Program with id
            // -1 comes back with id 0; any other id, such as 5, passes through unchanged.
            return ProgramRoomCompat(
                    // id 为 -1 时存为 0
                    if (program.id == -1) 0 else program.id,
                    program.programName,
                    program.programRemarks,
                    program.shareProperty,
                    program.approveState,
                    program.approveRemarks,
                    program.applicationType,
                    program.resolution,
                    program.orgNo,
                    program.modeTime
            ).also { compat ->
                compat.programType = program.programType
                // These assignments replace the touch and uniformCoordinate defaults, so a null
                // from Program stays null here.
                compat.coordinateType = program.coordinateType
                // map builds a new list of the same length and order; an empty pageList gives an
                // empty one.
                compat.pageList = program.pageList.map { page: Page -> PageRoom.fromPage(page) }
            }
        }
    }

    fun toProgram(): Program {
        return Program(
                this.id,
                this.programName,
                this.programRemarks,
                this.shareProperty,
                this.approveState,
                this.approveRemarks,
                this.applicationType,
                this.resolution,
                this.orgNo,
                this.modeTime
        ).also { program ->
            program.programType = this.programType
            // Body values are copied after Program is built, since the constructor call above does
            // not take them.
            program.coordinateType = this.coordinateType
            program.pageList = this.pageList.map { it.toPage() }
        }
    }


    /**
     * 节目类型，默认为touch
     */
    var programType: String? = "touch"

    /**
     * 坐标表示方式，默认是uniformCoordinate
     */
    var coordinateType: String? = "uniformCoordinate"

    /**
     * 节目页
     */
    var pageList: List<PageRoom> = emptyList()
}
