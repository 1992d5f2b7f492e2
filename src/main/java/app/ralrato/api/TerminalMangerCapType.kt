/*
 * Jackson type token that keeps the TerminalMangerCap type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap

class TerminalMangerCapType : TypeReference<TerminalMangerCap>()
