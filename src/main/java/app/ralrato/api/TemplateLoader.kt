/*
 * Reads template.xml from the app assets and parses it with the injected XmlMapper into a list of
 * templates. A null templateList becomes an empty list.
 */
package app.ralrato.api

import android.content.Context
import app.common.data.Result
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.template.Template
import com.hikvision.ralrato.obj.dto.template.TemplateList
import log.core.LogRegistry

class TemplateLoader(
    val context: Context,
    val xmlMapper: XmlMapper
) {

    fun loadTemplates(): Result<List<Template>> {
        return try {
            // use closes the asset stream even when parsing throws.
            val templateList = context.assets.open("template.xml").use { inStream ->
                xmlMapper.readValue(inStream, TemplateList::class.java)
                    .templateList.orEmpty()
            }
            LogRegistry.d("LocalApi", "getTemplate: $templateList")
            Result.Success(templateList)
        } catch (e: Exception) {
            LogRegistry.e("LocalApi", "getTemplate: ", e)
            Result.Success(emptyList())
        }
    }
}
