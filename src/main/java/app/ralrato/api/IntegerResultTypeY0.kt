/*
 * Jackson type token for Int, the same target as IntegerResultTypeD through V0.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class IntegerResultTypeY0 : TypeReference<Int>()
