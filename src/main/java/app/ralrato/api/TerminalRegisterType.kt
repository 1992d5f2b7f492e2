/*
 * Jackson type token that keeps the TerminalRegister type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister

class TerminalRegisterType : TypeReference<TerminalRegister>()
