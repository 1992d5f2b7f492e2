/*
 * Jackson type token for Int, the same target as the other IntegerResultType classes.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class IntegerResultTypeD : TypeReference<Int>()
