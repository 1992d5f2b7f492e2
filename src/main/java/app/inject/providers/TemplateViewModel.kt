/*
 * Runs the template chooser's logic. Each screen-type selection pushes a search into searchInput,
 * and switchMap turns it into a new query run on the repository's executor. The result is then
 * mapped to list items. Each selection also logs an analytics event.
 */
package app.inject.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.common.data.Resource
import app.common.data.template.ProgramRepository
import app.common.data.template.TemplateSearchTask
import app.template.choose.list.TemplateItem
import com.hikvision.ralrato.obj.dto.TemplateSearch
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.obj.dto.template.Template
import com.umeng.analytics.MobclickAgent

/**
 * ChooseTemplateFragment对应的ViewModel，承载页面逻辑代码
 */
class TemplateViewModel (
    private val repository: ProgramRepository,
    private val config: AnalyticsTracker
) : ViewModel() {
    /**
     * Holds the latest search. templates emits nothing until onScreenTypeSelected has run once.
     */
    private val searchInput: MutableLiveData<TemplateSearch> = MutableLiveData()

    //模板列表
    val templates: LiveData<Resource<List<TemplateItem>>> =
        Transformations.switchMap(searchInput) { search ->
            //每次查询创建一个新的LiveData，并在后台线程中执行查询
            val sourceResult = MutableLiveData<Resource<List<Template>>>()
            // The loading state is posted before the task is queued, so observers first see
            // loading for this search.
            sourceResult.postValue(Resource.loading())
            repository.executor.execute(TemplateSearchTask(sourceResult, repository, search))
            // switchMap drops the previous source, so results that arrive late from an earlier
            // search no longer reach templates.
            Transformations.map(sourceResult, TemplateListMapper())
        }

    /*
    * 选择屏幕类型
    * */
    fun onScreenTypeSelected(type: ScreenType) {
        // Setting the value directly means this must be called on the main thread.
        searchInput.value = TemplateSearch(screenType = type)
        MobclickAgent.onEvent(config.application, "PROGRAMME_TEMPLATE")
    }
}
