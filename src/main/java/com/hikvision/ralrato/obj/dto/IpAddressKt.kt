/*
 * Picks the usable address string from an IpAddress and builds IPv4-only addresses.
 */
@file:JvmName("IpAddressKt")

package com.hikvision.ralrato.obj.dto

import com.hikvision.ralrato.obj.IpVersion

fun getAvailableIp(ipAddress: IpAddress): String {
    return when (ipAddress.ipVersion) {
        null -> ""
        // DUAL returns the IPv4 string, and a null chosen string throws.
        IpVersion.IPV4, IpVersion.DUAL -> ipAddress.ipV4!!
        IpVersion.IPV6 -> ipAddress.ipV6!!
    }
}

fun ipV4Address(ipV4: String) = IpAddress(IpVersion.IPV4, ipV4, null)
