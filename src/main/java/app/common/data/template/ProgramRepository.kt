/*
 * Wraps remote program operations in two styles: each *Async method returns a new LiveData that is
 * set to loading and later receives one SUCCESS or FAILED Resource from a Runnable, while the
 * suspend functions return a Result directly. GetProgramTask and getProgram2 share lastFetchTime,
 * cachedProgram and cachedProgramId, so a repeat read of the same id within three seconds skips
 * the network whichever path made the first read. searchProgramPages builds a paged search over
 * the same remote API.
 */
package app.common.data.template

import androidx.lifecycle.LiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.common.data.SearchPagingResult
import app.ralrato.api.ServerRouter
import app.ralrato.api.TemplateLoader
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.template.Template
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import app.util.pagedResult
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Runs the *Async work on executor and the suspend functions on Dispatchers.IO; every remote call
 * goes through getRemote().
 */
class ProgramRepository(private val dataSource: ServerRouter, val paging: TemplateLoader, val executor: Executor) {

    /**
     * Time in milliseconds when the last program fetch started; starting at 0 makes the first read
     * always fall outside the three-second window.
     */
    private var lastFetchTime: Long = 0
    /**
     * Last program that getProgram returned; set back to null after a failed fetch, which forces
     * the next read to go remote.
     */
    private var cachedProgram: Program? = null
    /**
     * Id that lastFetchTime and cachedProgram belong to; -1 until the first fetch.
     */
    private var cachedProgramId: Int = -1

    /**
     * Read on every call, so each request uses whichever API dataSource exposes at that moment
     * rather than one fixed at construction.
     */
    fun getRemote() = dataSource.currentApi

    val templateCache = mutableMapOf<Int, Template>()

    /**
     * Sends the batch info through addProgramBatch and posts SUCCESS with its Unit value or FAILED
     * with the error.
     */
    internal class UpdateProgramBatchTask(private val liveData: MutableLiveData<Resource<Unit>>, private val repository: ProgramRepository, private val info: ProgramBatchInfo) : Runnable {
        override fun run() {
            val result = repository.getRemote().addProgramBatch(info)
            val value = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource<Unit>(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(value)
        }
    }

    /**
     * Saves a new program and posts the Int that saveProgram returns, or FAILED with the error.
     */
    internal class CreateProgramTask(private val liveData: MutableLiveData<Resource<Int>>, private val repository: ProgramRepository, private val program: Program) : Runnable {
        override fun run() {
            val result = repository.getRemote().saveProgram(program)
            val value = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource<Int>(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(value)
        }
    }

    fun modifyProgramAsync(program: Program): LiveData<Resource<Int>> {
        val liveData = MutableLiveData<Resource<Int>>()
        // With postValue, if the task finishes before the main thread dispatches, loading is
        // replaced and observers may only ever see the final value.
        liveData.postValue(Resource.loading())
        executor.execute(ModifyProgramTask(liveData, this, program))
        return liveData
    }

    /**
     * Each data source the factory creates is also published on factory.liveData, which
     * pagedResult receives alongside the factory.
     */
    fun searchProgramPages(pageSize: Int, search: ProgramSearch): SearchPagingResult<Program> {
        val factory = ProgramSearchDataSourceFactory(getRemote(), executor, search)
        return pagedResult(pageSize, factory, factory.liveData, executor)
    }

    internal class ModifyProgramTask(private val liveData: MutableLiveData<Resource<Int>>, private val repository: ProgramRepository, private val program: Program) : Runnable {
        override fun run() {
            val modified = repository.getRemote().addProgram(program)
            // On success the value from addProgram is dropped and the program's own id is reported
            // instead; an Error passes through unchanged.
            val result = when (modified) {
                is Result.Success -> Result.Success(program.id)
                is Result.Error -> modified
            }
            val value = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource<Int>(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(value)
        }
    }

    internal class GetProgramTask(private val liveData: MutableLiveData<Resource<Program>>, private val repository: ProgramRepository, private val programId: Int) : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis()
            val cached = repository.cachedProgram
            // A program fetched for the same id within the last three seconds is reused
            val result = if (currentTime - repository.lastFetchTime > 3 * 1000 || cached == null || repository.cachedProgramId != programId) {
                // Time and id are recorded before the request, so the window runs from the start
                // of the fetch; a Success replaces cachedProgram, a failure clears it.
                repository.lastFetchTime = currentTime
                repository.cachedProgramId = programId
                repository.getRemote()
                    .getProgram(programId).apply {
                        if (this is Result.Success) {
                            repository.cachedProgram = this.value
                        } else {
                            repository.cachedProgram = null
                        }
                    }
            } else {
                // Example: id 5 fetched at t=10000 ms, then id 5 requested at 12500 ms gives 2500,
                // not over 3000, with a matching id and a non-null cache, so no call is made; at
                // 13001 ms it fetches again.
                Result.Success(cached)
            }

            // Converts the Result into the Resource shape the LiveData carries: the value on
            // success, the Result.Error itself on failure.
            val value = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource<Program>(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(value)
        }
    }

    /**
     * Single-id delete, the same deleteProgram call that DeleteProgramsTask makes for a
     * one-element list.
     */
    internal class DeleteProgramTask(private val liveData: MutableLiveData<Resource<Unit>>, private val repository: ProgramRepository, private val programId: Int) : Runnable {
        override fun run() {
            val result = repository.getRemote().deleteProgram(programId)
            val value = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource<Unit>(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(value)
        }
    }

    fun createProgramAsync(program: Program): LiveData<Resource<Int>> {
        val liveData = MutableLiveData<Resource<Int>>()
        liveData.postValue(Resource.loading())
        executor.execute(CreateProgramTask(liveData, this, program))
        return liveData
    }


    fun getProgramAsync(programId: Int): LiveData<Resource<Program>> {
        val liveData = MutableLiveData<Resource<Program>>()
        liveData.postValue(Resource.loading())
        executor.execute(GetProgramTask(liveData, this, programId))
        return liveData
    }

    /**
     * Same remote call as ProgramOperationTask, but typed as StaticMaterialType rather than Any?.
     */
    internal class GetStaticMaterialTask(private val liveData: MutableLiveData<Resource<StaticMaterialType>>, private val repository: ProgramRepository, private val programId: Int) : Runnable {
        override fun run() {
            val result = repository.getRemote().getStaticMaterialType(programId)
            val value = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource<StaticMaterialType>(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(value)
        }
    }

    /**
     * The static material types a program uses, checked before it is edited (HCP only).
     */
    fun getStaticMaterialAsync(programId: Int): LiveData<Resource<StaticMaterialType>> {
        // Fresh LiveData per call, so each caller observes only the outcome of its own request.
        val liveData = MutableLiveData<Resource<StaticMaterialType>>()
        liveData.postValue(Resource.loading())
        executor.execute(GetStaticMaterialTask(liveData, this, programId))
        return liveData
    }

    fun updateProgramBatchAsync(info: ProgramBatchInfo): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        liveData.postValue(Resource.loading())
        executor.execute(UpdateProgramBatchTask(liveData, this, info))
        return liveData
    }

    /**
     * The returned LiveData ends in SUCCESS with Unit or FAILED; it never carries the deleted id.
     */
    fun deleteProgramAsync(programId: Int): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        liveData.postValue(Resource.loading())
        executor.execute(DeleteProgramTask(liveData, this, programId))
        return liveData
    }

    /**
     * Same cache check and update as GetProgramTask on the same three fields, so a read by either
     * path can satisfy the other within three seconds.
     */
    suspend fun getProgram2(programId: Int): Result<Program> = withContext(Dispatchers.IO) {
        val currentTime = System.currentTimeMillis()
        val cached = cachedProgram
        // A program fetched for the same id within the last three seconds is reused
        return@withContext if (currentTime - lastFetchTime > 3 * 1000 || cached == null || cachedProgramId != programId) {
            // Set before the request, so a failure still moves lastFetchTime but clears
            // cachedProgram, and the null check then forces the next read to refetch.
            lastFetchTime = currentTime
            cachedProgramId = programId
            getRemote()
                .getProgram(programId).apply {
                    if (this is Result.Success) {
                        cachedProgram = value
                    } else {
                        cachedProgram = null
                    }
                }
        } else {
            Result.Success(cached)
        }
    }

    suspend fun getProgramByIds(ids: List<Int>): Result<List<Program>> = withContext(Dispatchers.IO) {
        // Filters by the id list only, with a random UUID as the query string, offset 0 and a
        // count equal to the number of ids so one page can hold every match; an empty list asks
        // for 0 results.
        val result = getRemote().searchPrograms(ProgramSearch(programIdList = ids).asRequest(UUID.randomUUID().toString(), 0, ids.size))
        return@withContext when (result) {
            is Result.Success -> Result.Success(result.value.resultList)
            is Result.Error -> result
        }
    }

    suspend fun modifyDoubleSideProgram(programId: Int, program: DoubleSideProgram): Result<Int> = withContext(Dispatchers.IO) {
        val result = getRemote().updateDoubleSideProgram(programId, program)
        return@withContext when (result) {
            is Result.Success -> Result.Success(programId)
            is Result.Error -> result
        }
    }

    suspend fun modifyProgram2(program: Program): Result<Int> = withContext(Dispatchers.IO) {
        val result = getRemote().addProgram(program)
        return@withContext when (result) {
            is Result.Success -> Result.Success(program.id!!)
            is Result.Error -> result
        }
    }

    suspend fun createProgram2(program: Program): Result<Int> = withContext(Dispatchers.IO) {
        // Returns saveProgram's Result unchanged, unlike modifyProgram2, which substitutes the id.
        return@withContext getRemote().saveProgram(program)
    }

    suspend fun createDoubleSideProgram(program: DoubleSideProgram) = withContext(Dispatchers.IO) {
        // Return type is inferred from addDoubleSideProgram.
        return@withContext getRemote().addDoubleSideProgram(program)
    }

    suspend fun uploadSnapshot(programId: Int, path: String): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext getRemote().renameTerminal(programId, path)
    }
}
