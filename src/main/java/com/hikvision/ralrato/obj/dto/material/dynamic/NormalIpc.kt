/*
 * Holds connection settings for an ordinary camera stream: address, port, channel, credentials,
 * transport and stream type, plus an iv and secretKey pair. It is nested in RealStream under the
 * element name NormalIpc. Null fields are left out on write, and password uses the XML name
 * passWord.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.IpAddress

/**
 * 普通摄像头设备参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class NormalIpc {
    /**
     * IP地址
     */
    @JacksonXmlProperty(localName = "IpAddress")
    var ipAddress: IpAddress? = null

    /**
     * 端口号
     */
    var portNo:Int = 0

    /**
     * 通道号
     */
    var channelNo:Int = 0

    /**
     * 账号
     */
    var userName:String? = null

    /**
     * 密码
     */
    @JacksonXmlProperty(localName = "passWord")
    var password:String? = null

    /**
     * 传输协议类型
     */
    var transmitProtocol:String? = null

    /**
     * 流类型
     */
    var streamType:String? = null

    /**
     * 初始化向量
     */
    var iv:String? = null

    /**
     * 密钥
     */
    var secretKey:String? = null

    /**
     * Leaves the port and channel at zero and every reference field null.
     */
    constructor()

    /**
     * userName and password default to null, but they come before parameters that have no
     * defaults. A caller who skips them must therefore pass the later arguments by name.
     */
    constructor(
        ipAddress: IpAddress?,
        portNo: Int,
        channelNo: Int,
        userName: String? = null,
        password: String? = null,
        transmitProtocol: String?,
        streamType: String?,
        iv: String?,
        secretKey: String?
    ) {
        this.ipAddress = ipAddress
        this.portNo = portNo
        this.channelNo = channelNo
        this.userName = userName
        this.password = password
        this.transmitProtocol = transmitProtocol
        this.streamType = streamType
        this.iv = iv
        this.secretKey = secretKey
    }


}
