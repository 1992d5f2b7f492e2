/*
 * Runnable that answers a template search by screen type and posts the outcome to a LiveData. When
 * the repository's template cache is empty, it loads every template through paging, stores each
 * one by id and then filters; otherwise it filters the cached values. A success becomes a SUCCESS
 * resource, and an error becomes a FAILED resource that carries the error.
 */
package app.common.data.template

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import com.hikvision.ralrato.obj.dto.TemplateSearch
import com.hikvision.ralrato.obj.dto.template.Template

/**
 * Loads the templates of the searched screen type, filling the repository's template cache when it is empty.
 */
class TemplateSearchTask(
        private val liveData: MutableLiveData<Resource<List<Template>>>,
        private val repository: ProgramRepository,
        private val search: TemplateSearch,
) : Runnable {

    override fun run() {
        val result = if (repository.templateCache.isEmpty()) {
            // Fetch all data to local.
            val r = repository.paging.loadTemplates()
            // A failed load leaves the cache empty, so the next run tries the full load again.
            if (r is Result.Success) {
                r.value.forEach { repository.templateCache[it.id] = it }
            }
            when (r) {
                is Result.Success -> Result.Success(r.value.filter { t -> t.screenType == search.screenType })
                is Result.Error -> r
            }
        } else {
            Result.Success(repository.templateCache.values.filter { it.screenType == search.screenType })
        }
        liveData.postValue(when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, null, result)
        })
    }

}
