/*
 * Jackson type token for reading a value straight into a ByteArray.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference

class BytesType : TypeReference<ByteArray>()
