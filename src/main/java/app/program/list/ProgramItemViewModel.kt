/*
 * Backs one row of the program list, exposing the program date as the header title, its time and
 * name, a checked state for selection, and a preview picture that loads on demand. The picture
 * request starts only when postProgram pushes the program into programLiveData, which dataSource
 * switches to a repository picture call. setChecked updates the binding and reports the new state
 * to the callback.
 */
package app.program.list

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.common.data.Result
import app.data.picture.ProgramPictureStore
import app.decor.HeaderItem
import app.state.SelectedTerminalAdapter.SelectableItem
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.program.Program
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

class ProgramItemViewModel(
  val application: Application,
  val program: Program,
  private val repository: ProgramPictureStore,
  private val callback: (Boolean, ProgramItemViewModel) -> Unit
) : BaseObservable(), HeaderItem, SelectableItem {

  override val title: String get() = date

  private val date = program.modeTime.format("yyyy-MM-dd")

  private var loaded = false

  val programLiveData = MutableLiveData<Program>()

  /**
   * Double-sided programs look up the picture by the first screen's program number instead of the
   * program id.
   */
  var dataSource: LiveData<Result<String>> =
      programLiveData.switchMap { program ->
        if(program.programType == "doubleSide")  repository.getPicture2(program.doubleSideProgram!!.firstScreenProgramNo, program.programName)
        else repository.getPicture2(program.id, program.programName)
      }


  val time = program.modeTime.format("HH:mm:ss")


  override val name: String? get() = programName

  private val programName = program.programName


  override fun setSticky(sticky: Boolean) {}

  override fun setChecked(checked: Boolean) {
    isChecked = checked
    // notify data binding observers of the checked property
    notifyPropertyChanged(BR.checked)
    callback.invoke(checked, this)
    log.core.LogRegistry.d("========", "isChecked = $checked name = ${program.programName}")
  }

  private var isChecked = false

  /** Whether the item is checked, for the item binding. */
  val checked: Boolean get() = isChecked

  /**
   * Without refresh the program is pushed at most once, so repeated binds do not restart the
   * picture load. Passing refresh forces a new push.
   */
  fun postProgram(refresh: Boolean = false) {
    if (refresh || !loaded) {
      programLiveData.value = program
      loaded = true
    }
  }
}
