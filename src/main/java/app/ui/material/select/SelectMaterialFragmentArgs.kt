/*
 * Holds the navigation arguments of the select-material screen: a required static type, optional
 * per-kind program objects, an edit flag and an optional background picture. fromBundle reads them
 * back from an argument Bundle. equals, hashCode and toString all cover the same eight fields, so
 * two instances built from equal bundle values compare equal and hash alike.
 */
package app.ui.material.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import java.io.Serializable

/**
 * 选择素材参数
 *
 */
class SelectMaterialFragmentArgs(
	val staticType: StaticType,
	val pictureVo: PicturesProgramVo?,
	val videoVo: VideosProgramVo?,
	val pdfVo: PDFProgramVo?,
	val txtVo: TxtProgramVo?,
	val webVo: WebProgramVo?,
	val isFormEdit: Boolean,
	val backgroundPicture: MaterialVo?
) : NavArgs {
	
	/**
	 * Two args are equal only when all eight fields match; nullable fields compare equal when both
	 * are null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SelectMaterialFragmentArgs) return false
		if (this.staticType != other.staticType) return false
		if (this.pictureVo != other.pictureVo) return false
		if (this.videoVo != other.videoVo) return false
		if (this.pdfVo != other.pdfVo) return false
		if (this.txtVo != other.txtVo) return false
		if (this.webVo != other.webVo) return false
		if (this.isFormEdit != other.isFormEdit) return false
		if (this.backgroundPicture != other.backgroundPicture) return false
		return true
	}
	
	
	/**
	 * Uses the 31-multiplier scheme over the same fields as equals, with 0 for a null field and 1
	 * or 0 for isFormEdit. For example, with every nullable field null, isFormEdit true and a
	 * staticType hash of h, the result is h*31^7 + 31, wrapping on Int overflow.
	 */
	override fun hashCode(): Int {
		var result = staticType.hashCode()
		result = 31 * result + (pictureVo?.hashCode() ?: 0)
		result = 31 * result + (videoVo?.hashCode() ?: 0)
		result = 31 * result + (pdfVo?.hashCode() ?: 0)
		result = 31 * result + (txtVo?.hashCode() ?: 0)
		result = 31 * result + (webVo?.hashCode() ?: 0)
		result = 31 * result + (if (isFormEdit) 1 else 0)
		result = 31 * result + (backgroundPicture?.hashCode() ?: 0)
		return result
	}
	
	
	/**
	 * Lists every field by name, printing nullable objects as "null" when absent.
	 */
	override fun toString(): String {
		return "SelectMaterialFragmentArgs(staticType=" + this.staticType + ", pictureVo=" + this.pictureVo + ", videoVo=" + this.videoVo + ", pdfVo=" + this.pdfVo + ", txtVo=" + this.txtVo + ", webVo=" + this.webVo + ", isFormEdit=" + this.isFormEdit + ", backgroundPicture=" + backgroundPicture + ")"
	}
	
	
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SelectMaterialFragmentArgs {
			// Sets the class loader before any read, so stored objects of these application
			// classes can be unparcelled with this class's loader.
			bundle.setClassLoader(SelectMaterialFragmentArgs::class.java.classLoader)
			val __staticType: StaticType?
			if (bundle.containsKey("staticType")) {
				// The Parcelable/Serializable check only decides whether the type may be read at
				// all. Both branches read with bundle.get and the same cast, and a stored value of
				// another type makes the cast throw ClassCastException.
				if (Parcelable::class.java.isAssignableFrom(
						StaticType::class.java
					)
				) {
					__staticType = bundle.get("staticType") as StaticType?
				} else if (Serializable::class.java.isAssignableFrom(
						StaticType::class.java
					)
				) {
					__staticType = bundle.get("staticType") as StaticType?
				} else {
					// Reached only when the type implements neither interface; the key is then
					// present but cannot be read.
					throw UnsupportedOperationException(
						StaticType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"staticType\" is missing and does not have an android:defaultValue")
			}
			// A key that is present but holds null passes the read above, so null is rejected
			// separately here.
			if (__staticType == null) {
				throw IllegalArgumentException("Argument \"staticType\" is marked as non-null but was passed a null value.")
			}
			// The optional program objects below follow one pattern. An absent key gives null, a
			// present key is read and cast, and a stored null stays null without an error.
			val __pictureVo: PicturesProgramVo?
			if (bundle.containsKey("pictureVo")) {
				if (Parcelable::class.java.isAssignableFrom(
						PicturesProgramVo::class.java
					)
				) {
					__pictureVo = bundle.get("pictureVo") as PicturesProgramVo?
				} else if (Serializable::class.java.isAssignableFrom(
						PicturesProgramVo::class.java
					)
				) {
					__pictureVo = bundle.get("pictureVo") as PicturesProgramVo?
				} else {
					throw UnsupportedOperationException(
						PicturesProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__pictureVo = null
			}
			val __videoVo: VideosProgramVo?
			if (bundle.containsKey("videoVo")) {
				if (Parcelable::class.java.isAssignableFrom(
						VideosProgramVo::class.java
					)
				) {
					__videoVo = bundle.get("videoVo") as VideosProgramVo?
				} else if (Serializable::class.java.isAssignableFrom(
						VideosProgramVo::class.java
					)
				) {
					__videoVo = bundle.get("videoVo") as VideosProgramVo?
				} else {
					throw UnsupportedOperationException(
						VideosProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__videoVo = null
			}
			val __pdfVo: PDFProgramVo?
			if (bundle.containsKey("pdfVo")) {
				if (Parcelable::class.java.isAssignableFrom(
						PDFProgramVo::class.java
					)
				) {
					__pdfVo = bundle.get("pdfVo") as PDFProgramVo?
				} else if (Serializable::class.java.isAssignableFrom(
						PDFProgramVo::class.java
					)
				) {
					__pdfVo = bundle.get("pdfVo") as PDFProgramVo?
				} else {
					throw UnsupportedOperationException(
						PDFProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__pdfVo = null
			}
			val __txtVo: TxtProgramVo?
			if (bundle.containsKey("txtVo")) {
				if (Parcelable::class.java.isAssignableFrom(
						TxtProgramVo::class.java
					)
				) {
					__txtVo = bundle.get("txtVo") as TxtProgramVo?
				} else if (Serializable::class.java.isAssignableFrom(
						TxtProgramVo::class.java
					)
				) {
					__txtVo = bundle.get("txtVo") as TxtProgramVo?
				} else {
					throw UnsupportedOperationException(
						TxtProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__txtVo = null
			}
			val __webVo: WebProgramVo?
			if (bundle.containsKey("webVo")) {
				if (Parcelable::class.java.isAssignableFrom(
						WebProgramVo::class.java
					)
				) {
					__webVo = bundle.get("webVo") as WebProgramVo?
				} else if (Serializable::class.java.isAssignableFrom(
						WebProgramVo::class.java
					)
				) {
					__webVo = bundle.get("webVo") as WebProgramVo?
				} else {
					throw UnsupportedOperationException(
						WebProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__webVo = null
			}
			
			// Uses containsKey so that an absent flag means false.
			val __isFormEdit = if (bundle.containsKey("isFormEdit"))
				bundle.getBoolean("isFormEdit") else false
			val __backgroundPicture: MaterialVo?
			if (bundle.containsKey("backgroundPicture")) {
				__backgroundPicture = if (Parcelable::class.java.isAssignableFrom(
						MaterialVo::class.java
					)
				) {
					bundle.get("backgroundPicture") as MaterialVo?
				} else if (Serializable::class.java.isAssignableFrom(
						MaterialVo::class.java
					)
				) {
					bundle.get("backgroundPicture") as MaterialVo?
				} else {
					throw UnsupportedOperationException(
						MaterialVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__backgroundPicture = null
			}
			// Passes the values in constructor order; staticType is smart-cast to non-null by the
			// check above.
			return SelectMaterialFragmentArgs(
				__staticType, __pictureVo,
				__videoVo, __pdfVo, __txtVo, __webVo, __isFormEdit, __backgroundPicture
			)
		}
	}
}
