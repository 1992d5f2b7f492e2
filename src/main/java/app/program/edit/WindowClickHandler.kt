/*
 * Reacts to a tap on a program window according to the kind of item the window holds. An
 * unsupported item only shows a toast. An empty window opens a popup for picking a material type,
 * and the choice goes to WindowTypeSelectedHandler. Every other listed kind reloads the current
 * item from the view model by window id and opens the material editor for it, unless its material
 * list is over a size limit. Item kinds not listed here are ignored.
 */
package app.program.edit

import android.view.View
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.UndefinedVo
import com.hikvision.ralrato.obj.vo.program.UnsupportedVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import com.hikvision.ralrato.obj.vo.program.WindowVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hjq.toast.ToastUtils

class WindowClickHandler(val fragment: ProgramContentFragment) :
    ((WindowVo, View) -> Unit) {

    override fun invoke(p1: WindowVo, p2: View) {
        when (p1.windowItem) {
            //不支持的窗口素材，无法编辑
            is UnsupportedVo -> {
                ToastUtils.show(R.string.kWindowNotEdit)
            }
            is UndefinedVo -> {
                // There are six choices, each unchecked. Note the labels as they stand:
                // StaticType.Document uses the doc string and StaticType.Doc uses the simple text
                // string.
                val items = listOf(
                    SingleCheckedPopup.Item(
                        StaticType.Picture,
                        fragment.getString(R.string.kPicture),
                        false
                    ),
                    SingleCheckedPopup.Item(
                        StaticType.Video,
                        fragment.getString(R.string.kVideo),
                        false
                    ),
                    SingleCheckedPopup.Item(
                        StaticType.Web,
                        fragment.getString(R.string.kWeb),
                        false
                    ),
                    SingleCheckedPopup.Item(StaticType.Pdf, fragment.getString(R.string.kPdf), false),
                    SingleCheckedPopup.Item(
                        StaticType.Document,
                        fragment.getString(R.string.kDoc),
                        false
                    ),
                    SingleCheckedPopup.Item(
                        StaticType.Doc,
                        fragment.getString(R.string.kSimpleText),
                        false
                    ),
                )
                // items.size - 1 is 5 here, the index of the last entry, which is the simple text
                // choice. The selection callback keeps this handler and the tapped window.
                val popup = SingleCheckedPopup(
                    fragment.requireContext(),
                    fragment.getString(R.string.kAddMaterial),
                    items,
                    items.size - 1,
                    WindowTypeSelectedHandler(this, p1)
                )
                popup.popupInfo = com.lxj.xpopup.core.PopupInfo()
                popup.show()
            }
            is PicturesProgramVo -> {
                // The item is looked up again by window id rather than taken from p1, so the check
                // and the editor use the view model's copy. The cast throws if that copy is of
                // another type.
                val latest = ProgramContentFragment.viewModelFrom(fragment).findWindowItem(p1.id) as PicturesProgramVo
                // Picture, PDF, video and TXT windows share one limit: more than 16 materials, for
                // example 17, shows a toast and the editor is not opened.
                if (latest.materialList.size > 16) {
                    ToastUtils.show(R.string.kSelectLocalMaterialMoreThanLimit)
                } else {
                    fragment.openMaterialEditor(StaticType.Picture, p1, latest)
                }
            }
            is PDFProgramVo -> {
                val latest = ProgramContentFragment.viewModelFrom(fragment).findWindowItem(p1.id) as PDFProgramVo
                if (latest.materialList.size > 16) {
                    ToastUtils.show(R.string.kSelectLocalMaterialMoreThanLimit)
                } else {
                    fragment.openMaterialEditor(StaticType.Pdf, p1, latest)
                }
            }
            is VideosProgramVo -> {
                val latest = ProgramContentFragment.viewModelFrom(fragment).findWindowItem(p1.id) as VideosProgramVo
                if (latest.materialList.size > 16) {
                    ToastUtils.show(R.string.kSelectLocalMaterialMoreThanLimit)
                } else {
                    fragment.openMaterialEditor(StaticType.Video, p1, latest)
                }
            }
            is TxtProgramVo -> {
                val latest = ProgramContentFragment.viewModelFrom(fragment).findWindowItem(p1.id) as TxtProgramVo
                if (latest.materialList.size > 16) {
                    ToastUtils.show(R.string.kSelectLocalMaterialMoreThanLimit)
                } else {
                    fragment.openMaterialEditor(StaticType.Document, p1, latest)
                }
            }
            is WebProgramVo -> {
                val latest = ProgramContentFragment.viewModelFrom(fragment).findWindowItem(p1.id) as WebProgramVo
                // Web windows allow at most one material; a list of two or more shows a different
                // toast.
                if (latest.materialList.size > 1) {
                    ToastUtils.show(R.string.kSelectmaterialMoreThanOneLimit)
                } else {
                    fragment.openMaterialEditor(StaticType.Web, p1, latest)
                }
            }
            is SimpleTextProgramVo -> {
                val latest = ProgramContentFragment.viewModelFrom(fragment).findWindowItem(p1.id) as SimpleTextProgramVo
                // Simple text windows have no material count check.
                fragment.openMaterialEditor(StaticType.Doc, p1, latest)
            }
        }
    }

}
