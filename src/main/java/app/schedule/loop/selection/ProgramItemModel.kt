/*
 * A bindable row model for one selectable program, exposing checked and sortIndex to data binding.
 * setChecked notifies the binding and then forwards the change to onCheckedChanged. thumbnail
 * loads nothing until refreshTrigger fires. refresh fires it only once per model unless
 * forceRefresh is true, and each firing starts a new picture request.
 */
package app.schedule.loop.selection

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.common.data.Result
import app.data.picture.ProgramPictureStore
import com.hikvision.focsign.mobile.BR

class ProgramItemModel(
    val programId: Int,
    val programName: String,
    var programType: String,
    var firstProgramId: Int,
    val repository: ProgramPictureStore,
    @JvmField var checked: Boolean,
    @JvmField var sortIndex: Int,
    @JvmField val sortOrder: Int,
    private val onCheckedChanged: (Boolean, ProgramItemModel) -> Unit
) : BaseObservable() {

    private val refreshTrigger = MutableLiveData<Unit>()
    /**
     * Set by refresh, so that repeated non-forced calls do not start new loads.
     */
    private var refreshed = false
    // reloads the picture each time the trigger fires; the last flag keeps its default
    val thumbnail: LiveData<Result<String>> = refreshTrigger.switchMap {
        // programType and firstProgramId are read when the trigger fires, so changes to them take
        // effect only on the next refresh.
        if (programType == "doubleSide") {
            repository.getPicture2(firstProgramId, programName)
        } else {
            repository.getPicture2(programId, programName)
        }
    }

    @Bindable
    fun isChecked() = checked

    @Bindable
    fun getSortIndex() = sortIndex

    fun setChecked(checked: Boolean) {
        this.checked = checked
        notifyPropertyChanged(BR.checked)
        onCheckedChanged(checked, this)
    }

    fun setSortIndex(sortIndex: Int) {
        this.sortIndex = sortIndex
        notifyPropertyChanged(BR.sortIndex)
    }

    companion object {
        /**
         * A first call loads; later calls do nothing unless forceRefresh is true, which reloads
         * the picture.
         */
        fun refresh(itemModel: ProgramItemModel, forceRefresh: Boolean = false) {
            if (forceRefresh || !itemModel.refreshed) {
                itemModel.refreshTrigger.value = Unit
                itemModel.refreshed = true
            }
        }
    }
}
