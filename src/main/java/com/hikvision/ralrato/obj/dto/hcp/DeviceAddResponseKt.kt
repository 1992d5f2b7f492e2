/*
 * Reads the first device ID, throwing when the list is null or empty.
 */
@file:JvmName("DeviceAddResponseKt")

package com.hikvision.ralrato.obj.dto.hcp

fun DeviceAddResponse.getDeviceId(): Int {
    return deviceList!!.device!!.first().id
}
