/*
 * Jackson type token for Unit, the same target as VoidResultTypeB and the others.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class VoidResultTypeO0 : TypeReference<Unit>()
