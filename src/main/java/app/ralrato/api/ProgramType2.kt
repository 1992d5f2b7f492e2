/*
 * Jackson type token that keeps the Program type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.program.Program

class ProgramType2 : TypeReference<Program>()
