/*
 * Publish states carried as strings in JSON; from returns the constant whose value equals the
 * input, or null when none does.
 */
package com.hikvision.ralrato.obj

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 节目列表发布的状态枚举类
 *
 * publishing - 发布中，
 * success - 发布成功，
 * failed - 发布失败，
 * null - 空,
 * writeSDError - 写SD卡失败，
 * writeUDiskError - 写U盘失败,
 * writeEmmcError - 写Emmc卡失败,
 * storageNotEnough - 存储不足,
 * networkError - 网络错误
 *
 */
@JsonTypeName("publishState")
@Keep
enum class PublishState(@get:JsonValue val value: String) {
    PUBLISHING("publishing"),
    SUCCESS("success"),
    FAILED("failed"),
    NULL("null "),//这两个值末尾带空格
    WRITE_SD_ERROR("writeSDError"),
    WRITE_U_DISK_ERROR("writeUDiskError"),
    WRITE_EMMC_ERROR("writeEmmcError"),
    STORAGE_NOT_ENOUGH("storageNotEnough"),
    NETWORK_ERROR("networkError ");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): PublishState? {
            for (state in values()) {
                if (state.value == s) {
                    return state
                }
            }
            // A null argument matches no value and also ends here with null.
            return null
        }
    }
}
