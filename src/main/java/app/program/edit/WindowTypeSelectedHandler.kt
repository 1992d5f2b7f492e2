/*
 * Receives the type chosen for an empty window and opens the material editor for it with no
 * existing item. PDF is refused with a toast once the view model's PDF limit is reached, and any
 * exception is logged instead of thrown.
 */
package app.program.edit

import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.WindowVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import com.hjq.toast.ToastUtils
import log.core.LogRegistry

class WindowTypeSelectedHandler(
    val owner: WindowClickHandler,
    val window: WindowVo
) : ((StaticType, Int) -> Unit) {

    override fun invoke(p1: StaticType, p2: Int) {
        try {
            if (ProgramContentFragment.viewModelFrom(owner.fragment).isPdfLimitReached && p1 == StaticType.Pdf) {
                ToastUtils.show(R.string.kPdfWindowLimit)
            } else {
                owner.fragment.openMaterialEditor(p1, window, null)
            }
        } catch (e: Exception) {
            LogRegistry.e("ProgramContentFragment", "UndefinedVo", e)
        }
    }
}
