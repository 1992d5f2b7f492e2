/*
 * Checks that JsonMappers.xmlMapper reads SchedulePlan's TerminalNoList as an empty list when it
 * holds only whitespace, and as the terminalNo values in order when it is filled.
 */
package com.hikvision.ralrato.obj

import app.filter.JsonMappers
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's XML mapper reads a list wrapper holding only whitespace as an empty list. */
class XmlListsTest {

    @Test
    fun whitespaceOnlyListReadsAsEmptyList() {
        val mapper = JsonMappers.xmlMapper
        val empty = mapper.readValue("<SchedulePlan><planId>4</planId><TerminalNoList>\n    </TerminalNoList></SchedulePlan>", SchedulePlan::class.java)
        assertEquals(4, empty.planId)
        // Both null and a list with one blank entry would fail this assertion.
        assertEquals(emptyList<Int>(), empty.terminalNoList)

        val filled = mapper.readValue("<SchedulePlan><TerminalNoList><terminalNo>7</terminalNo><terminalNo>3</terminalNo></TerminalNoList></SchedulePlan>", SchedulePlan::class.java)
        assertEquals(listOf(7, 3), filled.terminalNoList)
    }
}
