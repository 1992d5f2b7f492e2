/*
 * Terminal search screen that binds TerminalSearchViewModel to its layout. It fills one adapter
 * from the view model's search LiveData and hooks observers to its history, operation, play,
 * delete, insert and selection results. Setup is split across the lifecycle: onCreateView inflates
 * the layout and wires the back title and the flexbox history list. onActivityCreated binds and
 * observes, then loads histories and opens the keyboard.
 */
package com.hikvision.infopub.ui.terminal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.base.ImageBindingHolder
import app.state.TerminalItemAdapter
import app.terminal.ui.DeleteResultObserver
import app.terminal.ui.SecondaryCallbackRunner
import app.terminal.ui.TerminalListObserver
import app.terminal.ui.TerminalSearchViewModel
import app.di.ScopeMarker
import app.util.hideKeyboard
import app.util.showKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentTerminalSearchBinding
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject

class TerminalSearchFragment : Fragment(), ScopeMarker {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val searchViewModel by viewModels<TerminalSearchViewModel> { viewModelFactory }
    /**
     * Public and held through AutoClearedValue tied to this fragment; requireBinding returns this
     * same value.
     */
    var binding by AutoClearedValue<FragmentTerminalSearchBinding>(this)

    private val dataBindingComponent = ImageBindingHolder(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terminal_search, container, false)
        // Hides the keyboard before leaving, since onActivityCreated opens it on this text field.
        binding.titleView.setOnClickListener {
            binding.inputText.hideKeyboard()
            findNavController().navigateUp()
        }
        binding.historyList.run {
            // Lays history items in rows from left to right, wrapping to a new row when one is
            // full.
            layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(searchViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The same adapter instance is handed to the three binders below for items, status and
        // message.
        val adapter = TerminalItemAdapter(dataBindingComponent, this, SecondaryCallbackRunner(searchViewModel))
        binding.historyListView.adapter = adapter
        searchViewModel.searchItems.observe(viewLifecycleOwner, StateBinder(adapter))
        searchViewModel.searchStatus.observe(viewLifecycleOwner, ActionBinder(adapter))
        searchViewModel.searchMessage.observe(viewLifecycleOwner, MessageBinder(adapter))
        searchViewModel.histories.observe(viewLifecycleOwner, TerminalListObserver(this, searchViewModel))
        // Each of these four results gets its own ErrorResultObserver instance; delete results
        // instead go to DeleteResultObserver, which also receives the view model.
        searchViewModel.operateResult.observe(viewLifecycleOwner, ErrorResultObserver(this))
        searchViewModel.playResult.observe(viewLifecycleOwner, ErrorResultObserver(this))
        searchViewModel.deleteResult.observe(viewLifecycleOwner, DeleteResultObserver(this, searchViewModel))
        searchViewModel.insertPlayResult.observe(viewLifecycleOwner, ErrorResultObserver(this))
        searchViewModel.selectedTerminal.observe(viewLifecycleOwner, ErrorResultObserver(this))

        // Runs after every observer is registered, so the histories it loads reach
        // TerminalListObserver.
        searchViewModel.showHistories()
        binding.inputText.showKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun requireBinding(): FragmentTerminalSearchBinding = binding
}
