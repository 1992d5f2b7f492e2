package app.convert

import app.convert.enums.EnumConverters
import app.convert.json.room.ResolutionConverter
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.TerminalType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The Room converters that store a terminal's type and a program's resolution as text. */
class ConvertersTest {

    @Test
    fun resolutionIsStoredAsItsWireTextAndReadBack() {
        val converter = ResolutionConverter()
        assertEquals("1080*1920", converter.resolutionToString(Resolution.R_1080_1920))
        assertEquals(Resolution.R_1080_1920, converter.parseResolution("1080*1920"))
        // an unknown or NULL column is refused, not mapped to some preset
        assertEquals(IllegalArgumentException::class.java, runCatching { converter.parseResolution(null) }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun terminalTypeKeepsNullAndUnknownTextAsNull() {
        val converter = EnumConverters()
        assertEquals(TerminalType.DECODE_TOUCH, converter.parseTerminalType(converter.terminalTypeToString(TerminalType.DECODE_TOUCH)))
        assertNull(converter.parseTerminalType("Decode"))
        assertNull(converter.terminalTypeToString(null))
    }
}
