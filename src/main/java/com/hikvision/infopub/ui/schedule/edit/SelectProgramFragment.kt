/*
 * Shows a grid of programs the user can pick for a schedule, driven by a view model set up from
 * the navigation arguments. onCreate passes the screen type, preselected list and maximum size to
 * the view model. onCreateView inflates the layout with the image binding holder.
 * onActivityCreated then wires the click listeners, sizes and attaches the grid adapter, and
 * routes the view model's program, load-state and empty-state data into it. Selections made on the
 * search screen come back through a result listener and update the view model.
 */
package com.hikvision.infopub.ui.schedule.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import unnamed.ModelObserver
import com.hikvision.focsign.mobile.R
import app.base.ImageBindingHolder
import app.decor.GridSpacingDecoration
import com.hikvision.infopub.databinding.SelectProgramFragmentBinding
import app.di.ScopeMarker
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import app.schedule.loop.selection.SelectProgramAdapter
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.dpToPx
import com.hikvision.infopub.util.screenWidth
import com.hikvision.infopub.util.setResultListener
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.injection.BackClickListener
import app.injection.LoopPlayProgramConfirmListener
import app.injection.OpenProgramSearchClickListener
import app.injection.PreviewToggleClickListener
import app.injection.RefreshProgramsLambda
import app.injection.SelectProgramFragmentArgs
import app.injection.SelectedProgramViewModel
import com.lxj.xpopup.core.BasePopupView

class SelectProgramFragment : Fragment(), ScopeMarker {

    /**
     * Must be injected before viewModel is first read in onCreate, or the lateinit read throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView and read only from onActivityCreated on, which the fragment
     * lifecycle runs afterwards.
     */
    internal var binding: SelectProgramFragmentBinding by AutoClearedValue(this)
    /**
     * The same instance is the data binding component for the layout and for the adapter's item
     * bindings.
     */
    private val helper = ImageBindingHolder(this)

    internal val navArgs by navArgs<SelectProgramFragmentArgs>()

    /**
     * Created lazily on first access with the injected factory and scoped to this fragment.
     */
    internal val viewModel: SelectedProgramViewModel by viewModels {
        viewModelFactory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.apply {
            mIcon.setOnClickListener(BackClickListener(this@SelectProgramFragment))
            mConfirmButton.setOnClickListener(
                LoopPlayProgramConfirmListener(
                    this@SelectProgramFragment
                )
            )

            val pendingValue: Any? = null
            mSubtitle.setOnClickListener(
                PreviewToggleClickListener(
                    this@SelectProgramFragment, Ref.ObjectRef<BasePopupView?>().apply { element = pendingValue as BasePopupView? })
            )

            mTitle.setOnClickListener(OpenProgramSearchClickListener(this@SelectProgramFragment))

            val spacing = requireContext().dpToPx(10f)
            val padding = requireContext().dpToPx(16f)
            val screenWidth = requireContext().screenWidth()

            // Three columns: screen width minus item spacing and side padding
            val imageSize = (screenWidth - 2 * spacing - 2 * padding) / 3

            // The computed size becomes the item height. For example, a 1080 px screen with 30 px
            // spacing and 48 px padding gives (1080 - 60 - 96) / 3 = 308 px.
            val adapter = SelectProgramAdapter(
                itemHeight = imageSize,
                bindingComponent = helper,
                lifecycleOwner = this@SelectProgramFragment,
                retryAction = RefreshProgramsLambda(this@SelectProgramFragment)
            )
            mRecycler.addItemDecoration(GridSpacingDecoration(requireContext()))
            mRecycler.adapter = adapter

            // All three streams feed the same adapter, each through an observer built with a
            // different index: 0, 1 or 2.
            this@SelectProgramFragment.viewModel.apply {
                programs.observe(viewLifecycleOwner, ModelObserver(0, adapter))
                loadState.observe(viewLifecycleOwner, ModelObserver(1, adapter))
                emptyState.observe(viewLifecycleOwner, ModelObserver(2, adapter))
            }

            // Lets the layout's LiveData expressions follow the view lifecycle; setItem then gives
            // the layout the view model.
            lifecycleOwner = viewLifecycleOwner
            setItem(this@SelectProgramFragment.viewModel)

            this@SelectProgramFragment.viewModel.toastMessage.observe(viewLifecycleOwner) {
                ToastUtils.show(it)
            }
            // The search screen's result arrives as a pair of selected programs and a list of
            // ints. It is destructured and passed to updateSelection, so this screen reflects
            // choices made there.
            setResultListener<Pair<Array<SelectedProgramVo>, List<Int>>>("PROGRAM_NAME_SEARCH_TO_SELECT") { (selectedPrograms, programs) ->
                this@SelectProgramFragment.viewModel.updateSelection(selectedPrograms, programs)
            }
        }
    }

    /**
     * Runs before any view exists, on each creation of the fragment including after recreation, so
     * the view model is set up before onActivityCreated starts observing it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setup(
            navArgs.screenType,
            navArgs.selectedProgramList,
            navArgs.maxSize
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing helper as the binding component routes the layout's image bindings through it;
        // the binding is stored before the root is returned.
        return DataBindingUtil.inflate<SelectProgramFragmentBinding>(
            inflater,
            R.layout.select_program_fragment,
            container,
            false,
            helper
        ).also {
            binding = it
        }.root
    }
}
