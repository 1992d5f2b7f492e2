package app.data.picture

/**
 * When a picture was saved (System.currentTimeMillis()) and the path of its file.
 */
data class SnapShot(val time: Long, val path: String)
