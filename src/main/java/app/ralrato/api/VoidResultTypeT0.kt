/*
 * Jackson type token for Unit, sharing its target with the VoidResultType siblings.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class VoidResultTypeT0 : TypeReference<Unit>()
