package com.hikvision.infopub.ui.program.selectmaterial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.base.ImageBindingHolder
import app.di.ScopeMarker
import app.material.picker.StaticMaterialAdapter
import app.ui.binding.SelectListBinding
import app.ui.material.select.DialogVisibilityObserver
import app.ui.material.select.RefreshMaterialsAction
import app.ui.material.select.SegmentSelectListener
import app.ui.material.select.SelectMaterialDirections
import app.ui.material.select.SelectMaterialFragmentArgs
import app.ui.material.select.SelectMaterialFragmentFactory
import app.ui.material.select.SelectMaterialViewModel
import app.ui.material.select.WebUrlFragment
import app.ui.material.select.loadCapabilities
import app.util.BindingAdapters
import app.util.createLoadingDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Picks the materials of one window (or the page background) from the server library, the
 * phone's files or, for a web window, a typed address. From a setting screen the choice goes back
 * to it; from the page canvas it opens the setting screen of the window's type.
 */
class SelectMaterialFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared with the tabs, which receive it (or look it up on this fragment).
     */
    val viewModelOfNavGraph: SelectMaterialViewModel by viewModels { viewModelFactory }

    val args: SelectMaterialFragmentArgs by navArgs()

    var binding: SelectListBinding by AutoClearedValue(this)

    /**
     * The tab shown: 0 server, 1 local.
     */
    private val selectedIndex = Ref.IntRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs take constructor arguments, so the factory is set before they are restored.
        val thumbSize = resources.displayMetrics.widthPixels / 3
        val adapter = StaticMaterialAdapter(thumbSize, args.staticType, ImageBindingHolder(this), this, RefreshMaterialsAction(this))
        childFragmentManager.fragmentFactory = SelectMaterialFragmentFactory(this, adapter)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_material_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelOfNavGraph
        binding.setPageState(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        if (savedInstanceState == null) {
            viewModel.setMaterials(currentMaterials())
            // A background, a document, a PDF or a web page takes one material.
            if (args.backgroundPicture != null || args.staticType in listOf(StaticType.Document, StaticType.Pdf, StaticType.Web)) {
                viewModel.setMaxSelectCount(1)
            }
            viewModel.loadMaterials(args.staticType)
            viewModel.loadLocalMaterials(args.staticType)
            viewLifecycleOwner.lifecycleScope.launch { loadCapabilities(viewModel) }
        }
        viewModel.getSelectLimitEvent().observe(viewLifecycleOwner, Observer { ToastUtils.show(R.string.kOperateMaxCount) })
        viewModel.getMaxItemsEvent().observe(viewLifecycleOwner, Observer { ToastUtils.show(R.string.KMaxMaterialNumInWin) })
        viewModel.getRemoteRefreshState().observe(viewLifecycleOwner, DialogVisibilityObserver(this, createLoadingDialog(this)))
        binding.actionButton.setOnClickListener { confirmSelection() }
        if (args.webVo != null) {
            // A web window is given by its address.
            binding.segmentControl.visibility = View.GONE
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, WebUrlFragment::class.java, null)
                    .commit()
            }
            return
        }
        binding.segmentControl.setOnSegmentControlClickListener(SegmentSelectListener(this, selectedIndex))
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            showServerTab(transaction)
            transaction.commit()
        }
    }

    fun showServerTab(transaction: FragmentTransaction) {
        transaction.replace(R.id.fragmentContainer, ServerMaterialFragment::class.java, null)
    }

    fun showLocalTab(transaction: FragmentTransaction) {
        transaction.replace(R.id.fragmentContainer, LocalMaterialFragment::class.java, null)
    }

    /**
     * The materials the window (or background) already has, which start out selected.
     */
    private fun currentMaterials(): List<MaterialVo> = args.backgroundPicture?.let { listOf(it) }
        ?: args.pictureVo?.materialList
        ?: args.videoVo?.materialList
        ?: args.pdfVo?.materialList
        ?: args.txtVo?.materialList
        ?: args.webVo?.materialList
        ?: emptyList()

    /**
     * Hands the selection on: back to the screen that asked (its result key names the window
     * type), or forward to the setting screen of a window chosen on the page canvas.
     */
    fun confirmSelection() {
        val viewModel = viewModelOfNavGraph
        val materials = viewModel.getSelectedMaterials()
        val background = args.backgroundPicture
        if (background != null) {
            materials.firstOrNull()?.let { BindingAdapters.setFragmentResult(this, "PROGRAM_DETAIL_TO_MATERIAL", it) }
            return
        }
        val navController = NavHostFragment.findNavController(this)
        args.pictureVo?.copy(materialList = materials)?.let {
            if (!args.isFormEdit) BindingAdapters.setFragmentResult(this, "PICTURE_TO_MATERIAL", it)
            else navController.navigate(SelectMaterialDirections.pictureAction(it))
            return
        }
        args.videoVo?.copy(materialList = materials)?.let {
            if (!args.isFormEdit) BindingAdapters.setFragmentResult(this, "VIDEO_TO_MATERIAL", it)
            else navController.navigate(SelectMaterialDirections.videoAction(it))
            return
        }
        args.pdfVo?.copy(materialList = materials)?.let {
            if (!args.isFormEdit) BindingAdapters.setFragmentResult(this, "PDF_TO_MATERIAL", it)
            else navController.navigate(SelectMaterialDirections.pdfAction(it))
            return
        }
        args.txtVo?.copy(materialList = materials)?.let {
            if (!args.isFormEdit) BindingAdapters.setFragmentResult(this, "TXT_TO_MATERIAL", it)
            else navController.navigate(SelectMaterialDirections.txtAction(it))
            return
        }
        args.webVo?.let { webVo ->
            // A typed address is a new material (id -1) named by the user.
            val path = viewModel.getMaterialPath()
            val web = if (path.isNullOrEmpty()) materials else listOf(MaterialVo(-1, viewModel.getMaterialName(), path))
            val vo = webVo.copy(materialList = web)
            if (!args.isFormEdit) BindingAdapters.setFragmentResult(this, "WEB_TO_MATERIAL", vo)
            else navController.navigate(SelectMaterialDirections.webAction(vo))
        }
    }
}
