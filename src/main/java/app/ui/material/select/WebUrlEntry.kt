package app.ui.material.select

import android.view.View
import app.ui.binding.SelectListBinding

/**
 * Where the selection screen would offer a typed web address beside the server tab. This layout
 * has no such entry (a web window goes straight to WebUrlFragment), so it is the bottom bar's
 * spacer and showing or hiding it changes nothing.
 */
internal val SelectListBinding.webUrlEntry: View
    get() = spaceView
