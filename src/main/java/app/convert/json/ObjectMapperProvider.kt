package app.convert.json

import com.fasterxml.jackson.databind.ObjectMapper

/** 供 lazy 使用的 ObjectMapper 工厂 */
internal val ObjectMapperProvider = { ObjectMapper() }
