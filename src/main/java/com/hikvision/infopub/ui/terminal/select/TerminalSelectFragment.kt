/*
 * Runs a terminal picker in which a list of terminals can be checked and a bottom sheet shows the
 * checked ones. onCreate clears the search state of the fragment-scoped list view model, and
 * onCreateView builds the sheet and its drag and toggle handlers. onActivityCreated then binds
 * both lists to that view model and the activity-scoped search view model. The checked terminal
 * ids are handed back by writing them into the shared search view model before navigating up.
 */
package com.hikvision.infopub.ui.terminal.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.focsign.mobile.R
import app.decor.DividerDecoration
import com.hikvision.infopub.databinding.FragmentTerminalSelectBinding
import app.di.ScopeMarker
import app.main.SearchViewModel
import app.provider.panel.TerminalSelectListViewModel
import com.hikvision.infopub.ui.terminal.list.SelectedBySelectedAdapter
import app.state.TerminalSearchAdapter
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.ViewUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import unnamed.ActiveTaskObserver
import unnamed.TerminalSelectObserver

class TerminalSelectFragment : Fragment(), ScopeMarker {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only in onCreateView, so every use here and in getBindingOf must come after the
     * view exists.
     */
    private var binding by AutoClearedValue<FragmentTerminalSelectBinding>(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so it is the same instance that onCreate already cleared.
        val listViewModel = ViewModelProvider(this, viewModelFactory).get(TerminalSelectListViewModel::class.java)
        // Scoped to the activity, so other screens see the ids written into it below.
        val searchViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)

        binding.setViewModel(listViewModel)
        val searchAdapter = TerminalSearchAdapter(InvokeCallbackAction(listViewModel))
        binding.firstList.adapter = searchAdapter
        binding.firstList.addItemDecoration(DividerDecoration(requireContext(), ViewUtils.dp2px(requireContext(), 16f)))
        // Each list source gets its own observer, and the observers that share a type are told
        // apart by their leading integer.
        listViewModel.items.observe(viewLifecycleOwner, SelectionObserver(searchAdapter, searchViewModel, listViewModel))
        listViewModel.checkedCount.observe(viewLifecycleOwner, ActiveTaskObserver(0, searchAdapter))
        listViewModel.selectionState.observe(viewLifecycleOwner, ActiveTaskObserver(1, searchAdapter))
        binding.secondList.layoutManager = LinearLayoutManager(requireContext())
        binding.secondList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.secondList.adapter = SelectedBySelectedAdapter(SheetExpandAction(this))
        listViewModel.canSubmit.observe(viewLifecycleOwner, TerminalSelectObserver(0, this, listViewModel))
        listViewModel.searchResults.observe(viewLifecycleOwner, TerminalSelectObserver(1, this, listViewModel))

        binding.iconView.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
        binding.actionButton.setOnClickListener {
            // Writes the checked ids before navigating up, so the earlier screen finds the new
            // selection. The back icon above leaves without writing anything.
            searchViewModel.setSelectedIds(listViewModel.checkedItems.map { item -> item.terminal.id })
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists. This resets any search left over from earlier, before
        // onActivityCreated binds the lists.
        ViewModelProvider(this, viewModelFactory).get(TerminalSelectListViewModel::class.java).clearSearch()
    }

    /**
     * Copies the checked items into the sheet's adapter and redraws it in full. It does nothing
     * while the binding has no view model or checkedItems is null, and it needs the adapter that
     * onActivityCreated installs.
     */
    fun updateSelectedList() {
        binding.viewModel?.checkedItems?.let {
            (binding.secondList.adapter as SelectedBySelectedAdapter).apply {
                items = it.toMutableList()
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terminal_select, container, false)
        val behavior = BottomSheetBehavior.from(binding.container)
        // Shared between the sheet callback and the divider's touch handling
        val dragging = Ref.BooleanRef().apply { element = false }
        behavior.addBottomSheetCallback(SheetStateCallback(binding, dragging))
        binding.dividerView.setOnTouchListener(SheetTouchListener(dragging, behavior))
        // The click handler gets both the binding and the behavior, so it can read and change the
        // sheet state.
        binding.infoText.setOnClickListener(SheetToggleClickListener(binding, behavior, this))
        binding.titleText.setOnClickListener {
            val directions = SearchNavigationDirections.actionToSearch()
            NavHostFragment.findNavController(this).navigate(directions)
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun getBindingOf(fragment: TerminalSelectFragment): FragmentTerminalSelectBinding = fragment.binding
    }
}
