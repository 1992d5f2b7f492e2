package com.hikvision.infopub.ui.program

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentProgramSearchBinding
import com.hikvision.ralrato.util.AutoClearedValue
import app.base.ImageBindingHolder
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
import unnamed.DetailStateObserver
import unnamed.ProgramSearchObserver
import unnamed.ResultBindObserver

/**
 * Search screen over programs, with a selectable result list, a search history and a snapshot view
 * opened and closed with animators.
 */
class ProgramSearchFragment : Fragment(), ScopeMarker {
    private val bindingComponent = ImageBindingHolder(this)
    private var binding: FragmentProgramSearchBinding by AutoClearedValue(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ProgramSearchViewModel by viewModels { viewModelFactory }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ProgramSelectAdapter(bindingComponent, this,
            viewModel.isDirectConnect, SearchRefreshAction(this)
        )
        binding.mainList.adapter = adapter
        // Starts with no headers. ItemSourceObserver receives it with the adapter to keep the
        // sticky headers matched to each page.
        val headerDecoration = StickyHeaderDecoration(requireContext(), emptyList())
        binding.mainList.addItemDecoration(headerDecoration)
        viewModel.searchPages.observe(viewLifecycleOwner,
            ItemSourceObserver(adapter, headerDecoration))
        viewModel.loadState.observe(viewLifecycleOwner, ResultBindObserver(0, adapter))
        viewModel.refreshState.observe(viewLifecycleOwner, ResultBindObserver(1, adapter))
        viewModel.historyList.observe(viewLifecycleOwner, SearchResultObserver(this))
        viewModel.message.observe(viewLifecycleOwner, ProgramSearchObserver(0, this))
        viewModel.selectedProgram.observe(viewLifecycleOwner, ProgramSearchObserver(1, this))
        viewModel.confirmDialog.observe(viewLifecycleOwner, ProgramSearchObserver(2, this))
        viewModel.programEdit.observe(viewLifecycleOwner, ApproveStateObserver(this))
        viewModel.programInfo.observe(viewLifecycleOwner, ProgramSearchObserver(3, this))
        // One dialog is shared by the detail, batch and program detail observers below.
        val progressDialog = progressDialog()
        viewModel.detailState.observe(viewLifecycleOwner,
            DetailStateObserver(0, this, progressDialog))
        viewModel.batchState.observe(viewLifecycleOwner,
            DetailStateObserver(1, this, progressDialog))
        viewModel.programDetail.observe(viewLifecycleOwner,
            DetailStateObserver(2, this, progressDialog))
        // Shared by the back dispatcher, the snapshot observer and the close button, so all three
        // act on the same callback state.
        val callback = SearchBackCallback(this, false)
        //initAnimators
        val appearAnimator = AnimatorInflater.loadAnimator(requireContext(),
            R.animator.snapshot_appear).apply {
            setTarget(binding.rootLayout)
        }
        // Both animators drive rootLayout. The disappear one also notifies
        // SnapshotDisappearListener when it ends.
        val disappearAnimator = AnimatorInflater.loadAnimator(requireContext(),
            R.animator.snapshot_disappear).apply {
            setTarget(binding.rootLayout)
            addListener(SnapshotDisappearListener(this@ProgramSearchFragment))
        }
        //initSnapshot
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        viewModel.programNames.observe(viewLifecycleOwner, SnapshotObserver(this, callback,
            appearAnimator))
        binding.closeButton.setOnClickListener(ExpandClickListener(disappearAnimator, callback))
        //initSearch
        binding.searchInput.showKeyboard()
        viewModel.loadHistory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentProgramSearchBinding>(inflater,
            R.layout.fragment_program_search, container, false)
        binding.historyText.setOnClickListener {
            binding.searchInput.let { editor ->
                editor.hideKeyboard()
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        // Row direction with wrap places history entries side by side and moves to a new line when
        // a row is full.
        binding.historyList.layoutManager = FlexboxLayoutManager(requireContext(),
            FlexDirection.ROW, FlexWrap.WRAP)
        return binding.root
    }
}
