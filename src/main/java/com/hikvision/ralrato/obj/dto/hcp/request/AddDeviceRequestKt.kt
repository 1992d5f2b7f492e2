/*
 * Gives a shortcut that builds an AddDeviceRequest for adding a single device by address; the
 * JvmName makes Java callers reach it through the class AddDeviceRequestKt.
 */
@file:JvmName("AddDeviceRequestKt")

package com.hikvision.ralrato.obj.dto.hcp.request

/**
 * Only the address, port, credentials and alias vary; every other field takes the fixed values
 * below, with addMode 5 selecting the SingleDevice branch noted on that field.
 */
fun AddDeviceRequest(
    address: String?,
    port: Int,
    userName: String?,
    password: String?,
    terminalName: String?,
) = AddDeviceRequest(
    deviceType = 2012,
    deviceProtocol = 1,
    addMode = 5,
    singleDevice = AddDeviceRequest.SingleDevice(
        byOffline = 0,
        addByAddress = AddDeviceRequest.AddByAddress(
            address = address,
            port = port,
            userName = userName,
            password = password,
            passwordStrength = 1,
        ),
        terminalName = terminalName,
    ),
    timeZoneInfo = AddDeviceRequest.TimeZoneInfo(
        id = 33,
        autoApply = 0,
    ),
    exportToArea = AddDeviceRequest.ExportToArea(
        areaId = -1,
        autoExportToArea = 1,
        partExportToArea = 0
    )
)
