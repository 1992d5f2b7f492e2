/*
 * Converts between the Program model and its JSON form. Jackson reads and writes ProgramCompat,
 * leaving out null fields and putting resolution, double-side data and the page list under
 * capitalized keys. Each page in the list is wrapped in an object named by its type. toProgram
 * turns a parsed instance into a Program and fills defaults for missing values, while from builds
 * an instance from a Program for writing. Pages are converted through PageCompat in both
 * directions.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.deserializer.NO_DATE
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import org.joda.time.DateTime

/**
 * 节目json对象
 */
@Keep
@JsonRootName("Program")
@JsonTypeName("Program")
// 序列化时忽略 null 字段
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ProgramCompat(

    // 节目 编号
    val id: Int,

    // 节目 名称
    var programName: String?,

    // 节目 描述
    val programRemarks: String?,

    // 节目 共享属性
    val shareProperty: ShareProperty?,

    // 节目 审核状态
    val approveState: ApproveState?,

    // 节目 审核批注
    val approveRemarks: String?,

    val applicationType: String? = null,

    @JsonProperty("Resolution")
    // 节目分辨率
    val resolution: ProgramResolution?,

    // 节目 组织编号
    val orgNo: Int,

    // 节目时长
    val modeTime: DateTime?,

    // 节目类型
    val programType: String?,

    val coordinateType: String?,

    val screenType: String?,

    // 节目 双面信息
    @JsonProperty("DoubleSideProgram")
    var doubleSideProgram: DoubleSideProgram? = null,

    // 节目 页列表
    @JsonProperty("PageList")
    @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use=JsonTypeInfo.Id.NAME)
    var pageList: List<PageCompat>? = null

) {

    /**
     * Sets id and orgNo to 0 and every other property to null, with doubleSideProgram and pageList
     * taking their null defaults, so an empty instance can be built without arguments.
     */
    constructor() : this(0, null, null,  null, null, null, null, null, 0, null, null, null, null)

    /**
     * Lists all fifteen properties in declaration order, nested page and double-side objects
     * included.
     */
    override fun toString(): String {
        return "ProgramCompat(id=$id, programName=$programName, programRemarks=$programRemarks, shareProperty=$shareProperty, approveState=$approveState, approveRemarks=$approveRemarks, applicationType=$applicationType, resolution=$resolution, orgNo=$orgNo, modeTime=$modeTime, programType=$programType, coordinateType=$coordinateType, screenType=$screenType, doubleSideProgram=$doubleSideProgram, pageList=$pageList)"
    }

    /**
     * Swaps missing values for defaults before handing data to Program: a null modeTime becomes
     * NO_DATE, null programType and coordinateType become empty strings, and a null pageList
     * becomes an empty list, while screenType and doubleSideProgram pass through unchanged.
     */
    fun toProgram() : Program {
        val p =  Program(id, programName, programRemarks,
                shareProperty, approveState, approveRemarks,applicationType, resolution, orgNo, modeTime ?: NO_DATE)
        p.programType = programType ?: ""
        p.coordinateType = coordinateType ?: ""
        p.screenType = screenType
        p.doubleSideProgram = doubleSideProgram ?: null

        //pagecompat转page
        p.pageList = pageList?.map { it.toPage() } ?: emptyList()

        return p
    }

    companion object {
        /**
         * Copies each Program field one for one into the matching constructor slot; modeTime is
         * taken as it is, so a NO_DATE set by toProgram is carried back rather than turned into
         * null.
         */
        fun from(p: Program) : ProgramCompat {
            return ProgramCompat(
                    p.id,
                    p.programName,
                    p.programRemarks,

                    p.shareProperty,

                    p.approveState,
                    p.approveRemarks,
                    p.applicationType,

                    p.resolution,
                    p.orgNo,
                    p.modeTime,

                    p.programType,

                    p.coordinateType,
                    p .screenType,

                    p.doubleSideProgram,

                    p.pageList.map {
                        // The page list is always mapped, so pageList is never null here and an
                        // empty list is written as an empty array instead of being dropped by
                        // NON_NULL.
                        PageCompat.from(it)
                    }
            )
        }
    }

}
