package app.util

/** True when the text has two or more characters, all the same. */
fun hasRepeat(password: String): Boolean =
    password.length > 1 && password.all { it == password[0] }

/**
 * True when the text has two or more characters and each is one above the one before it
 * ("12345678", "abcdefgh"), or each one below ("87654321").
 */
fun hasSequence(password: String): Boolean {
    if (password.length < 2) return false
    val step = password[1] - password[0]
    if (step != 1 && step != -1) return false
    return (1 until password.length).all { password[it] - password[it - 1] == step }
}
