package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.window.TouchProperty

@Keep
data class WindowVo(
        val id: Int,
        val layerNo: Int,
        val position: PositionVo,
        var windowItem: WindowItem,
        val touchProperty: TouchProperty? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(layerNo)
        position.writeToParcel(parcel, 0)
        // writeParcelable also records the concrete class, so the reader can rebuild the right
        // WindowItem type.
        parcel.writeParcelable(windowItem, flags)
        // A 1/0 flag comes before the optional touchProperty so the reader knows whether to parse
        // it.
        if (touchProperty != null) {
            parcel.writeInt(1)
            touchProperty.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WindowVo> {
        override fun createFromParcel(parcel: Parcel): WindowVo {
            return WindowVo(
                    id = parcel.readInt(),
                    layerNo = parcel.readInt(),
                    position = PositionVo.CREATOR.createFromParcel(parcel),
                    windowItem = parcel.readParcelable(WindowVo::class.java.classLoader)!!,
                    touchProperty = if (parcel.readInt() != 0) TouchProperty.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WindowVo?> {
            return arrayOfNulls(size)
        }
    }
}
