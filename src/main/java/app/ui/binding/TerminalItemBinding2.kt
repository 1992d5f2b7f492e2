/*
 * Binds one terminal card in a list to a TerminalItem: the serial number and address, the name
 * with a highlighted match, insert and play state texts, an offline marker and an icon loaded from
 * a LiveData URL. Changes arrive through setModel or through observers on the model (slot 1) and
 * on its icon LiveData (slot 0). Each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under a lock and updates only the views whose
 * mask overlaps them. Clicks on the content layout go through mCallback to onItemClick, which
 * forwards them to the model.
 */
package app.ui.binding

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import app.base.ImageBindingHolder
import app.base.ImageBindings
import app.common.data.Result
import app.state.TerminalItem
import app.ui.listeners.ItemClickListener
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.dto.getAvailableIp
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import common.binding.BindingAdapters
import java.util.Locale

/**
 * Each bindings index must match the slot mapBindings gave that view, in the superclass's
 * parameter order; the 2 is the number of observed local fields (LiveData slot 0, model slot 1).
 */
class TerminalItemBinding2 private constructor(
        bindingComponent: DataBindingComponent,
        root: View,
        bindings: Array<Any?>
) : CardItemBaseBinding2(bindingComponent, root, 2,
        bindings[3] as TextView, bindings[5] as View, bindings[1] as ImageView, bindings[6] as TextView,
        bindings[0] as FrameLayout, bindings[8] as CardView, bindings[9] as ImageView, bindings[7] as TextView,
        bindings[4] as TextView, bindings[2] as TextView), ItemClickListener.ItemClickCallback {

    /**
     * Bits: 0x1 icon LiveData, 0x2 model replaced or all its properties, 0x4 searchText, 0x8 and
     * 0x20 property ids 74 and 101, 0x10 playOperation, 0x40 insertOperation, 0x80 full
     * invalidation. It starts with all bits set, init resets it to 0x80, and every later access is
     * inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Created once in init and attached to contentLayout only on a full rebind; its id 1 reaches
     * onItemClick as sourceId.
     */
    @JvmField
    val mCallback: View.OnClickListener

    init {
        // Throws at construction if no DataBindingComponent was given, because executeBindings
        // casts that component to ImageBindingHolder to load the icon.
        ensureBindingComponentIsNotNull(ImageBindings::class.java)
        title.tag = null
        divider.tag = null
        icon.tag = null
        subtitle.tag = null
        contentLayout.tag = null
        time.tag = null
        date.tag = null
        statusText.tag = null
        // Storing this binding on the root lets data binding lookups on the row return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback = ItemClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings walks the layout and fills a 10-slot array from tagged views and sViewsWithIds;
     * the primary constructor then casts each slot.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds))

    /**
     * updateRegistration(1, …) moves the property observer from the old model to the new one; bit
     * 0x2 is in every mask except the click listener's, so all dependent views refresh on the next
     * pass.
     */
    override fun setModel(model: TerminalItem?) {
        this.updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
              mDirtyFlags = mDirtyFlags or 2
        }
        this.notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /** The row's item is the layout's viewModel variable (85, as setModel notifies). */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setModel(variable as TerminalItem?)
            return true
        }
        return false
    }

    // Marks the bindings that depend on the changed property of the model as dirty
    fun onItemFieldChanged(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L;
              }
                return true;
            }
            BR.searchText -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L;
              }
                return true;
            }
            74 -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L;
              }
                return true;
            }
            BR.playOperation -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L;
              }
                return true;
            }
            101 -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L;
              }
                return true;
            }
            BR.insertOperation -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L;
              }
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR._all is accepted from the icon LiveData; it sets 0x1, whose mask 0x83 touches just
     * the icon.
     */
    fun onLiveDataChanged(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
              synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L;
              }
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by registration slot; returning false tells the base class that no rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                value as LiveData<*>?
                return onLiveDataChanged(fieldId);
            }
            1 -> {
                value as TerminalItem?
                return onItemFieldChanged(fieldId);
            }
        }
        return false;
    }

    public override fun executeBindings() {
        var terminalInsertState: InsertState? = null
        var terminalPlayStateNotNull: Boolean = false
        var dirtyFlags: Long = 0
        var iconUrl: Result<String>? = null
        var localizedMessage: String? = null
        var terminalOnlineStateOFFLINE: Boolean = false
        var terminalInsertStateNotNull: Boolean = false
        var insertStateText: Int = 0
        var playStateText: Int = 0
        var spannable: CharSequence? = null
        // Taking and clearing the bits under one lock means changes arriving during binding set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        val model: TerminalItem? = this.model;
        if ((dirtyFlags and 0xffL) != 0L) {
            // Each mask joins its trigger bit with 0x2 and 0x80; for example 0xa2 = 0x80|0x20|0x2,
            // so a model swap, a full invalidation or a change to property 101 refreshes the
            // online, insert and play flags.
            if ((dirtyFlags and 0xa2L) != 0L) {
                val terminal: Terminal? = model?.terminal
                var terminalOnlineState: OnlineState? = null
                var terminalPlayState: PlayState? = null
                if (terminal != null) {
                    terminalOnlineState = terminal.onlineState
                    terminalInsertState = terminal.insertState
                    terminalPlayState = terminal.playState
                }
                terminalOnlineStateOFFLINE = terminalOnlineState == OnlineState.OFFLINE
                terminalInsertStateNotNull = terminalInsertState != null
                terminalPlayStateNotNull = terminalPlayState != null
                if ((dirtyFlags and 0xa2L) != 0L) {
                    if (terminalInsertStateNotNull) {
                        // 0x200 (insert state present) and 0x100 (absent) are set only on this
                        // local copy, so they never reach mDirtyFlags and only steer the
                        // visibility test below.
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
            }
            // With a null model insertStateText stays 0 and the subtitle keeps its old text;
            // otherwise every branch yields a nonzero string id.
            if ((dirtyFlags and 0xc2L) != 0L && model != null) {
                val insertState = model.terminal.insertState
                if (insertState != null) {
                    when (insertState) {
                        InsertState.FAILED -> insertStateText = R.string.kInsertFail
                        InsertState.SENDING -> insertStateText = R.string.kInsertSending
                        InsertState.INSERTING -> insertStateText = R.string.kInserting
                        else -> insertStateText = R.string.kNull
                    }
                } else {
                    insertStateText = R.string.kNull
                }
            }
            if ((dirtyFlags and 0x8aL) != 0L && model != null) {
                localizedMessage = "${model.terminal.serialNo}${(model.terminal.ipAddress?.let { getAvailableIp(it) } ?: "").let { if (it.isEmpty()) "" else "/${it}" }}"
            }
            if ((dirtyFlags and 0x83L) != 0L) {
                var stringLiveData: LiveData<Result<String>>? = null
                if (model != null) {
                    stringLiveData = model.iconUrl
                }
                // Re-registering slot 0 drops the observer on the previous model's LiveData, or
                // removes it when the model is null; the value read next may still be null.
                updateLiveDataRegistration(0, stringLiveData)

                if (stringLiveData != null) {
                    iconUrl = stringLiveData.value
                }
            }
            if ((dirtyFlags and 0x86L) != 0L && model != null) {
                val appendingName = model.serialNo
                if (appendingName == null) {
                    spannable = model.terminal.terminalName
                } else {
                    // Highlights the first case-insensitive match of the text in the terminal name
                    val span = ForegroundColorSpan(TerminalItem.highlightColor)
                    val terminalName = model.terminal.terminalName
                    // Example: name "Lobby-A" with serialNo "by" finds index 3 in "lobby-a", so
                    // characters 3 to 5 are coloured; no match leaves the name plain, and a null
                    // name becomes an empty string.
                    val start = terminalName.orEmpty().toLowerCase(Locale.getDefault())
                            .indexOf(appendingName.toLowerCase(Locale.getDefault()))
                    spannable = SpannableString(terminalName.orEmpty()).apply {
                        if (start >= 0) setSpan(span, start, appendingName.length + start, 17)
                    }
                }
            }
            if ((dirtyFlags and 0x92L) != 0L && model != null) {
                val terminalPlayState = model.terminal.playState
                if (terminalPlayState != null) {
                    when (terminalPlayState) {
                        PlayState.SCREEN_OFF -> playStateText = R.string.kScreenOff
                        PlayState.HDMI -> playStateText = R.string.kHdmi
                        PlayState.VGA -> playStateText = R.string.kVga
                        PlayState.SCHEDULE_PLAY -> playStateText = R.string.kSchedulePlay
                        PlayState.SCHEDULE_STOP -> playStateText = R.string.kScheduleStop
                        else -> playStateText = R.string.kNull
                    }
                } else {
                    playStateText = R.string.kNull
                }
            }
        }
        // The divider and subtitle show only when this pass refreshed the 0xa2 group, the terminal
        // has an insert state, and that state is not InsertState.NULL.
        var insertStateVisible = true
        if ((dirtyFlags and 0x200L) == 0L || terminalInsertState == InsertState.NULL) {
            insertStateVisible = false
        }
        if ((dirtyFlags and 0xa2L) == 0L || !terminalInsertStateNotNull) {
            insertStateVisible = false
        }
        if ((dirtyFlags and 0x8aL) != 0L) {
            TextViewBindingAdapter.setText(this.title, localizedMessage);
        }
        if ((dirtyFlags and 0xa2L) != 0L) {
            BindingAdapters.setVisible(this.divider, insertStateVisible);
            BindingAdapters.setVisible(this.subtitle, insertStateVisible);
            BindingAdapters.setVisible(this.time, terminalOnlineStateOFFLINE);
            BindingAdapters.setVisible(this.date, terminalPlayStateNotNull);
        }
        // loadImage is called even when the URL result is null, with images_default as the
        // fallback drawable.
        if ((dirtyFlags and 0x83L) != 0L) {
            (mBindingComponent as ImageBindingHolder).imageBindings.loadImage(this.icon, iconUrl, getDrawableFromResource(this.icon, R.drawable.images_default), null);
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            if (insertStateText != 0) {
                this.subtitle.setText(insertStateText);
            }
        }
        // The callback never changes, so it is attached only on full invalidation, which init
        // triggers once.
        if ((dirtyFlags and 0x80L) != 0L) {
            BindingAdapters.setOnClick(this.contentLayout, this.mCallback);
        }
        if ((dirtyFlags and 0x92L) != 0L) {
            if (playStateText != 0) {
                this.date.setText(playStateText);
            }
        }
        if ((dirtyFlags and 0x86L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, spannable);
        }
    }

    /**
     * Any set bit, including those raised by observers since the last pass, counts as pending.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwriting instead of OR-ing is enough because 0x80 is part of every mask.
     */
    public override fun invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

        /**
         * sourceId is not checked because mCallback is the only callback; nothing happens if the
         * model is unset or no view was passed.
         */
        override fun onItemClick(sourceId: Int, view: View?) {
            val model = this.model
            if((model != null) && (view != null)) {
                        model.onAction(view.id, model.terminal)
            }
        }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * Gives the list_item and moreClick views fixed slots 8 and 9, which the constructor casts
         * to CardView and ImageView.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.list_item, 8)
            sViewsWithIds.put(R.id.moreClick, 9)
        }
    }
}
