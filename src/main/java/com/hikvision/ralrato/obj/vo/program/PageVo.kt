/*
 * PageVo carries one page's settings and its windows as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order, because a Parcel
 * stores no field names. Each window is written inline by WindowVo after a count of windows.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.page.PageSwitchEffect
import com.hikvision.ralrato.obj.dto.page.PlayDurationMode

@Keep
data class PageVo(
    val id: Int,
    val pageName: String?,
    val backgroundColor: Int,
    val background: Int,
    val playDuration: Int,
    val playCount: Int,
    val switchDuration: Int,
    val playDurationMode: PlayDurationMode,
    val switchEffect: PageSwitchEffect?,
    val backgroundPicPath: String?,
    var windows: List<WindowVo>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Enums are written as their name strings, so renaming a PlayDurationMode or PageSwitchEffect
     * constant breaks reading parcels written under the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pageName)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(background)
        parcel.writeInt(playDuration)
        parcel.writeInt(playCount)
        parcel.writeInt(switchDuration)
        parcel.writeString(playDurationMode.name)
        // A 1 or 0 flag comes before the optional effect so the reader knows whether a string
        // follows; a null effect writes only the 0.
        if (switchEffect != null) {
            parcel.writeInt(1)
            parcel.writeString(switchEffect?.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(backgroundPicPath)
        // The window count comes first so the reader knows how many WindowVo records to read; for
        // example, 2 windows give the int 2 followed by two window blocks.
        parcel.writeInt(windows.size)
        windows.forEach { window ->
            window.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PageVo> {
        override fun createFromParcel(parcel: Parcel): PageVo {
            val id = parcel.readInt()
            val pageName = parcel.readString()
            val backgroundColor = parcel.readInt()
            val background = parcel.readInt()
            val playDuration = parcel.readInt()
            val playCount = parcel.readInt()
            val switchDuration = parcel.readInt()
            // valueOf throws IllegalArgumentException on an unknown name, and the !! throws if the
            // stored string is null.
            val playDurationMode = PlayDurationMode.valueOf(parcel.readString()!!)
            val hasSwitchEffect = parcel.readInt() != 0
            val winEffect = if (hasSwitchEffect) {
                PageSwitchEffect.valueOf(parcel.readString()!!)
            } else {
                null
            }
            val backgroundPicPath = parcel.readString()
            val windowSize = parcel.readInt()
            val windows = mutableListOf<WindowVo>()
            repeat(windowSize) {
                windows += WindowVo.createFromParcel(parcel)
            }
            return PageVo(
                id,
                pageName,
                backgroundColor,
                background,
                playDuration,
                playCount,
                switchDuration,
                playDurationMode,
                winEffect,
                backgroundPicPath,
                windows
            )
        }

        override fun newArray(size: Int): Array<PageVo?> = arrayOfNulls(size)
    }
}
