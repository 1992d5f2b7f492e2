package app.convert.json

import com.fasterxml.jackson.databind.ObjectMapper
import com.hikvision.ralrato.obj.deserializer.KotlinDtoModule

/** 供 lazy 使用的 ObjectMapper 工厂 */
internal val ObjectMapperProvider = { ObjectMapper().registerModule(KotlinDtoModule()) }
