/*
 * Shows local materials in a three-column grid whose cells are sized from the screen width. The
 * ViewModel comes through the constructor, not a factory. The adapter gets its pages, network
 * state and refresh state from three LiveData streams that live with the view lifecycle.
 */
package com.hikvision.infopub.ui.program.selectmaterial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ImageBindingHolder
import app.ui.material.select.SelectMaterialViewModel
import app.material.picker.LocalMaterialAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.util.screenWidth
import kotlinx.android.synthetic.main.fragment_local_material.*

@Keep
class LocalMaterialFragment(private val viewModel: SelectMaterialViewModel) : Fragment() {

    private val component = ImageBindingHolder(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_local_material, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, a 1080 px wide screen gives 360 px cells, and integer division drops any
        // remainder.
        val imageWidth = requireContext().screenWidth() / 3
        // The adapter is created before the layout manager because the span lookup below reads
        // view types from it.
        val adapter = LocalMaterialAdapter(viewModel.currentType, imageWidth, component)

        val layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 0 take the whole row
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 0) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
        materialList.layoutManager = layoutManager
        materialList.adapter = adapter
        // Each new page list is handed to the adapter, which does the diffing and display.
        viewModel.localMaterialPages.observe(viewLifecycleOwner, Observer(adapter::submitList))
        viewModel.localNetworkState.observe(viewLifecycleOwner, Observer(adapter::setNetworkState))
        // Refresh state is stored on the adapter's property, not passed to a method.
        viewModel.localRefreshState.observe(viewLifecycleOwner, Observer { adapter.initialState = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * A fixed name, usable for example as a tag when the fragment is added or found.
         */
        const val TAG = "LocalMaterialFragment"
    }
}
