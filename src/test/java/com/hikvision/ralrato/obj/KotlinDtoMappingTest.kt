/*
 * Checks that the app's mappers turn XML and JSON into the Kotlin DTOs PlaySchedule,
 * ResponseStatus, User and PlaySpan, and that PlaySchedule, once written back to XML, reads the
 * same.
 */
package com.hikvision.ralrato.obj

import app.di.AppModule
import app.filter.JsonMappers
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.User
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlaySpan
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's mappers read the Kotlin DTOs: constructor parameters, XML list wrappers, enum factories. */
class KotlinDtoMappingTest {

    @Test
    fun xmlWrappedListsOnConstructorParametersReadAndWriteBack() {
        val xml = "<PlaySchedule><id>3</id><scheduleName>s</scheduleName><scheduleType>daily</scheduleType>" +
            "<DailySchedule><PlaySpanList><PlaySpan><id>1</id><programNo>7</programNo><TimeRange/></PlaySpan>" +
            "<PlaySpan><id>2</id><programNo>8</programNo><TimeRange/></PlaySpan></PlaySpanList></DailySchedule></PlaySchedule>"
        // Both the shared JsonMappers.xmlMapper and the one AppModule provides are run, so a
        // setting present in only one of them fails here.
        for (mapper in listOf(JsonMappers.xmlMapper, AppModule().provideXmlMapper())) {
            val schedule = mapper.readValue(xml, PlaySchedule::class.java)
            assertEquals(listOf(7, 8), schedule.dailySchedule!!.playSpanList!!.map(PlaySpan::programNo))
            // Reading back what was written gives programNo 7 and 8 again only if the written XML
            // keeps the DailySchedule and PlaySpanList nesting the reader needs.
            val again = mapper.readValue(mapper.writeValueAsString(schedule), PlaySchedule::class.java)
            assertEquals(listOf(7, 8), again.dailySchedule!!.playSpanList!!.map(PlaySpan::programNo))
        }
        val status = JsonMappers.xmlMapper.readValue("<ResponseStatus><statusCode>4</statusCode><ID>9</ID>" +
            "<AttachInfo><StatusList><Status><statusCode>6</statusCode><errorMsg>m</errorMsg></Status></StatusList></AttachInfo></ResponseStatus>",
            ResponseStatus::class.java)
        // The ID element fills id and errorMsg fills errorMessage, so these properties are read
        // under names other than their own.
        assertEquals(9, status.id)
        assertEquals("m", status.attachInfo!!.statusList!![0].errorMessage)
    }

    @Test
    fun jsonReadsConstructorOnlyClassesAndEnumFactories() {
        val user = AppModule().provideDefaultObjectMapper().readValue("{\"id\":5,\"userLevel\":\"Operator\"}", User::class.java)
        assertEquals(5, user.id)
        // The text Operator differs in case from the constant, so a plain by-name enum read would
        // not give OPERATOR.
        assertEquals(UserLevel.OPERATOR, user.userLevel)
        val span = JsonMappers.plainMapper.readValue("{\"id\":1,\"programNo\":2,\"TimeRange\":{}}", PlaySpan::class.java)
        assertEquals(2, span.programNo)
    }
}
