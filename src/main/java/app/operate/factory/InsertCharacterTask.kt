/*
 * Runs one insert-play request on the executor thread and reports the outcome through a LiveData
 * callback. When the current server is a FocSignServer and the insert type is CHARACTER, it builds
 * an InsertCharacterConfig and calls setInsertCharacterConfig. In every other case it forwards the
 * control unchanged through sendInsertPlayControl. The Result of either call becomes a SUCCESS or
 * FAILED Resource and is posted.
 */
package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.ServerRouter
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.terminal.CharactersEffect
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacter
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.MessagePosition
import com.hikvision.ralrato.obj.dto.terminal.OperateParam
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection

class InsertCharacterTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val control: InsertPlayControl
) : Runnable {

    override fun run() {

        val result =
            if (service.connection.serverType == ServerRouter.ServerType.FocSignServer && control.insertType == InsertType.CHARACTER) {

                // Only terminalNoList is taken from control in this branch. The message list is
                // empty and the effect values are fixed: font size 30, no scrolling and speed 1.
                val insertCharacterConfig = InsertCharacterConfig(
                    insertCharacter = InsertCharacter(
                        insertMessageList = emptyList(),
                        messagePosition = MessagePosition.TOP,
                        charactersEffect = CharactersEffect(
                            fontSize = 30,
                            fontRgb = RgbColor(0),
                            backgroundRgb = RgbColor(0),
                            scrollDirection = ScrollDirection.NONE,
                            scrollSpeed = 1
                        )
                    ),
                    operateParam = OperateParam(control.terminalNoList),
                    "InsertCharacter"
                )
                service.connection.currentApi.setInsertCharacterConfig(insertCharacterConfig)
            } else
                service.connection.currentApi.sendInsertPlayControl(control)

        // postValue is needed because run executes off the main thread. The callback already holds
        // the loading value posted by TerminalRepository.insertPlay.
        callback.postValue(result.let {
            when (it) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, it.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = it)
            }
        })
    }
}
