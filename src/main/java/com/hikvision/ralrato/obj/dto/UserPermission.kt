package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 用户权限
 * @property isMaterialReviewEnabled 审核素材
 * @property isProgramReviewEnabled 审批节目
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserPermission(

        @field:JsonProperty("materialReview")
        var isMaterialReviewEnabled: Boolean = false,

        @field:JsonProperty("programReview")
        var isProgramReviewEnabled: Boolean = false,

        // 上传素材
        @field:JsonProperty("uploadMaterial")
        var isUploadMaterialEnabled: Boolean = false,

        // 新建、编辑节目
        @field:JsonProperty("addProgram")
        var isEditProgramEnabled: Boolean = false,

        // 编辑节目单、节目单排期
        @field:JsonProperty("addSchedule")
        var isEditScheduleEnabled: Boolean = false,

        @field:JsonProperty("programPlay")
        val isProgramPlayEnabled: Boolean = true,

        // 终端管理
        @field:JsonProperty("terminalMgr")
        val isTerminalManagerEnabled: Boolean = false,

        // 素材替换
        @field:JsonProperty("materialReplace")
        var isMaterialReplaceEnabled: Boolean = true,

        // 节目单下发
        @field:JsonProperty("scheduleRelease")
        val isScheduleReleaseEnabled: Boolean = true,

        // 审核节目单
        @field:JsonProperty("scheduleReview")
        var isScheduleReviewEnabled: Boolean = false,

        var isDeviceReviewEnabled: Boolean = true,

        // 新建、编辑终端
        @field:JsonProperty("addTerminal")
        var isEditTerminalEnabled: Boolean = true,

        @field:JsonProperty("insertMessage")
        var isInsertMessageEnabled: Boolean = false,

)
