/*
 * Carries Wi-Fi connection details (the SSID, its password, and a user name and password), and can
 * be passed between Android components as a Parcelable. writeToParcel writes the four strings in
 * field order, and Creator reads them back in that same order, so the two must change together.
 * The companion holds the CREATOR field that Android looks up, and a factory that builds an
 * instance from four strings.
 */
package com.hikvision.ralrato.obj.dto.terminal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * wifi信息
 */
@Keep
data class WiFiInfo(
        val ssid: String ?,
        var password: String ?,
        var userName: String ?,
        var userPassword: String ?
)
: Parcelable {
    constructor() : this(null,null,null,null)

    override fun describeContents(): Int {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    /**
     * This order sets the parcel layout. A null field is written as a null string and read back as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid);
        parcel.writeString(password);
        parcel.writeString(userName);
        parcel.writeString(userPassword);
    }

    class Creator : Parcelable.Creator<WiFiInfo> {
        override fun createFromParcel(parcel: Parcel): WiFiInfo {
            return WiFiInfo(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString());
        }

        override fun newArray(size: Int): Array<WiFiInfo?> {
            return arrayOfNulls(size);
        }
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the Java class, which Parcelable
         * unmarshalling requires.
         */
        @JvmField
        val CREATOR = Creator();

        /**
         * 通过传入的字符串返回WiFi的信息
         * @param ssid ssid
         * @param password 密码
         * @param userName 用户名
         * @param userPassword 用户密码
         * @return WiFiInfo
         */
        fun toWiFiInfo(ssid: String ?, password: String ?, userName: String ?, userPassword: String ?): WiFiInfo {
            return WiFiInfo(ssid,password,userName,userPassword)
        }
    }
}
