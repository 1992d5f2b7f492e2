package app.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.common.data.SearchPagingResult
import app.ralrato.api.RalraToApi
import app.ralrato.api.ServerRouter
import app.directconnect.PublishCallFactory
import app.util.pagedResult
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor

/**
 * Loads and changes play schedules through the current api.
 */
class ScheduleRepository(
        private val source: ServerRouter,
        val api: PublishCallFactory,
        val executor: Executor,
) {
    /**
     * These form a single-entry cache of the last fetched schedule. It is valid for 3000 ms and
     * only for lastRequestId.
     */
    private var lastFetchTime: Long = 0
    private var cachedSchedule: PlaySchedule? = null
    private var lastRequestId: Int = -1

    /**
     * This is read on every access, so each call uses whichever api the router currently holds.
     */
    val repository: RalraToApi
        get() = source.currentApi

    /**
     * Creates a new schedule.
     *
     * @param playSchedule Basic schedule info to create with
     * @return New schedule id assigned to the created schedule
     */
    suspend fun createSchedule(playSchedule: PlaySchedule): Result<Int> {
        // The api call runs on the IO dispatcher, not on the caller's thread.
        return withContext(Dispatchers.IO) {
            repository.addPlaySchedule(playSchedule)
        }
    }

    /**
     * Modified an existing schedule with the new data.
     *
     * @param playSchedule New schedule data to be saved
     */
    suspend fun modifySchedule(playSchedule: PlaySchedule): Result<Unit> {
        return withContext(Dispatchers.IO) {
            repository.updatePlaySchedule(playSchedule)
        }
    }

    /**
     * Gets paged schedules.
     *
     * @param pageSize page size
     * @param search Search parameter
     * @return A result of schedules
     */
    fun getSchedulePagedList(
            pageSize: Int,
            search: ScheduleSearch,
    ): SearchPagingResult<PlaySchedule> {
        val sourceFactory = ScheduleSearchDataSourceFactory(repository, executor, search)
        // The factory's sourceLiveData is passed along so the paged result can reach the current
        // data source.
        return pagedResult(pageSize, sourceFactory, sourceFactory.sourceLiveData, executor)
    }

    /**
     * Loads a single [PlaySchedule] by its ID.
     *
     * @param id Schedule id
     * @return Result holding the play schedule for the specified ID
     */
    suspend fun getSchedule(id: Int): Result<PlaySchedule> {
        return withContext(Dispatchers.IO) {
            synchronized(this@ScheduleRepository) {
            // Get the time and validate that its not too old.
            val currentTime = System.currentTimeMillis()
            // Example: a fetch at t=10000 and the same id asked again at t=12500 (2500 ms later)
            // returns the cached copy with no request. At t=13100 it fetches again.
            if (currentTime - lastFetchTime <= 3000) {
                // The local stuff is not too old, lets just use it.
                val local = cachedSchedule
                // The cached copy is served at most once, so a second call inside the window
                // fetches again.
                if (local != null && lastRequestId == id) {
                    cachedSchedule = null // Clear the cached schedule so it doesn't live forever.
                    return@withContext Result.Success(local)
                }
            }

            // Remember this request, the local cache is for this id.
            lastRequestId = id
            // This is recorded before the request, so the window is measured from when the request
            // started.
            lastFetchTime = currentTime

            // The data is old or we didn't fetch yet, so get it.
            val result = repository.getPlaySchedule(id)
            if (result is Result.Success) {
                // On success, set the cached as this data.
                cachedSchedule = result.value
            }
            result
            }
        }
    }

    /**
     * Deletes the schedule.
     *
     * @param scheduleId Schedule to be deleted
     * @return Delete request result of the schedule
     */
    fun deleteSchedule(scheduleId: Int): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }
        executor.execute {
            val status = repository.deleteMaterial(scheduleId)
            result.postValue(when (status) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, status.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, null, status)
            })
        }
        return result
    }

    /**
     * Updates the binded schedule with the selected play schedule to the terminals
     *
     * @param playScheduleBatchInfo Play schedule info to bind
     * @return Request result of the update
     */
    fun batchUpdate(playScheduleBatchInfo: PlayScheduleBatchInfo): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }
        executor.execute {
            val status = repository.addPlayScheduleBatch(playScheduleBatchInfo)
            result.postValue(when (status) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, status.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, null, status)
            })
        }
        return result
    }
}
