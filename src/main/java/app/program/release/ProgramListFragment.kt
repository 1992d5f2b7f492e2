/*
 * Builds tab 0 of the main screen, and all of its wiring happens in onActivityCreated. The program
 * view model comes from the parent fragment, and SearchViewModel from the activity. Observers feed
 * the paged list, its sticky date headers and every action and request result. The snapshot
 * preview and the top filter sheet each register their own back-pressed callback. The first search
 * starts only after all of this is attached.
 */
package app.program.release

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.base.ImageBindingHolder
import app.decor.StickyHeaderDecoration
import app.di.ScopeMarker
import app.main.BaseFragment
import app.main.MainFragmentDirections
import app.main.PageCallback
import app.main.SearchViewModel
import app.program.list.PopupMenuAdapter
import app.program.list.ProgramSelectAdapter
import app.ui.binding.ProgramSelectFragmentBinding
import app.util.createLoadingDialog
import app.util.getStringList
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.TopBehavior
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import unnamed.ApprovalObserver
import unnamed.BackOrNavClickListener
import unnamed.DataObserver
import unnamed.ProgramActionObserver

/**
 * Tab 0 of the main screen: the program list with its resolution and approval filters, the
 * snapshot preview, and the actions on one program (release, preview, approve, delete, edit).
 */
class ProgramListFragment : BaseFragment(), ScopeMarker {

    /**
     * The same component goes to the layout inflation and to the list adapter, so the layout and
     * its rows bind images through one holder.
     */
    private val bindingComponent = ImageBindingHolder(this)

    var binding: ProgramSelectFragmentBinding by AutoClearedValue(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Closing the filter sheet is all a refresh from the main screen does here.
     */
    override fun refreshData() {
        binding.anchorView.clearSelection(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_program_list, container, false, bindingComponent
        )
        return binding.root
    }

    /**
     * Every observer and back callback below uses viewLifecycleOwner, so a rebuilt view gets fresh
     * ones and the old ones do not pile up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the main screen, which keeps it while the tabs change.
        val viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(ProgramEditViewModel::class.java)
        // Activity scope makes this the instance that any other fragment of the activity gets too,
        // which is how reload requests arrive here.
        val searchViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
        // This page is tab 0; the other tabs go to the main screen.
        binding.tabBar.tabs[0].isSelected = true
        // A click on tab 0 does nothing. Other indexes go to the page callback, and the click is
        // lost while that callback is null.
        binding.tabBar.tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                if (index != 0) {
                    callback?.onPageSelected(index)
                }
            }
        }
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, the LiveData bound in the layout updates the views and stops
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = ProgramSelectAdapter(
            bindingComponent, viewLifecycleOwner, viewModel.isDirectConnect, ReloadAction(viewModel)
        )
        val headerDecoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(headerDecoration)
        viewModel.approveProgramPages.observe(viewLifecycleOwner, DataObserver(0, adapter, headerDecoration))
        viewModel.approveState.observe(viewLifecycleOwner, DataObserver(1, this, adapter))

        // Actions on one program.
        viewModel.toastMessage.observe(viewLifecycleOwner, ProgramActionObserver(0, this))
        viewModel.edit.observe(viewLifecycleOwner, ProgramActionObserver(1, this))
        viewModel.approveDialogTopState.observe(viewLifecycleOwner, ProgramActionObserver(2, this))
        viewModel.programInfoEvent.observe(viewLifecycleOwner, ProgramActionObserver(3, this))
        viewModel.shareProgramInfoEvent.observe(viewLifecycleOwner, ApproveObserver(this, viewModel))
        // One loading dialog is shared by every request below.
        val dialog = createLoadingDialog(this)
        viewModel.singleSideResult.observe(viewLifecycleOwner, ApprovalObserver(0, this, dialog, viewModel))
        viewModel.updateStaticMaterialResult.observe(viewLifecycleOwner, ApprovalObserver(1, this, dialog, viewModel))
        viewModel.getProgramById.observe(viewLifecycleOwner, ApprovalObserver(2, this, dialog, viewModel))
        viewModel.getbatchInfoList.observe(viewLifecycleOwner, ApprovalObserver(3, this, dialog, viewModel))
        viewModel.editResult.observe(viewLifecycleOwner, ApprovalObserver(4, this, dialog, viewModel))
        viewModel.playResult.observe(viewLifecycleOwner, ApprovalObserver(5, this, dialog, viewModel))

        // Snapshot preview: the back callback closes it while it is shown.
        val backCallback = ProgramListBackCallback(this, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        val appearAnimator = AnimatorInflater.loadAnimator(requireContext(), R.animator.snapshot_appear)
        appearAnimator.setTarget(binding.rootLayout)
        val disappearAnimator = AnimatorInflater.loadAnimator(requireContext(), R.animator.snapshot_disappear)
        disappearAnimator.setTarget(binding.rootLayout)
        // The view is set to GONE only when the fade-out ends, so it stays visible while it
        // animates out.
        disappearAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.rootLayout.visibility = View.GONE
            }
        })
        viewModel.previewProgramName.observe(
            viewLifecycleOwner, ProgramListSnapshotObserver(this, backCallback, appearAnimator)
        )
        // Opening and closing are split: the observer of previewProgramName gets the appear
        // animator, and the close icon gets the disappear animator; both share backCallback.
        binding.rightIcon.setOnClickListener(ProgramListExpandListener(disappearAnimator, backCallback))

        // Filter sheet: tab 0 of the anchor picks a resolution, tab 1 the approval filter.
        val behavior = TopBehavior.from(binding.footer)
        val exitCallback = ExitConfirmCallback(binding, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, exitCallback)
        // A mutable flag shared by reference between the sheet callback and the divider's touch
        // listener, so a value one of them sets is seen by the other.
        val inTransition = Ref.BooleanRef()
        behavior.addCallback(ProgramSheetCallback(binding, inTransition, exitCallback, this, viewModel))
        binding.divider.setOnTouchListener(ScrollTouchListener(binding, inTransition))
        binding.anchorView.onStateChangedListener = ReleaseTabCallback(binding, behavior, this, viewModel)
        val resolutionAdapter = PopupMenuAdapter()
        // Each resolution name from the string array becomes a menu item with a transparent
        // drawable, since color 0 has zero alpha.
        resolutionAdapter.items = getStringList(this, R.array.program_resolution).map {
            PopupMenuAdapter.PopupMenuItem(it, ColorDrawable(0))
        }
        binding.listView.adapter = resolutionAdapter
        // 1 is ListView.CHOICE_MODE_SINGLE.
        binding.listView.choiceMode = 1
        // The check is restored from the parent-scoped view model, so the chosen resolution
        // survives a rebuilt view.
        binding.listView.setItemChecked(viewModel.resolutionIndex, true)
        binding.listView.onItemClickListener =
            TypeItemClickListener(binding, behavior, resolutionAdapter.items, this, viewModel)
        // Any emission of validated closes the filter sheet with false, whereas refreshData passes
        // true.
        viewModel.validated.observe(viewLifecycleOwner, Observer { binding.anchorView.clearSelection(false) })

        // A new search from elsewhere (e.g. after a save) reloads the list.
        searchViewModel.primaryFilterEvent.observe(viewLifecycleOwner, PairStateObserver(viewModel))
        binding.shareIcon.setOnClickListener(BackOrNavClickListener(0, this))
        // The binding names these two icons after another screen: refreshIcon is the create
        // button and addIcon the post-message button of this layout.
        binding.refreshIcon.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.action_mainFragment_to_createProgramFragment)
        }
        binding.addIcon.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(MainFragmentDirections.postMessageAction())
        }
        binding.tabText.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(MainFragmentDirections.programSearchAction())
        }
        binding.emptyText.setOnClickListener(MultiOperateClickListener(this, viewModel, searchViewModel))
        // The first search runs once every observer is attached.
        viewModel.clearCacheFinally()
    }

    /**
     * Static accessors for callers outside this class. The binding read through bindingOf is only
     * available while the fragment has a view, and listenerOf may return null.
     */
    companion object {
        @JvmStatic
        fun bindingOf(fragment: ProgramListFragment): ProgramSelectFragmentBinding = fragment.binding

        @JvmStatic
        fun listenerOf(fragment: ProgramListFragment): PageCallback? = fragment.callback
    }
}
