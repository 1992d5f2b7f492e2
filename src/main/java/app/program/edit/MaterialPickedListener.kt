/*
 * A callback that stores a picked material on the host fragment's view model, replacing any
 * earlier choice.
 */
package app.program.edit

import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment

internal class MaterialPickedListener(
  private val host: PagePropertyFragment
) : Function1<MaterialVo, Unit> {
  override fun invoke(material: MaterialVo) {
    host.viewModel.material = material
  }
}
