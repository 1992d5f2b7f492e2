package com.hikvision.infopub.ui.program.editprogram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.base.ImageBindingHolder
import app.di.ScopeMarker
import app.program.edit.BackgroundTypeClickListener
import app.program.edit.ColorDialogClickListener
import app.program.edit.MaterialPickedListener
import app.program.edit.PagePropertyFragmentArgs
import app.program.edit.PagePropertyTouchListener
import app.program.edit.PagePropertyViewModel
import app.util.setFragmentResultListener
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentPagePropertyBinding
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import unnamed.PropertyClickListener

class PagePropertyFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel by viewModels<PagePropertyViewModel> { viewModelFactory }

    private var binding by AutoClearedValue<FragmentPagePropertyBinding>(this)

    val navArgs: PagePropertyFragmentArgs by navArgs()

    private val dataBindingComponent = ImageBindingHolder(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Receives the picture picked on the material screen. The key must match the one that
        // screen returns its result under.
        setFragmentResultListener("PROGRAM_DETAIL_TO_MATERIAL", MaterialPickedListener(this))

        binding.infoItem.setOnClickListener(BackgroundTypeClickListener(this))
        binding.iconView.setOnClickListener(PropertyClickListener(0, this))
        // The page is handed back to the editor, which the screen then returns to.
        binding.confirmButton.setOnClickListener(PropertyClickListener(1, this))

        // Shared between the touch and click listeners of the "more colours" radio: the colour in
        // effect at touch-down, which a picker closed without a change restores.
        val picked = Ref.IntRef()
        picked.element = viewModel.checkedColorId
        binding.max.setOnTouchListener(PagePropertyTouchListener(this, picked))
        binding.max.setOnClickListener(ColorDialogClickListener(this, picked))

        // The lifecycle owner lets LiveData used in the layout refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded in onCreate rather than with the view, so it runs once per fragment instance and
        // not on each view recreation.
        viewModel.load(navArgs.page)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with ImageBindingHolder as the binding component, which the layout's bindings
        // then use.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_page_property,
            container,
            false,
            dataBindingComponent
        )
        return binding.root
    }

    companion object {
        @JvmStatic
        fun viewModelFrom(fragment: PagePropertyFragment): PagePropertyViewModel = fragment.viewModel
    }
}
