package app.terminal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.base.ObservableViewModel
import app.common.data.Resource
import app.common.data.Result
import app.data.picture.TerminalPictureStore
import app.operate.factory.TerminalRepository
import com.hikvision.ralrato.obj.dto.terminal.TerminalState

class TerminalDetailViewModel(private val repository: TerminalRepository, private val pictureStore: TerminalPictureStore) : ObservableViewModel() {

    /**
     * One (terminal id, serial number) pair drives both the state request and the picture request
     * below.
     */
    val pendingRequest: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    val terminalState: LiveData<Resource<TerminalState>> = pendingRequest.switchMap {
        repository.getTerminalState(it.first)
    }

    val messages: LiveData<Result<String>> = pendingRequest.switchMap {
        pictureStore.getPicture(it.first, it.second, true)
    }

    class UiState(val state: TerminalState?) {
        var busy = false

        /** The state the detail layout shows. */
        @JvmField
        val terminalState: TerminalState? = state

        /** False while the terminal is offline. */
        @JvmField
        var active = true

        /** Set when the terminal is offline; the details are then left out. */
        var isOffline: Boolean
            get() = !active
            set(value) { active = !value }
    }

    /** The terminal's screenshot, for the detail layout. */
    val image: LiveData<Result<String>>
        get() = messages

    fun requestDetail(id: Int, serialNo: String) {
        pendingRequest.value = Pair(id, serialNo)
    }

    fun retry() {
        // Setting the same pair again still notifies observers, so both switchMaps run their
        // requests again.
        pendingRequest.value = pendingRequest.value
    }

}
