/*
 * Sets up the video program editor. It restores the video program from the view model, or stores
 * the one from the navigation arguments. It loads that program's materials into a drag-reorderable
 * list with no vertical scroll bar. It also attaches listeners for results, confirm, play type,
 * layout and the audio switch, each given this fragment. Views come from the binding inflated in
 * onCreateView, which runs before onActivityCreated. The binding and both view model getters are
 * internal, so other code in the module can read them.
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
import app.ui.binding.VideoProgramSettingBinding
import app.di.ScopeMarker
import app.file.factory.MediaType
import app.inject.services.playback.AudioSwitchClickListener
import app.inject.services.playback.ConfirmClickListener
import app.inject.services.playback.DragCallback
import app.inject.services.playback.LayoutPickerClickListener
import app.inject.services.playback.MaterialListAdapter
import app.inject.services.playback.MaterialPickerListener
import app.inject.services.playback.MaterialsUpdatedCallback
import app.inject.services.playback.MediaSettingViewModel
import app.inject.services.playback.PlayTypeClickListener
import app.inject.services.playback.VideoProgramSettingFragmentArgs
import com.hikvision.ralrato.R
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.setFragmentResultListener
import javax.inject.Inject

class VideoProgramSettingFragment : Fragment(), ScopeMarker {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val argsLazy = navArgs<VideoProgramSettingFragmentArgs>()
    /**
     * Created on first access through the injected factory; reading viewModel before injection
     * touches an uninitialized lateinit viewModelFactory and throws.
     */
    private val viewModelLazy = viewModels<MediaSettingViewModel> { viewModelFactory }
    internal var binding by AutoClearedValue<VideoProgramSettingBinding>(this)
    private val eventHandler: ImageBindingHolder = ImageBindingHolder(this)

    internal val viewModel: MediaSettingViewModel
        get() = viewModelLazy.value

    /**
     * The same view model, under the name the setting listeners read.
     */
    internal val settingViewModel: MediaSettingViewModel
        get() = viewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A program already held by the view model is kept. Otherwise videoProgramVo is taken from
        // the arguments and saved, so a re-created view reuses the stored object instead of the
        // arguments.
        val args = viewModel.videoProgram ?: argsLazy.value.videoProgramVo.also { viewModel.videoProgram = it }
        val adapter = MaterialListAdapter(MediaType.Video,
                viewLifecycleOwner, eventHandler, viewModel.repository, null, listener = MaterialPickerListener(this))
        requireView().findViewById<RecyclerView>(R.id.videoList).run {
            val callback = DragCallback(1, adapter)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(this)
            this.adapter = adapter
            // Hides only the vertical scroll bar; scrolling itself is unchanged.
            isVerticalScrollBarEnabled = false
        }
        adapter.setMaterials(args.materialList)
        // The title count reflects the materials present at setup.
        updateMaterialCount(args.materialList.size)
        // The callback receives both the fragment and the adapter, so results under this key can
        // reach the list and the screen.
        setFragmentResultListener("VIDEO_TO_MATERIAL", MaterialsUpdatedCallback(this, adapter))
        requireView().findViewById<Button>(R.id.confirm).setOnClickListener(ConfirmClickListener(this, adapter))
        binding.intervalItem.setOnClickListener(PlayTypeClickListener(this))
        binding.modeItem.setOnClickListener(LayoutPickerClickListener(this))
        binding.enableSwitch.setOnClickListener(AudioSwitchClickListener(this))
        binding.setModel(viewModel)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = VideoProgramSettingBinding.inflate(inflater, container, false)
        this.binding = binding
        // The returned root becomes requireView(), which onActivityCreated uses to find the list
        // and the confirm button.
        return binding.root
    }

    internal fun updateMaterialCount(count: Int) {
        // Same format as the picture screen but written to summaryText; a count of 0 gives the
        // string plus " (0)".
        binding.summaryText.text = getString(com.hikvision.focsign.mobile.R.string.kWindowMaterial) + " ($count)"
    }
}
