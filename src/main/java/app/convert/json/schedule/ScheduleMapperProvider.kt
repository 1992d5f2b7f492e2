package app.convert.json.schedule

import app.filter.JsonMappers

/**
 * ObjectMapper 提供者，返回 [JsonMappers.getWrappedMapper] 配置好的实例。
 */
internal val ScheduleMapperProvider = { JsonMappers.getWrappedMapper() }
