/*
 * Loads and uploads materials through whichever RalraToApi the ServerRouter currently points at,
 * reading currentApi on every call instead of keeping one. A single material is loaded on the
 * supplied executor and reported through LiveData. Capability queries and uploads are suspend
 * functions that run the blocking api calls on the IO dispatcher.
 */
package app.material.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.RalraToApi
import app.ralrato.api.ServerRouter
import com.hikvision.ralrato.obj.dto.material.Material
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor

class MaterialRepository(
    private val apiProvider: ServerRouter,
    val executor: Executor
) {
    val api: RalraToApi get() = apiProvider.currentApi

    fun loadMaterial(id: Int): LiveData<Resource<Material>> {
        val live = MutableLiveData<Resource<Material>>()
        // Uses postValue, which may be called from any thread, so the caller does not have to be
        // on the main thread.
        live.postValue(Resource.loading())
        executor.execute(LoadMaterialRunnable(live, this, id))
        return live
    }

    suspend fun getMaterialCapabilities() = withContext(Dispatchers.IO) {
        api.getMaterialCapabilities()
    }

    suspend fun uploadDynamicMaterial(src: Material) = withContext(Dispatchers.IO) {
        api.addMaterial(src)
    }

    suspend fun uploadStaticMaterial(src: Material, filePath: String) = withContext(Dispatchers.IO) {
        api.uploadMaterial(src, filePath)
    }

    private class LoadMaterialRunnable(
        private val liveData: MutableLiveData<Resource<Material>>,
        private val repository: MaterialRepository,
        private val matId: Int
    ) : Runnable {
        override fun run() {
            // Runs on the executor thread, so postValue delivers the result. A Success carries the
            // material, while an Error is kept whole as the resource's error.
            val result = repository.api.getMaterial(matId)

            val resource = when(result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
            }

            liveData.postValue(resource)
        }

    }
}
