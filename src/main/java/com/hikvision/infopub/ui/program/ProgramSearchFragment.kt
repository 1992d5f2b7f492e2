/*
 * Drives the program search screen: a text input, wrapped history chips, a results list with
 * sticky headers, a preview panel that animates in and out, and approval dialogs. onCreateView
 * inflates the layout and wires the cancel button and the history layout. onActivityCreated then
 * binds the fragment-scoped ProgramSearchViewModel and hands its many LiveData streams to helper
 * observers, most of which receive the fragment itself. The public binding, the view-model
 * properties and showApproveDialog let those helpers reach the UI. Setup ends by showing the
 * keyboard and loading the search history.
 */
package com.hikvision.infopub.ui.program

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.main.SearchViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hikvision.focsign.mobile.R
import app.ui.binding.SnapshotPreviewBinding
import com.hikvision.ralrato.util.AutoClearedValue
import app.base.ImageBindingHolder
import app.binding.BindingAdapters
import app.di.ScopeMarker
import app.program.release.ApproveStateObserver
import app.program.release.ExpandClickListener
import app.program.release.ItemSourceObserver
import app.program.release.ProgramSearchViewModel
import app.program.release.SearchBackCallback
import app.program.release.SearchRefreshAction
import app.program.release.SearchResultObserver
import app.main.core.ui.program.SnapshotDisappearListener
import app.program.release.SnapshotObserver
import app.program.list.ProgramSelectAdapter
import app.decor.StickyHeaderDecoration
import common.ext.hideKeyboard
import common.ext.progressDialog
import common.ext.showKeyboard
import javax.inject.Inject
import unnamed.ProgramSearchObserver2
import unnamed.ProgramSearchObserver
import unnamed.ResultBindObserver

class ProgramSearchFragment : Fragment(), ScopeMarker {
    private val bindingComponent = ImageBindingHolder(this)
    /**
     * This is public so that helper objects handed the fragment can reach the views; it is valid
     * only between onCreateView and the destruction of the view.
     */
    var binding: SnapshotPreviewBinding by AutoClearedValue(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This view model is scoped to the fragment, while searchViewModel below lives as long as the
     * activity.
     */
    val viewModel: ProgramSearchViewModel by viewModels { viewModelFactory }

    /**
     * The search state shared with the main screen, told to reload after a delete.
     */
    val searchViewModel: SearchViewModel by activityViewModels { viewModelFactory }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // isDirectConnect() is read once, when the adapter is built, so a later change does not
        // reach an adapter that already exists.
        val adapter = ProgramSelectAdapter(bindingComponent, this,
            viewModel.isDirectConnect(), SearchRefreshAction(this)
        )
        binding.mainList.adapter = adapter
        // The decoration starts with an empty list; ItemSourceObserver receives both the
        // decoration and the adapter, so headers can follow each new page.
        val headerDecoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.mainList.addItemDecoration(headerDecoration)
        viewModel.getSearchPages().observe(viewLifecycleOwner,
            ItemSourceObserver(adapter, headerDecoration))
        viewModel.getLoadState().observe(viewLifecycleOwner, ResultBindObserver(0, adapter))
        viewModel.getRefreshState().observe(viewLifecycleOwner, ResultBindObserver(1, adapter))
        viewModel.getHistoryList().observe(viewLifecycleOwner, SearchResultObserver(this))
        viewModel.getMessage().observe(viewLifecycleOwner, ProgramSearchObserver2(0, this))
        viewModel.getSelectedProgram().observe(viewLifecycleOwner, ProgramSearchObserver2(1, this))
        viewModel.getConfirmDialog().observe(viewLifecycleOwner, ProgramSearchObserver2(2, this))
        viewModel.getProgramEdit().observe(viewLifecycleOwner, ApproveStateObserver(this))
        viewModel.getProgramInfo().observe(viewLifecycleOwner, ProgramSearchObserver2(3, this))
        // A single progress dialog is shared by the three observers below.
        val progressDialog = progressDialog()
        viewModel.getDetailState().observe(viewLifecycleOwner,
            ProgramSearchObserver(0, this, progressDialog))
        viewModel.getBatchState().observe(viewLifecycleOwner,
            ProgramSearchObserver(1, this, progressDialog))
        viewModel.getProgramDetail().observe(viewLifecycleOwner,
            ProgramSearchObserver(2, this, progressDialog))
        // The false argument is passed through to SearchBackCallback; SnapshotObserver and
        // ExpandClickListener both receive this same instance.
        val callback = SearchBackCallback(this, false)
        //initAnimators
        val appearAnimator = AnimatorInflater.loadAnimator(requireContext(),
            R.animator.snapshot_appear).apply {
            // Both animators target rootLayout, so the appear and disappear animations act on the
            // same view.
            setTarget(binding.rootLayout)
        }
        val disappearAnimator = AnimatorInflater.loadAnimator(requireContext(),
            R.animator.snapshot_disappear).apply {
            setTarget(binding.rootLayout)
            // The disappear animator is the only one given a listener, and that listener receives
            // the fragment.
            addListener(SnapshotDisappearListener(this@ProgramSearchFragment))
        }
        //initSnapshot
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        viewModel.getProgramNames().observe(viewLifecycleOwner, SnapshotObserver(this, callback,
            appearAnimator))
        // The close button plays the disappear animation, while the appear animator is driven by
        // the program-names observer.
        binding.closeButton.setOnClickListener(ExpandClickListener(disappearAnimator, callback))
        //initSearch
        binding.searchInput.showKeyboard()
        // This is called after the history observer is attached, so the loaded history goes
        // straight to SearchResultObserver.
        viewModel.loadHistory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Unlike the other fragment, no binding component is given here; the ImageBindingHolder
        // reaches the list only through the adapter.
        binding = DataBindingUtil.inflate<SnapshotPreviewBinding>(inflater,
            R.layout.fragment_program_search, container, false)
        binding.cancelText.setOnClickListener {
            binding.searchInput.let { editor ->
                editor.hideKeyboard()
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        // Chips run in a row and wrap onto new lines when the width runs out.
        binding.historyList.layoutManager = FlexboxLayoutManager(requireContext(),
            FlexDirection.ROW, FlexWrap.WRAP)
        return binding.root
    }

    /**
     * The approval dialog for one program of the results.
     */
    fun showApproveDialog(title: String, state: Boolean, content: String?, callback: (Boolean, String?) -> Unit) =
        BindingAdapters.showApproveDialog(this, title, state, content, callback)

    companion object {
        // This gives code that holds the fragment access to its view model.
        fun viewModelOf(fragment: ProgramSearchFragment): ProgramSearchViewModel = fragment.viewModel
    }
}
