package com.hikvision.infopub.databinding

/*
 * Binding names the program editor's screens import: the abstract binding of each layout, whose
 * field names the screens read.
 */

/** Binding of program_content_fragment (ProgramPageBinding2 extends it), read by the page canvas. */
typealias ProgramContentFragmentBinding = app.ui.binding.ProgramPageBinding

/** Binding of simple_text_program_setting_fragment (TextStyleSettingBinding extends it), read by the scrolling-text setting. */
typealias SimpleTextProgramSettingFragmentBinding = app.ui.binding.SimpleTextProgramSettingBinding

/** Binding of fragment_page_property (BackgroundColorBinding extends it), read by the page properties. */
typealias FragmentPagePropertyBinding = app.ui.binding.RadioSettingsBaseBinding

/** Binding of program_detail_fragment (ProgramDetailBinding extends it), read by the program detail screen. */
typealias ProgramDetailFragmentBinding = app.ui.binding.SegmentControlBinding
