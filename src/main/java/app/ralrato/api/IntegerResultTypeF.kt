/*
 * Jackson type token for Int; it has the same target as the other IntegerResultType tokens.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class IntegerResultTypeF : TypeReference<Int>()
