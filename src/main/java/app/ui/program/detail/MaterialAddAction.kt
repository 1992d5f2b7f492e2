/*
 * Callback that takes a chosen MaterialVo and stores it as backgroundMaterial on
 * viewModelOf(fragment), replacing any earlier value.
 */
package app.ui.program.detail

import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment

class MaterialAddAction(private val fragment: ProgramDetailFragment) : (MaterialVo) -> Unit {
    override fun invoke(vo: MaterialVo) {
        viewModelOf(fragment).backgroundMaterial = vo
    }

}
