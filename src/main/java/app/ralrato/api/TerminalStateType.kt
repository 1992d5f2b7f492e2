/*
 * Jackson type token that keeps the TerminalState type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.terminal.TerminalState

class TerminalStateType : TypeReference<TerminalState>()
