/*
 * Builds the message-composing screen backed by InsertTextViewModel. onCreateView inflates the
 * binding and onViewCreated sets a smaller hint. onActivityCreated then binds the model, loads
 * capabilities, copies terminal ids from the activity-scoped SearchViewModel and attaches
 * listeners for colors, start and end time, terminal selection and cancel. Insert results go to
 * StateObserver together with the loading dialog. Companion accessors let outside listeners reach
 * the internal view model and binding.
 */
package com.hikvision.infopub.ui.postmessage

import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di.ScopeMarker
import app.dialog.TimePickerSheet
import app.inject.bindings.BackgroundColorPickerListener
import app.inject.bindings.InsertTextViewModel
import app.inject.bindings.NavigateUpClickListener
import app.inject.bindings.StartTimeClickListener
import app.inject.bindings.StopTimeClickListener
import app.inject.bindings.TerminalSelectClickListener
import app.inject.bindings.TextColorPickerListener
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.FragmentPostMessageBinding
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import app.util.loadingDialog
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import unnamed.TouchListener
import kotlinx.android.synthetic.main.fragment_post_message.*

class PostMessageFragment : Fragment(), ScopeMarker {

    internal var binding by AutoClearedValue<FragmentPostMessageBinding>(this)

    // Created lazily with viewModelFactory, so injection has to happen before its first read in
    // onActivityCreated.
    internal val viewModel: InsertTextViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setModel(viewModel)
        viewModel.loadCapabilities()

        // extract selected terminals
        val selectTerminalViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
        // Direct connect starts the count at 1, and the branch below overwrites it when ids are
        // received or already held.
        if (viewModel.isDirectConnect){
            binding.sizeItem2.text = 1.toString()
        }
        // Received ids replace the view model's list. If none are received, an existing non-empty
        // list is shown, and an empty one leaves the text unchanged. Example: 3 received ids show
        // 3 even in direct connect.
        val receivedSelectedTerminals = selectTerminalViewModel.takeSelectedIds()
        if (receivedSelectedTerminals != null) {
            viewModel.selectedTerminals = receivedSelectedTerminals
            binding.sizeItem2.text = receivedSelectedTerminals.count().toString()
        } else if (viewModel.selectedTerminals.isNotEmpty()) {
            binding.sizeItem2.text = viewModel.selectedTerminals.count().toString()
        }

        // Setup insert result dialog
        val dialog = loadingDialog()

        viewModel.insertResult.observe(viewLifecycleOwner, StateObserver(this, dialog))
        // Each toast event must be an Int, and any other value throws on the cast.
        viewModel.toastEvent.observe(viewLifecycleOwner, Observer<Any> { code -> ToastUtils.show(code as Int) })

        // Synthetic view properties are looked up in the fragment's view, so they work only after
        // onCreateView has returned it.
        messagePositionControl.setSelectedIndex(viewModel.getPositionIndex())
        messageDirectionControl.setSelectedIndex(viewModel.getDirectionIndex())

        // Each holder starts at the view model's color id and is shared by the touch listener and
        // the picker listener of the same control, so both work on one value.
        val selectedTextColorIndex = Ref.ObjectRef<Int>()
        selectedTextColorIndex.element = viewModel.textColorId
        val selectedBackgroundColorIndex = Ref.ObjectRef<Int>()
        selectedBackgroundColorIndex.element = viewModel.backgroundColorId
        textColorMore.setOnTouchListener(TouchListener(0, this, selectedTextColorIndex))
        backgroundColorMore.setOnTouchListener(TouchListener(1, this, selectedBackgroundColorIndex))

        backgroundColorMore.setOnClickListener(BackgroundColorPickerListener(this, selectedBackgroundColorIndex))
        textColorMore.setOnClickListener(TextColorPickerListener(this, selectedTextColorIndex))

        // setup time selector bottom sheet
        val timePicker = TimePickerSheet(bottomSheetTimer, mask)
        // Bound to viewLifecycleOwner, so the callback is removed with the view. As the most
        // recently added enabled callback, it receives back presses before earlier ones.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, timePicker.backCallback)
        startTime.setOnClickListener(StartTimeClickListener(this, timePicker))
        endTime.setOnClickListener(StopTimeClickListener(this, timePicker))

        selectTerminal.setOnClickListener(TerminalSelectClickListener(this, selectTerminalViewModel))
        cancelPost.setOnClickListener(NavigateUpClickListener(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_post_message,
                container,
                false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spannableString = SpannableString(getString(R.string.kPleaseInputMessageContent))
        // Sets the hint text to 12 density-independent pixels across the whole string.
        val aS = AbsoluteSizeSpan(12, true)
        spannableString.setSpan(aS, 0, spannableString.length, 33)
        postMessageContent.hint = spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Static accessors for listener classes and Java callers that need the internal view model
         * or binding.
         */
        @JvmStatic
        fun viewModelOf(fragment: PostMessageFragment): InsertTextViewModel = fragment.viewModel

        @JvmStatic
        fun bindingOf(fragment: PostMessageFragment): FragmentPostMessageBinding = fragment.binding
    }
}
