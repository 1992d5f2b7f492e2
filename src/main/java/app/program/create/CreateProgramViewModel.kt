/*
 * Holds the fields of the program creation form and turns them into a ProgramInfoVo. Setting
 * screenType or shareProperty notifies data binding, while programName and remark are plain
 * fields.
 */
package app.program.create

import app.base.ObservableViewModel
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo

class CreateProgramViewModel : ObservableViewModel() {

  var programName: String = ""

  var screenType: ScreenType = ScreenType.Horizontal
     set(value) {
       field = value
       // notify data binding observers of the changed property
       notifyPropertyChanged(BR.screenType)
     }

  var shareProperty: ShareProperty = ShareProperty.PRIVATE
    set(value) {
      field = value
      // notify data binding observers of the changed property
      notifyPropertyChanged(BR.shareProperty)
    }

  var remark: String = ""

  /**
   * An empty name falls back to defaultName. Horizontal gives 1920 by 1080, and any other screen
   * type gives 1080 by 1920.
   */
  fun createProgramInfo(
    defaultName: String
  ): ProgramInfoVo {
    val name = programName.ifEmpty { defaultName }
    return if (screenType == ScreenType.Horizontal)
      ProgramInfoVo(name, 1920, 1080, shareProperty, remark)
    else
      ProgramInfoVo(name, 1080, 1920, shareProperty, remark)
  }


}
