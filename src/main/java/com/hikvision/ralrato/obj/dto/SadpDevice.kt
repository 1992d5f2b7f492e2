/*
 * Holds one device's identity and network settings and carries it between Android components as a
 * Parcel. writeToParcel stores the fields in a fixed order, and Creator rebuilds the object by
 * reading them back in that same order, so the two lists must change together. The top-level
 * sadpDevice function builds a record from a serial number alone.
 */
package com.hikvision.ralrato.obj.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * isActivated is the only mutable property; every other value is fixed once the object is built.
 */
@Keep
data class SadpDevice(
    var isActivated: Boolean = false,
    val macAddress: String? = null,
    val deviceType: String? = null,
    val serialNo: String? = null,
    val ipv4Address: String? = null,
    val ipv4GateWay: String? = null,
    val ipv4SubnetMask: String? = null,
    val port: Int = 0,
    val httpPort: Int = 0,
    val ipv6Address: String? = null,
    val ipv6GateWay: String? = null,
    val ipv6MaskLen: Int = 0,
    val isDhcpEnabled: Boolean = false,
    val softwareVersion: String? = null,
    val deviceNo: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Booleans travel as the ints 1 and 0, and the reader treats any nonzero int as true.
            writeInt(if (isActivated) 1 else 0)
            writeString(macAddress)
            writeString(deviceType)
            writeString(serialNo)
            writeString(ipv4Address)
            writeString(ipv4GateWay)
            writeString(ipv4SubnetMask)
            writeInt(port)
            writeInt(httpPort)
            writeString(ipv6Address)
            writeString(ipv6GateWay)
            writeInt(ipv6MaskLen)
            writeInt(if (isDhcpEnabled) 1 else 0)
            writeString(softwareVersion)
            writeInt(deviceNo)
        }
    }

    class Creator : Parcelable.Creator<SadpDevice> {
        override fun newArray(size: Int): Array<SadpDevice?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): SadpDevice = parcel.run {
            SadpDevice(
                readInt() != 0,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt(),
                readInt(),
                readString(),
                readString(),
                readInt(),
                readInt() != 0,
                readString(),
                readInt()
            )
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild the object, and JvmField
         * provides it.
         */
        @JvmField
        val CREATOR = Creator()
    }
}

/**
 * Text fields get empty strings instead of null, and both ports get 8002, so sadpDevice("A1")
 * yields an inactive device with serialNo "A1", ipv4Address "" and deviceNo 0.
 */
fun sadpDevice(serialNo: String, isActivated: Boolean = false, ipv4Address: String = "") =
    SadpDevice(
        isActivated,
        macAddress = "",
        deviceType = "",
        serialNo = serialNo,
        ipv4Address = ipv4Address,
        ipv4GateWay = "",
        ipv4SubnetMask = "",
        port = 8002,
        httpPort = 8002,
        ipv6Address = "",
        ipv6GateWay = "",
        ipv6MaskLen = 0,
        isDhcpEnabled = false,
        softwareVersion = "",
        deviceNo = 0
    )
