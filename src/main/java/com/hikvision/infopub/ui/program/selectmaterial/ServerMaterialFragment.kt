/*
 * Shows remote material pages in a three-column grid, using a view model that belongs to the
 * parent fragment. Pages, network state and refresh state reach the shared adapter through three
 * observers, and a failed refresh also shows an error. Both fields must be set, through the
 * two-argument constructor, before onActivityCreated reads them.
 */
package com.hikvision.infopub.ui.program.selectmaterial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.NetworkStatus
import app.ui.material.select.SelectMaterialViewModel
import app.material.picker.StaticMaterialAdapter
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.fragment_server_material.*

@Keep
class ServerMaterialFragment : Fragment {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var adapter: StaticMaterialAdapter

    constructor(
        viewModelFactory: ViewModelProvider.Factory, adapter: StaticMaterialAdapter
    ) : super() {
        this.viewModelFactory = viewModelFactory
        this.adapter = adapter
    }

    // Leaves both lateinit fields unset, so the first read of either in onActivityCreated throws.
    constructor() : super()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireParentFragment throws when this fragment has no parent fragment; otherwise the
        // view model is shared with every fragment that asks the parent for it.
        val viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
            SelectMaterialViewModel::class.java
        )
        val layoutManager = GridLayoutManager(requireContext(), 3)
        // Items of view type 0 take the whole row, all others one of three columns.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For view types 0, 1, 1, 1 the first item fills row one and the next three share
                // row two.
                return if (adapter.getItemViewType(position) == 0) {
                    3
                } else {
                    1
                }
            }
        }
        materialList.layoutManager = layoutManager
        materialList.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.remoteMaterialPages.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
        viewModel.remoteNetworkState.observe(viewLifecycleOwner, Observer {
            adapter.setNetworkState(it)
        })
        viewModel.remoteRefreshState.observe(viewLifecycleOwner, Observer {
            // Every refresh state is stored on the adapter, but an error is shown only for FAILED,
            // which must carry an error or the !! throws.
            adapter.initialState = it
            if (it.status == NetworkStatus.FAILED) {
                ErrorMapper.showError(this, it.error!!)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_server_material, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
