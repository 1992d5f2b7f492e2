@file:JvmName("IpAddressExt")

package com.hikvision.ralrato.obj.dto

/**
 * The address to show for a terminal, as getAvailableIp reads it; "" when there is none.
 */
val IpAddress?.availableIp: String
    get() = this?.let { getAvailableIp(it) } ?: ""
