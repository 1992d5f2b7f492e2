/*
 * Shows one program for viewing and editing: onCreate loads it into the shared ViewModel from
 * navigation arguments, onCreateView inflates a data-bound layout, and onActivityCreated wires
 * result, LiveData and input handlers. The ViewModel is built lazily from an injected factory, so
 * injection has to finish before onCreate reads it. Every observer and listener is handed this
 * fragment, and the companion gives them the otherwise private ViewModel.
 */
package com.hikvision.infopub.ui.program.programdetail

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
import app.ui.program.detail.BackgroundTypeClickListener
import app.ui.program.detail.MaterialAddAction
import app.ui.program.detail.PictureNavClickListener
import app.ui.program.detail.ProgramDetailFragmentArgs
import app.ui.program.detail.ProgramDetailViewModel
import app.ui.program.detail.SaveStateObserver
import app.ui.program.detail.SaveStateObserverAlt
import app.ui.program.detail.ShareTypeClickListener
import app.ui.program.detail.ShowSelectorClickListener
import app.ui.program.detail.TouchCaptureListener
import app.ui.program.detail.UploadProgressObserver
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.ProgramDetailFragmentBinding
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.createDialogPair
import app.util.loadingDialog
import app.util.setFragmentResultListener
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class ProgramDetailFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read on first access, which happens in onCreate, so viewModelFactory must
     * already be set by then.
     */
    private val viewModel by viewModels<ProgramDetailViewModel> { viewModelFactory }

    private var binding by AutoClearedValue<ProgramDetailFragmentBinding>(this)

    private val args: ProgramDetailFragmentArgs by navArgs()

    private val component = ImageBindingHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onCreateView means a view rebuilt while the fragment stays
        // alive does not load the program again.
        viewModel.loadProgram(args.page, args.programInfo)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The component is passed as the DataBindingComponent, so the layout's binding adapters
        // get this fragment's image holder.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.program_detail_fragment,
            container,
            false,
            component
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Results only arrive when another screen sends them under this exact key.
        setFragmentResultListener("PROGRAM_DETAIL_TO_MATERIAL", MaterialAddAction(this))

        // Both save results share one loading dialog, so either observer can show or dismiss it.
        loadingDialog().let { salvageDialog ->
            viewModel.programSavedResult.observe(
                viewLifecycleOwner,
                SaveStateObserver(this, salvageDialog)
            )
            viewModel.programLiveDataResult.observe(
                viewLifecycleOwner,
                SaveStateObserverAlt(this, salvageDialog)
            )
        }

        createDialogPair().also {
            val (loadingDialog, progressText) = it

            // A fresh empty list is made on each call and given only to this observer.
            val uiDisposableList = ArrayList<app.common.data.Result.Error>()

            viewModel.uiState.observe(
                viewLifecycleOwner,
                UploadProgressObserver(this, uiDisposableList, progressText, loadingDialog)
            )

        }
        binding.textEditor.textItem.setOnClickListener(ShareTypeClickListener(this))
        binding.statusBar.propertyItem.setOnClickListener(BackgroundTypeClickListener(this))
        binding.statusBar.iconView.setOnClickListener(PictureNavClickListener(this))
        // Shared between the touch and click listeners of the same button
        val selectedColorId = Ref.IntRef()
        selectedColorId.element = viewModel.selectedColorId
        binding.statusBar.privateRadio.setOnTouchListener(TouchCaptureListener(this, selectedColorId))
        binding.statusBar.privateRadio.setOnClickListener(
            ShowSelectorClickListener(this, selectedColorId)
        )

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Lets code that holds only the fragment reach its private ViewModel.
         */
        fun viewModelOf(fragment: ProgramDetailFragment): ProgramDetailViewModel = fragment.viewModel
    }
}
