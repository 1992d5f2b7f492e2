package app.inject.services

import android.widget.RadioGroup
import app.ui.binding.SimpleTextProgramSettingBinding

/** The background colour buttons of the scrolling-text setting. */
val SimpleTextProgramSettingBinding.backgroundColorGroup: RadioGroup
    get() = modeGroup

/** The text colour buttons of the scrolling-text setting. */
val SimpleTextProgramSettingBinding.textColorGroup: RadioGroup
    get() = unitGroup
