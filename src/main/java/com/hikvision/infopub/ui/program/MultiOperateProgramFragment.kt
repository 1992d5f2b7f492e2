/*
 * Runs batch approve and delete on programs picked from the current search, and returns to the
 * previous screen when a batch finishes. onCreateView must run first, because it inflates the
 * binding that onActivityCreated then wires up. onActivityCreated seeds the fragment's own view
 * model with the search criteria held by an activity-scoped SearchViewModel. It then attaches
 * click listeners and a selection popup to the bar, and feeds three view-model streams into one
 * list adapter. Both batch results tell the shared SearchViewModel to post its filter again before
 * the fragment pops itself off the navigation stack.
 */
package com.hikvision.infopub.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.base.ImageBindingHolder
import app.common.data.NetworkStatus
import app.di.ScopeMarker
import app.error.ErrorMapper
import app.program.release.ApproveClickListener
import app.program.release.BackClickListener
import app.program.release.DeleteClickListener
import app.program.release.FragmentOperateAction
import app.program.release.MultiOperateProgramViewModel
import app.program.release.OperateClickListener
import app.program.list.ProgramListAdapter
import app.popup.SelectedListPopup
import com.hikvision.focsign.mobile.R
import app.ui.binding.SelectAllBarBinding
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import common.ext.progressDialog
import app.main.SearchViewModel
import javax.inject.Inject
import unnamed.TaskStateObserver

class MultiOperateProgramFragment : Fragment(), ScopeMarker {
    private val bindingComponent = ImageBindingHolder(this)
    /**
     * AutoClearedValue ties the binding to this fragment, and onCreateView must assign it before
     * anything reads it.
     */
    private var binding: SelectAllBarBinding by AutoClearedValue(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: MultiOperateProgramViewModel by viewModels { viewModelFactory }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider is scoped to the activity, so this is the same SearchViewModel instance
        // that the other fragments of the activity see.
        val searchViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
        // checkNotNull throws IllegalStateException when no program search has been set, so this
        // screen can only be opened once a search exists.
        viewModel.search(checkNotNull(searchViewModel.programSearch))
        viewModel.loadCapabilities()
        binding.setViewModel(viewModel)
        // This lets LiveData expressions in the layout update, and stop updating when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.subtitleText.setOnClickListener(BackClickListener(this))
        binding.titleText.setOnClickListener(ApproveClickListener(this))
        binding.dateText.setOnClickListener(DeleteClickListener(this))
        // The popup is built once here and anchored at the container; the operate listener
        // receives both the XPopup wrapper and the inner popup.
        val popup = SelectedListPopup(requireContext(), R.string.kSelectedProgram)
        val popupView = XPopup.Builder(requireContext())
            .atView(binding.container)
            .asCustom(popup)
        binding.countText.setOnClickListener(OperateClickListener(this, popupView, popup))
        // The dialog may be null, which is why every show and dismiss below uses a safe call.
        val progressDialog = this.progressDialog()
        // Approve result: on success refresh the search and leave the screen
        viewModel.batchResult.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let { resource ->
                when (resource.state) {
                    NetworkStatus.LOADING -> progressDialog?.show()
                    NetworkStatus.FAILED -> {
                        progressDialog?.dismiss()
                        // The non-null assertion throws if a failed result arrives without an
                        // error.
                        ErrorMapper.showError(this, resource.error!!)
                    }
                    NetworkStatus.SUCCESS -> {
                        progressDialog?.dismiss()
                        // This expression is evaluated only to assert that a success carries data;
                        // a null payload throws here.
                        resource.data!!
                        searchViewModel.postPrimaryFilter()
                        ToastUtils.show(R.string.kApproveSuccess)
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                }
            }
        })
        // Delete result: the search is refreshed and the screen left on failure as well
        viewModel.batchResults.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let { resource ->
                when (resource.state) {
                    NetworkStatus.LOADING -> progressDialog?.show()
                    NetworkStatus.FAILED -> {
                        progressDialog?.dismiss()
                        ErrorMapper.showError(this, resource.error!!)
                        searchViewModel.postPrimaryFilter()
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                    NetworkStatus.SUCCESS -> {
                        progressDialog?.dismiss()
                        resource.data!!
                        searchViewModel.postPrimaryFilter()
                        ToastUtils.show(R.string.kDeleteSuccess)
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                }
            }
        })
        // Each value that this stream emits is passed directly to a toast.
        viewModel.getSelectedCount().observe(viewLifecycleOwner,
            Observer<Int> { ToastUtils.show(it) })
        val adapter = ProgramListAdapter(bindingComponent, viewLifecycleOwner,
            FragmentOperateAction(this)
        )
        binding.recyclerView.adapter = adapter
        // All three streams feed the same adapter; each observer is built with a different integer
        // together with that adapter.
        viewModel.selectedItems.observe(viewLifecycleOwner, TaskStateObserver(0, adapter))
        viewModel.getProgramPage().observe(viewLifecycleOwner, TaskStateObserver(1, adapter))
        viewModel.getProgramCount().observe(viewLifecycleOwner, TaskStateObserver(2, adapter))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflating with bindingComponent hands the ImageBindingHolder of this fragment to the
        // binding adapters in the layout.
        binding = DataBindingUtil.inflate<SelectAllBarBinding>(inflater,
            R.layout.fragment_multi_operate_program, container, false, bindingComponent)
        return binding.root
    }

    companion object {
        /**
         * This gives code that holds the fragment access to its private view model.
         */
        fun viewModelOf(fragment: MultiOperateProgramFragment): MultiOperateProgramViewModel = fragment.viewModel
    }
}
