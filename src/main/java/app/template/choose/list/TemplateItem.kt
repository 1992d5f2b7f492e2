package app.template.choose.list

import com.hikvision.ralrato.obj.dto.template.Template

/**
 * 选择模板页面的模板列表部分的列表项数据实体类
 */
class TemplateItem(val template: Template)
