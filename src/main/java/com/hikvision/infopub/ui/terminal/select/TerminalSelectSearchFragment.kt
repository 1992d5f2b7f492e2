/*
 * Runs the keyword search screen opened from the terminal picker, with its own fragment-scoped
 * view model. The three result sources feed one adapter through indexed observers, and search
 * history reaches the screen through a separate observer. Pressing cancel writes the checked ids
 * into the shared search view model, then pops the back stack to before the picker.
 */
package com.hikvision.infopub.ui.terminal.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hikvision.focsign.mobile.R
import app.decor.DividerDecoration
import com.hikvision.infopub.databinding.FragmentTerminalSelectSearchBinding
import app.di.ScopeMarker
import app.provider.panel.TerminalSelectSearchViewModel
import app.state.TerminalSearchAdapter
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.ViewUtils
import javax.inject.Inject
import unnamed.StateUpdateObserver

class TerminalSelectSearchFragment : Fragment(), ScopeMarker {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding by AutoClearedValue<FragmentTerminalSelectSearchBinding>(this)

    /**
     * Created lazily on first access through the injected factory, so viewModelFactory must be
     * injected before anything reads viewModel.
     */
    private val viewModel by viewModels<TerminalSelectSearchViewModel> { viewModelFactory }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val searchViewModel = ViewUtils.getSearchViewModel(this)

        binding.titleText.setOnClickListener {
            // Hides the keyboard before leaving, so it does not stay open over the previous
            // screen.
            ViewUtils.hideKeyboard(binding.keywordEdit)
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.setModel(viewModel)
        // Lets the layout's data-binding expressions observe LiveData in the model.
        binding.lifecycleOwner = this
        binding.cancelButton.setOnClickListener {
            searchViewModel.setSelectedIds(viewModel.checkedItems.map { item -> item.terminal.id })
            // Passing true also removes terminalSelectFragment, so control returns to the screen
            // before the picker, which then reads the ids just written.
            NavHostFragment.findNavController(this).popBackStack(R.id.terminalSelectFragment, true)
        }

        val searchAdapter = TerminalSearchAdapter(SearchRefreshAction(this))
        binding.historyList.adapter = searchAdapter
        binding.historyList.addItemDecoration(DividerDecoration(requireContext(), ViewUtils.dp2px(requireContext(), 16f)))
        // One adapter takes three sources, and the leading index tells the observers which one
        // each update comes from.
        viewModel.searchItems.observe(viewLifecycleOwner, StateUpdateObserver(0, searchAdapter))
        viewModel.firstPageResult.observe(viewLifecycleOwner, StateUpdateObserver(1, searchAdapter))
        viewModel.secondPageResult.observe(viewLifecycleOwner, StateUpdateObserver(2, searchAdapter))
        viewModel.histories.observe(viewLifecycleOwner, HistoryObserver(this))
        // Called after the histories observer is registered, so the first history value is shown.
        viewModel.showHistories()

        ViewUtils.showKeyboard(binding.keywordEdit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTerminalSelectSearchBinding.inflate(inflater, container, false)
        // Lays out results in rows that wrap onto the next line when full, instead of one item per
        // line.
        binding.resultList.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun viewModelOf(fragment: TerminalSelectSearchFragment): TerminalSelectSearchViewModel = fragment.viewModel

        @JvmStatic
        fun bindingOf(fragment: TerminalSelectSearchFragment): FragmentTerminalSelectSearchBinding = fragment.binding
    }
}
