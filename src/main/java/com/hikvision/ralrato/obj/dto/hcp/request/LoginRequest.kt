/*
 * Builds the login body: user name, password and its type, an optional verification code and mark,
 * the login and client addresses, and client identifiers. Jackson writes each property under its
 * JsonProperty key, and BoolToIntSerializer handles the remember flag. When the mapper wraps root
 * values, the body is nested under LoginRequest.
 */
package com.hikvision.ralrato.obj.dto.hcp.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.hikvision.ralrato.obj.deserializer.BoolToIntSerializer

/**
 * Kotlin evaluates default values left to right, so clientGuid and clientHardwareCode copy
 * conditionCode unless they are passed, even when it is null. For example, conditionCode "abc"
 * with both omitted writes "abc" under all three keys. AppType and ClientVer fall back to fixed
 * strings. As a data class, equality and copy() cover every field.
 */
@JsonRootName("LoginRequest")
data class LoginRequest(
    /**
     * userName
     *
     * 登录用户名
     */
    @JsonProperty("UserName") val userName: String?,

    /**
     * Password
     *
     * 登录密码
     */
    @JsonProperty("Password") val password: String?,

    /**
     * passwordType
     *
     * 密码类型
     */
    @JsonProperty("PasswordType") val passwordType: Int,

    /**
     * rememberPassword
     *
     * 是否记住密码，序列化为整数
     */
    @JsonProperty("RememberPassword")
    @JsonSerialize(using = BoolToIntSerializer::class)
    val rememberPassword: Boolean,

    /**
     * verifyCode
     *
     * 校验码
     */
    @JsonProperty("VerificationCode") val verifyCode: String?,

    /**
     * verifyMark
     *
     * 校验标识
     */
    @JsonProperty("VerificationMark") val verifyMark: String?,

    /**
     * loginAddress
     *
     * 登录地址
     */
    @JsonProperty("LoginAddress") val loginAddress: String?,

    /**
     * loginMode
     *
     * 登录模式
     */
    @JsonProperty("LoginModel") val loginMode: Int,

    /**
     * clientAddress
     *
     * 客户端地址
     */
    @JsonProperty("ClientAddress") val clientAddress: String?,

    /**
     * conditionCode
     *
     * 同时作为 clientGuid 与 clientHardwareCode 的默认值
     */
    @JsonProperty("ConditionCode") val conditionCode: String?,

    /**
     * clientGuid
     *
     * 客户端设备唯一标识码
     */
    @JsonProperty("ClientGuid") val clientGuid: String? = conditionCode,

    /**
     * hardwareCode
     *
     * 客户端硬件标识
     */
    @JsonProperty("ClientHardwareCode") val clientHardwareCode: String? = conditionCode,

    /**
     * appType
     *
     * App所属的业务系统类型
     */
    @JsonProperty("AppType") val appType: String? = "FocSign Mobile",

    /**
     * clientVer
     *
     * 客户端版本号
     */
    @JsonProperty("ClientVer") val clientVer: String? = "2.0.0.0",
)
