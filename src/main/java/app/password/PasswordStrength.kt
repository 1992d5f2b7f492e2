package app.password

import androidx.annotation.StringRes

/**
 * A password's strength: level 1 (dangerous) to 4 (high), and the text that names it.
 */
data class PasswordStrength(val level: Int, @StringRes val message: Int)
