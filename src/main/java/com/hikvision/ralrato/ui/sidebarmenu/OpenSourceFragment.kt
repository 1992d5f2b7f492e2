/*
 * Shows the text of license.txt from the app's assets in a TextView, reading it whole and closing
 * the reader through use.
 */
package com.hikvision.ralrato.ui.sidebarmenu

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import java.io.IOException

class OpenSourceFragment : Fragment(R.layout.fragment_open_source) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val textView = requireView().findViewById<TextView>(R.id.license)
        // If the asset cannot be opened or read, an empty text is shown instead.
        val license: String = try {
            resources.assets.open("license.txt").bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            ""
        }
        textView.text = license
    }
}
