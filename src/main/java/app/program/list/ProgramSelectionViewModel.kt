/*
 * Backs one selectable program card, giving the program date as the header title, its time, and a
 * preview picture that loads on demand, and forwarding menu actions through onItemClick. The
 * picture flows from postProgram into programLiveData. dataSource maps that to a repository
 * picture request keyed by the first screen number for double-sided programs, or by the program id
 * otherwise.
 */
package app.program.list

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.common.data.Result
import app.data.picture.ProgramPictureStore
import app.decor.HeaderItem
import com.hikvision.ralrato.obj.dto.program.Program
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

/**
 * 节目选择界面的
 **/
class ProgramSelectionViewModel(
  val application: Application,
  val program: Program,
  val tag: String,
  private val repository: ProgramPictureStore,
  val onItemClick: (Program, Int) -> Unit
) : BaseObservable(), HeaderItem {
  override val title: String get() = date

  override fun setSticky(sticky: Boolean) {}

  private val date = program.modeTime.format("yyyy-MM-dd")

  private var loaded = false

  val programLiveData = MutableLiveData<Program>()

  var dataSource: LiveData<Result<String>> =
      programLiveData.switchMap { program ->
        if(program.programType == "doubleSide")  repository.getPicture2(program.doubleSideProgram!!.firstScreenProgramNo, program.programName)
        else repository.getPicture2(program.id, program.programName)
      }


  val time = program.modeTime.format("HH:mm:ss")


  /**
   * Equal when both program and tag match. hashCode uses only program, which stays consistent
   * because equal items share a program.
   */
  override fun equals(other: Any?): Boolean {
    if (other is ProgramSelectionViewModel)
      return program == other.program && tag == other.tag
    return other === this
  }

  override fun hashCode(): Int {
    return program.hashCode()
  }

  /**
   * Pushes the program once unless refresh is set, so rebinding does not start a new picture
   * request.
   */
  fun postProgram(refresh: Boolean = false) {
    if (refresh || !loaded) {
      programLiveData.value = program
      loaded = true
    }
  }


  companion object {

    val HIGHLIGHT_COLOR = Color.parseColor("#FF007AFE")
  }
}
