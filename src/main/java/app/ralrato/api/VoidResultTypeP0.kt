/*
 * Jackson type token for Unit, the same target as the other VoidResultType classes.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class VoidResultTypeP0 : TypeReference<Unit>()
