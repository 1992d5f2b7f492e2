/*
 * Defines the navigation actions from the material selection screen to five program setting
 * screens: picture, video, PDF, text and web. Each companion factory wraps a program value object
 * in a data class that implements NavDirections. The navigation controller reads actionId to find
 * the graph action and arguments to get the payload. Each bundle holds the value object under one
 * fixed key, stored as Parcelable when its class implements that interface, otherwise as
 * Serializable. If the class implements neither, an exception is thrown only when arguments is
 * read.
 */
package app.ui.material.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import java.io.Serializable

class SelectMaterialDirections {
    /**
     * Each factory returns its concrete action typed as NavDirections, so callers work only with
     * the interface.
     */
    companion object {
        fun pictureAction(pictureProgramVo: PicturesProgramVo): NavDirections {
            return ActionSelectMaterialFragmentToPictureProgramSettingFragment(pictureProgramVo)
        }

        fun videoAction(vo: VideosProgramVo): NavDirections {
            return ActionSelectMaterialFragmentToVideoProgramSettingFragment(vo)
        }

        fun pdfAction(vo: PDFProgramVo): NavDirections {
            return ActionSelectMaterialFragmentToPdfProgramSettingFragment(vo)
        }

        fun txtAction(vo: TxtProgramVo): NavDirections {
            return ActionSelectMaterialFragmentToTxtProgramSettingFragment(vo)
        }

        fun webAction(vo: WebProgramVo): NavDirections {
            return ActionSelectMaterialFragmentToWebProgramSettingFragment(vo)
        }
    }

    /**
     * As a data class, two actions that wrap equal value objects compare equal.
     */
    data class ActionSelectMaterialFragmentToPictureProgramSettingFragment(val pictureProgramVo: PicturesProgramVo) : NavDirections {
        /**
         * A new Bundle is built on every read of arguments, and the type check runs at that moment
         * rather than at construction.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                // Parcelable is checked first, so a class that implements both interfaces is
                // stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                    // The receiving screen must read the same key, "pictureProgramVo", to get the
                    // payload back.
                    putParcelable("pictureProgramVo", pictureProgramVo)
                } else if (Serializable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                    // The explicit cast is needed because putSerializable accepts only
                    // Serializable, while the static type is PicturesProgramVo.
                    putSerializable("pictureProgramVo", pictureProgramVo as Serializable)
                } else {
                    throw UnsupportedOperationException("${PicturesProgramVo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
        /**
         * Points to the navigation graph action that leads from the selection screen to the
         * picture settings screen.
         */
        override val actionId get() = R.id.action_selectMaterialFragment_to_pictureProgramSettingFragment
    }

    /**
     * Same pattern as the picture action, with the payload stored under "videoProgramVo".
     */
    data class ActionSelectMaterialFragmentToVideoProgramSettingFragment(val videoProgramVo: VideosProgramVo) : NavDirections {
        override val arguments: Bundle get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
                    putParcelable("videoProgramVo", videoProgramVo)
                } else if (Serializable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
                    putSerializable("videoProgramVo", videoProgramVo as Serializable)
                } else {
                    throw UnsupportedOperationException("${VideosProgramVo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
        /**
         * Graph action for moving to the video settings screen.
         */
        override val actionId get() = R.id.action_selectMaterialFragment_to_videoProgramSettingFragment
    }

    /**
     * The web payload uses the key "webVo"; the other four actions use keys ending in "ProgramVo".
     */
    data class ActionSelectMaterialFragmentToWebProgramSettingFragment(val webVo: WebProgramVo) : NavDirections {
        override val arguments: Bundle get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                    putParcelable("webVo", webVo)
                } else if (Serializable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                    putSerializable("webVo", webVo as Serializable)
                } else {
                    throw UnsupportedOperationException("${WebProgramVo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
        /**
         * Graph action for moving to the web settings screen.
         */
        override val actionId get() = R.id.action_selectMaterialFragment_to_webProgramSettingFragment
    }

    /**
     * Same pattern as the picture action, with the payload stored under "txtProgramVo".
     */
    data class ActionSelectMaterialFragmentToTxtProgramSettingFragment(val txtProgramVo: TxtProgramVo) : NavDirections {
        override val arguments: Bundle get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                    putParcelable("txtProgramVo", txtProgramVo)
                } else if (Serializable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                    putSerializable("txtProgramVo", txtProgramVo as Serializable)
                } else {
                    throw UnsupportedOperationException("${TxtProgramVo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
        /**
         * Graph action for moving to the text settings screen.
         */
        override val actionId get() = R.id.action_selectMaterialFragment_to_txtProgramSettingFragment
    }

    /**
     * Same pattern as the picture action, with the payload stored under "pdfProgramVo".
     */
    data class ActionSelectMaterialFragmentToPdfProgramSettingFragment(val pdfProgramVo: PDFProgramVo) : NavDirections {
        override val arguments: Bundle get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                    putParcelable("pdfProgramVo", pdfProgramVo)
                } else if (Serializable::class.java.isAssignableFrom(PDFProgramVo::class.java)) {
                    putSerializable("pdfProgramVo", pdfProgramVo as Serializable)
                } else {
                    throw UnsupportedOperationException("${PDFProgramVo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

        /**
         * Graph action for moving to the PDF settings screen.
         */
        override val actionId get() = R.id.action_selectMaterialFragment_to_pdfProgramSettingFragment
    }
}
