/*
 * Builds the body for adding one terminal by network address. The outer request carries numeric
 * type, protocol and mode codes plus three optional nested objects, and Jackson maps each nested
 * class to its own JSON object under its JsonProperty key. When the mapper wraps root values, the
 * whole body is nested under the AddDevicesRequest key. Every value is fixed at construction
 * except the password, which can still be reassigned before serialization.
 */
package com.hikvision.ralrato.obj.dto.hcp.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * 添加设备请求
 */
@Keep
@JsonRootName("AddDevicesRequest")
class AddDeviceRequest(
    /**
     * 终端类型
     */
    @JsonProperty("DeviceType") val deviceType: Int,

    /**
     * 通讯协议
     */
    @JsonProperty("DeviceProtocol") val deviceProtocol: Int,

    /**
     * 添加方式
     */
    @JsonProperty("AddMode") val addMode: Int,

    /**
     * **AddMode=5**, 通过单台添加设备
     */
    @JsonProperty("SingleDevice") val singleDevice: SingleDevice?,

    /**
     * 设备的时区信息
     */
    @JsonProperty("TimeZoneInfo") val timeZoneInfo: TimeZoneInfo?,

    /**
     * 设备自动导入到指定的区域下
     */
    @JsonProperty("ExportToArea") val exportToArea: ExportToArea?,
) {

    /**
     * 单台添加
     */
    @Keep
    class SingleDevice(
        @JsonProperty("ByOffline") val byOffline: Int,

        /**
         * 通过ip添加设备的字段列表
         */
        @JsonProperty("AddByAddress") val addByAddress: AddByAddress?,

        /**
         * 当前新增的机器终端显示的名称，终端的别名
         */
        @JsonProperty("Alias") val terminalName: String?,
    )

    /**
     * Address and Port say where the device is reached, and UserName and Password are the
     * credentials for it; password is the only var in this request, so it can be replaced after
     * the request is built.
     */
    class AddByAddress(
        @JsonProperty("Address") val address: String?,
        @JsonProperty("Port") val port: Int,
        @JsonProperty("UserName") val userName: String?,
        @JsonProperty("Password") var password: String?,
        @JsonProperty("PasswordStrength") val passwordStrength: Int,
    )

    class TimeZoneInfo(
        @JsonProperty("ID") val id: Int,
        @JsonProperty("AutoApply") val autoApply: Int,
    )

    class ExportToArea(
        @JsonProperty("AreaID") val areaId: Int,
        @JsonProperty("AutoExportToArea") val autoExportToArea: Int,
        @JsonProperty("PartExportToArea") val partExportToArea: Int,
    )
}
