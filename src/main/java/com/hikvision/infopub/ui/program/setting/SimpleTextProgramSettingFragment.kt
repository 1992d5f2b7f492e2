package com.hikvision.infopub.ui.program.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.di.ScopeMarker
import app.inject.services.SimpleTextBackgroundColorClickListener
import app.inject.services.SimpleTextEditClickListener
import app.inject.services.SimpleTextProgramSettingFragmentArgs
import app.inject.services.SimpleTextProgramSettingViewModel
import app.inject.services.SimpleTextTextColorClickListener
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.SimpleTextProgramSettingFragmentBinding
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.simple_text_program_setting_fragment.*
import unnamed.TextProgramTouchListener

class SimpleTextProgramSettingFragment : Fragment() ,ScopeMarker {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val argsLazy by navArgs<SimpleTextProgramSettingFragmentArgs>()
    private val viewModel by viewModels<SimpleTextProgramSettingViewModel> { viewModelFactory }

    private var binding by AutoClearedValue<SimpleTextProgramSettingFragmentBinding>(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set after onCreate has loaded the argument into the view model, so the layout's first
        // bind sees loaded values.
        binding.viewModel = viewModel
        // Current colors, shared between the touch and click listeners of each button.
        val textColor = Ref.IntRef()
        textColor.element = viewModel.textColorId
        val backgroundColor = Ref.IntRef()
        backgroundColor.element = viewModel.backgroundColorId
        // Each button's touch and click listeners share one holder, so a change made through
        // either is seen by the other.
        textColorMore.setOnTouchListener(TextProgramTouchListener(0,this, textColor))
        backgroundColorMore.setOnTouchListener(TextProgramTouchListener(1,this, backgroundColor))
        backgroundColorMore.setOnClickListener(SimpleTextBackgroundColorClickListener(this,backgroundColor))
        textColorMore.setOnClickListener(SimpleTextTextColorClickListener(this,textColor))
        confirm.setOnClickListener(SimpleTextEditClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after the fragment is recreated. The view model
        // can outlive the fragment, so the argument is loaded into it again.
        viewModel.loadFromVo(argsLazy.simpleTextVo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before root is read; onViewCreated and onActivityCreated
        // then rely on it.
        binding = SimpleTextProgramSettingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: index 0 is top, 1 middle, 2 bottom, and the same order applies to left,
        // center and right below.
        binding.secondSegment.setDrawableResource(
                intArrayOf(R.drawable.align_top,R.drawable.align_middle,R.drawable.align_bottom)
        )
        binding.firstSegment.setDrawableResource(
                intArrayOf(R.drawable.align_left,R.drawable.align_center,R.drawable.align_right)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getViewModelOf(fragment: SimpleTextProgramSettingFragment): SimpleTextProgramSettingViewModel = fragment.viewModel

        @JvmStatic
        fun getBindingOf(fragment: SimpleTextProgramSettingFragment) = fragment.binding
    }
}
