package app.convert.json.room

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.room.entity.program.PageRoom

/**
 * Jackson 类型引用，用于泛型列表反序列化。
 */
internal class PageRoomListType : TypeReference<List<PageRoom>>()
