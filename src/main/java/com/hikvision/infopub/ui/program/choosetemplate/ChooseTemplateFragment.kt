/*
 * Reads the program info passed by the create step, decides portrait or landscape from its width
 * and height, and shows a grid of templates for that orientation. TemplateViewModel loads the
 * templates for the screen type it is given. TemplateLoadObserver receives the fragment and the
 * adapter, so the loaded list reaches the grid's adapter. Taps on a template go to
 * TemplateSelectAction.
 */
package com.hikvision.infopub.ui.program.choosetemplate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ScopeMarker
import app.inject.providers.ChooseTemplateFragmentArgs
import app.inject.providers.TemplateLoadObserver
import app.inject.providers.TemplateSelectAction
import app.inject.providers.TemplateViewModel
import app.template.choose.list.TemplateAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.template.ScreenType
import javax.inject.Inject

/**
 * Lists the page templates of the new program's orientation; picking one opens the editor with it.
 */
class ChooseTemplateFragment : Fragment(), ScopeMarker {

    /**
     * Injected before the view model is first read; the viewModels lambda reads this field, so
     * touching viewModel before injection throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TemplateViewModel by viewModels { viewModelFactory }

    /**
     * CreateProgramFragment builds this with toChooseTemplate(programInfo).
     */
    val navArgs: ChooseTemplateFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.choose_template_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val programInfo = navArgs.programInfo
        // A program taller than wide uses the portrait templates, shown three to a row.
        val portrait = programInfo.width < programInfo.height
        val adapter = TemplateAdapter(portrait, TemplateSelectAction(this))
        view.findViewById<RecyclerView>(R.id.list).apply {
            // A square program is not counted as portrait, because width equals height: 1920x1920
            // gets two columns and the horizontal templates.
            layoutManager = GridLayoutManager(requireContext(), if (portrait) 3 else 2)
            this.adapter = adapter
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // Observing on viewLifecycleOwner stops updates to the adapter once this view is
        // destroyed.
        viewModel.templates.observe(viewLifecycleOwner, TemplateLoadObserver(this, adapter))
        viewModel.onScreenTypeSelected(if (portrait) ScreenType.Vertical else ScreenType.Horizontal)
    }
}
