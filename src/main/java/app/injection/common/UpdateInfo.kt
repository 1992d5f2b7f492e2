package app.injection.common

/**
 * Mutable holder that the update XML handler fills field by field; fields it never sets stay as
 * empty strings or 0.
 */
data class UpdateInfo(
  var updateUrl: String? = "",
  var versionCode: Int = 0,
  var versionName: String? = "",
  var updateInfo: String? = ""
)
