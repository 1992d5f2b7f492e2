/*
 * IOException carrying a numeric code and an error message; its own message is null.
 */
package app.error

import java.io.IOException

class ApiException(val code: Int, val errorMessage: String) : IOException()
