package app.operate.factory

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.DirectConnectService
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import java.io.File

/**
 * Direct connect: starts the insert on the connected terminal and pushes the program to it.
 * SUCCESS carries the material files the terminal still has to receive.
 */
class InsertTerminalTask(
    private val liveData: MutableLiveData<Resource<List<Triple<MaterialVo, Material, File?>>>>,
    private val repository: TerminalRepository,
    private val insertParam: InsertParam
) : Runnable {

    override fun run() {
        liveData.postValue(when (val result = (repository.getService() as DirectConnectService).client.insertPlay(insertParam)) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, result)
        })
    }
}
