/*
 * Lets the user search programs and pick from the results, using the same three-column item sizing
 * as the selection screen. onCreateView inflates the layout and gives the program list a wrapping
 * row flexbox layout. onActivityCreated attaches the grid adapter to the selected list and routes
 * program, load-state, empty-state and search-history data to their observers. It then binds
 * clicks and the view model, initializes the view model from the navigation arguments, loads
 * history and opens the keyboard on the search input.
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
import unnamed.ModelObserver as SearchModelObserver
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hikvision.focsign.mobile.R
import app.base.ImageBindingHolder
import app.decor.GridSpacingDecoration
import com.hikvision.infopub.databinding.SelectProgramSearchFragmentBinding
import app.di.ScopeMarker
import app.schedule.loop.selection.SelectProgramAdapter
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.dpToPx
import com.hikvision.infopub.util.screenWidth
import app.util.showKeyboard
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import app.injection.RefreshAction
import app.injection.SearchBackClickListener
import app.injection.SearchConfirmClickListener
import app.injection.SearchResultObserver
import app.injection.SelectProgramSearchFragmentArgs
import app.injection.SelectProgramSearchViewModel

class SelectProgramSearchFragment : Fragment(), ScopeMarker {

    /**
     * Must be injected before viewModel is first read in onActivityCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal var binding: SelectProgramSearchFragmentBinding by AutoClearedValue(this)
    private val helper = ImageBindingHolder(this)

    internal val viewModel: SelectProgramSearchViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Supplies the screen type, selected programs and maximum size that are passed to
     * initPrograms.
     */
    private val navArgs by navArgs<SelectProgramSearchFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val spacing = requireContext().dpToPx(10f)
        val padding = requireContext().dpToPx(16f)
        val screenWidth = requireContext().screenWidth()
        // Three columns: screen width minus item spacing and side padding
        val itemSize = (screenWidth - 2 * spacing - 2 * padding) / 3

        // Same sizing rule as the selection screen. For example, with a 1080 px screen, 30 px
        // spacing and 48 px padding, each item is (1080 - 60 - 96) / 3 = 308 px high.
        val adapter = SelectProgramAdapter(
            itemHeight = itemSize,
            bindingComponent = helper,
            lifecycleOwner = this,
            retryAction = RefreshAction(this)
        )
        binding.selectedList.addItemDecoration(GridSpacingDecoration(requireContext()))
        binding.selectedList.adapter = adapter

        // Observers use the view lifecycle owner, so they stop receiving updates once the view is
        // destroyed.
        viewModel.apply {
            getPrograms().observe(viewLifecycleOwner, SearchModelObserver(0, adapter))
            getLoadState().observe(viewLifecycleOwner, SearchModelObserver(1, adapter))
            getEmptyState().observe(viewLifecycleOwner, SearchModelObserver(2, adapter))
            // Search history goes to an observer that receives the fragment, not to the grid
            // adapter.
            getSearchHistory().observe(viewLifecycleOwner, SearchResultObserver(this@SelectProgramSearchFragment))
        }

        binding.apply {
            backButton.setOnClickListener(SearchConfirmClickListener(this@SelectProgramSearchFragment))
            title.setOnClickListener(SearchBackClickListener(this@SelectProgramSearchFragment))

            // The left side is the binding's own variable, assigned the fragment's view model so
            // layout expressions can read it.
            viewModel = this@SelectProgramSearchFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        this@SelectProgramSearchFragment.viewModel.toastMessage.observe(viewLifecycleOwner) {
            ToastUtils.show(it)
        }

        // Runs on every onActivityCreated, so the view model is initialized again each time the
        // view is created, unlike the selection screen, which sets up in onCreate.
        this@SelectProgramSearchFragment.viewModel.initPrograms(
            navArgs.screenType,
            navArgs.selectedProgramList,
            navArgs.maxSize
        )
        this@SelectProgramSearchFragment.viewModel.loadHistory()

        // The keyboard opens last, after adapters, observers and bindings are in place.
        binding.searchInput.showKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No binding component is passed here, so helper is used only by the adapter.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.select_program_search_fragment,
            container,
            false
        )
        // The program list wraps its items in rows; the grid adapter is attached to selectedList
        // instead.
        binding.programList.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
        return binding.root
    }
}
