package com.hikvision.infopub.ui.program.editprogram

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.widget.TextView
import app.ui.binding.ProgramPageBinding
import app.util.setFragmentResultListener
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WindowItem
import com.hikvision.ralrato.obj.vo.program.WindowVo
import com.hikvision.ralrato.widget.program.ProgramPageView

/**
 * Gets the window a setting screen hands back under key (see app.util.setFragmentResultListener), once.
 */
fun registerFragmentGoBack(fragment: Fragment, key: String, callback: (WindowItem) -> Unit) =
    fragment.setFragmentResultListener(key, callback)

/** The number of video windows with sound on, which a video window's settings hand back. */
val WindowItem.turnOnAudioCount: Int
    get() = (this as? VideosProgramVo)?.turnOnAudioCount ?: 0

fun ProgramPageView.setPictureProvider(provider: (MaterialVo, ImageView) -> Unit) {
    pictureProvider = provider
}

fun ProgramPageView.setOnWindowClickListener(listener: (WindowVo, View) -> Unit) {
    onWindowClickListener = listener
}

/** The root of program_content_fragment. */
val ProgramPageBinding.rootLayout: ConstraintLayout
    get() = pageContainer

/** The page's save button, which goes on to the page properties. */
val ProgramPageBinding.saveButton: TextView
    get() = titleText
