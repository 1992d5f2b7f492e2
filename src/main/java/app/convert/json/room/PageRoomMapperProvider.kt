package app.convert.json.room

import com.fasterxml.jackson.databind.ObjectMapper
import com.hikvision.ralrato.obj.deserializer.DateTimeModule
import com.hikvision.ralrato.obj.deserializer.KotlinDtoModule

/**
 * 供 lazy 使用的 ObjectMapper 工厂，仅在首次调用时创建实例。
 */
internal val PageRoomMapperProvider = { ObjectMapper().registerModule(DateTimeModule()).registerModule(KotlinDtoModule()) }
