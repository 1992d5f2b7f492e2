package app.convert.json.schedule

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.schedule.LoopTimeSpan

/**
 * Jackson 类型引用，将 JSON 反序列化为 ArrayList&lt;LoopTimeSpan&gt;。
 */
internal class LoopTimeSpanListType : TypeReference<ArrayList<LoopTimeSpan>>()
