/*
 * Shows and edits the material list of a picture program. On activity creation it takes the
 * picture from the view model, or else from the navigation arguments, and fills a drag-reorderable
 * RecyclerView with it. It then hands this fragment to the result, confirm and picker listeners.
 * onCreateView must run first, because it inflates the binding that onActivityCreated and
 * updateMaterialCount read. The view model, reached through both viewModel and settingViewModel,
 * is the state the screen and its listeners share.
 */
package com.hikvision.ralrato.ui.program.setting.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.ImageBindingHolder
import app.ui.binding.PictureProgramSettingFragmentBinding
import app.di.ScopeMarker
import app.file.factory.MediaType
import app.inject.services.playback.ConfirmEditClickListener
import app.inject.services.playback.DragCallback
import app.inject.services.playback.InitRecyclerViewHandler
import app.inject.services.playback.MaterialListAdapter
import app.inject.services.playback.OpenEffectPickerClickListener
import app.inject.services.playback.OpenLayoutPickerClickListener
import app.inject.services.playback.PictureProgramSettingViewModel
import app.inject.services.playback.PictureSelectionListener
import app.inject.services.playback.PictureSettingArgs
import com.hikvision.ralrato.R
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.setFragmentResultListener
import javax.inject.Inject

class PictureProgramSettingFragment : Fragment(), ScopeMarker {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val argsLazy = navArgs<PictureSettingArgs>()
    /**
     * Built lazily by the injected factory, so viewModelFactory must be set before viewModel is
     * first read.
     */
    private val viewModelLazy = viewModels<PictureProgramSettingViewModel> { viewModelFactory }
    private val eventHandler: ImageBindingHolder = ImageBindingHolder(this)
    private var binding by AutoClearedValue<PictureProgramSettingFragmentBinding>(this)

    internal val viewModel: PictureProgramSettingViewModel
        get() = viewModelLazy.value

    /**
     * The same view model, under the name the setting listeners read.
     */
    internal val settingViewModel: PictureProgramSettingViewModel
        get() = viewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model's copy wins, so edits kept across a re-created view are not reset by the
        // arguments. Only when it is empty is pictureProgramVo read; a null there throws from
        // requireNotNull, and a non-null value is stored for later passes.
        val args = viewModel.picture ?: requireNotNull(argsLazy.value.pictureProgramVo).also { viewModel.picture = it }
        val adapter = MaterialListAdapter(MediaType.Image,
                viewLifecycleOwner, eventHandler, viewModel.repository, null, listener = PictureSelectionListener(this))
        requireView().findViewById<RecyclerView>(R.id.pictureList).run {
            val callback = DragCallback(1, adapter)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(this)
            this.adapter = adapter
        }
        adapter.setMaterials(args.materialList)
        // The title count comes from the initial list. updateMaterialCount is internal, so other
        // code in the module can refresh it afterwards.
        updateMaterialCount(args.materialList.size)
        // Results posted under this key go to a handler that holds both this fragment and the
        // adapter.
        setFragmentResultListener("PICTURE_TO_MATERIAL", InitRecyclerViewHandler(this, adapter))
        requireView().findViewById<Button>(R.id.confirm).setOnClickListener(ConfirmEditClickListener(this, adapter))
        binding.firstItem.setOnClickListener(OpenLayoutPickerClickListener(this))
        binding.secondItem.setOnClickListener(OpenEffectPickerClickListener(this))
        binding.setViewModel(viewModel)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        val binding = PictureProgramSettingFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    internal fun updateMaterialCount(count: Int) {
        // Appends the count in parentheses to the resource string; for example, a count of 3 gives
        // the string followed by " (3)".
        binding.titleText.text = getString(com.hikvision.focsign.mobile.R.string.kWindowMaterial) + " ($count)"
    }
}
