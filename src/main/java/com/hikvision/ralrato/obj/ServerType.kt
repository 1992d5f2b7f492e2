/*
 * Storage server kinds, written as their value strings and parsed by from, which throws on
 * anything it does not know.
 */
package com.hikvision.ralrato.obj

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

@JsonTypeName("serverType")
@Keep
enum class ServerType(@get:JsonValue val value: String) {
    CLOUDSTORAGE("cloudStorage"),
    ALIOSS("alioss"),
    MINIO("minio");


    companion object {
        /**
         * 根据服务器值得到服务器枚举
         *
         * @param s
         * @return 返回找到的服务器枚举
         */
        @JvmStatic
        @JsonCreator
        fun from(s: String?): ServerType {
            for (type in ServerType.values()) {
                if (type.value == s) {
                    return type
                }
            }

            throw IllegalArgumentException("unknown value '$s' for ServiceType")
        }
    }

}
