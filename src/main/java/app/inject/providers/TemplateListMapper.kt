/*
 * Turns a resource of server templates into a resource of list items. On success it wraps each
 * Template in a TemplateItem, and it passes any other status through unchanged.
 */
package app.inject.providers

import androidx.arch.core.util.Function
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.template.choose.list.TemplateItem
import com.hikvision.ralrato.obj.dto.template.Template

/*
* 模板列表映射
* */
class TemplateListMapper : Function<Resource<List<Template>>, Resource<List<TemplateItem>>> {
    override fun apply(input: Resource<List<Template>>): Resource<List<TemplateItem>> {
        val (status, data) = input
        // A successful resource must carry non-null data, or the !! throws NullPointerException.
        return if (status === NetworkStatus.SUCCESS) {
            //将后台返回的模板数据对象转换为模板列表中的条目对象
            val templateItems = data!!.map { template ->
                TemplateItem(template)
            }
            (Resource<List<TemplateItem>>(status, templateItems))
        } else {
            // The cast changes only the static type. Any data the input holds stays as Template
            // objects, so consumers should read data only on success.
            @Suppress("UNCHECKED_CAST")
            input as Resource<List<TemplateItem>>
        }
    }
}
