/*
 * Binds a release screen to a ReleaseViewModel. The screen has a title, filter and effect-time
 * texts, segment labels and selection, a swipe-refresh spinner driven by the refreshStatus
 * LiveData, and a retry button. dirtyFlags holds one bit per change source, set by setViewModel,
 * invalidateAll and the onFieldChange handlers. executeBindings clears the bits and refreshes only
 * the views whose mask matches. Segment taps, pull-to-refresh and retry clicks return through
 * three listener objects to onSegmentSelected, onRefresh and onItemClick, which forward to the
 * view model.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState
import app.plan.release.ReleaseViewModel
import app.ui.listeners.ItemClickListener
import app.ui.listeners.RefreshListener
import app.ui.listeners.SegmentSelectListener
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.sevenheaven.segmentcontrol.SegmentControl
import common.binding.BindingAdapters
import common.ext.dp2px

class RefreshableListBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  _bindings: Array<Any?>
) : SegmentedListBinding(bindingComponent, root, 2, _bindings[8] as ImageView, _bindings[6] as RecyclerView, _bindings[2] as TextView, _bindings[5] as SegmentControl),
    SegmentSelectListener.SegmentSelectCallback, RefreshListener.RefreshCallback,
    ItemClickListener.ItemClickCallback {
  /**
   * The bits are: 1 for refreshStatus, 2 for the whole view model, 4 for releaseType, 8 for
   * progressLabels, 16 for sortIndex and 32 for a full rebind. Starting at -1 marks everything
   * pending until the first bind.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  val container: LinearLayout

  val titleText: TextView

  val subtitleText: TextView

  val swipeRefresh: SwipeRefreshLayout

  val retryButton: Button

  /**
   * Listener ids are refresh 1, segment 2 and retry 3. Each callback ignores its id because there
   * is only one listener of each kind.
   */
  val segmentChangeListener: SegmentControl.OnSegmentControlClickListener

  val refreshListener: SwipeRefreshLayout.OnRefreshListener

  val retryClickListener: View.OnClickListener

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
      bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds))

  init {
    this.listView.setTag(null)
    this.container = _bindings[0] as LinearLayout
    this.container.setTag(null)
    this.titleText = _bindings[1] as TextView
    this.titleText.setTag(null)
    this.subtitleText = _bindings[3] as TextView
    this.subtitleText.setTag(null)
    this.swipeRefresh = _bindings[4] as SwipeRefreshLayout
    this.swipeRefresh.setTag(null)
    this.retryButton = _bindings[7] as Button
    this.retryButton.setTag(null)
    this.titleView.setTag(null)
    this.segmentControl.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    this.segmentChangeListener = SegmentSelectListener(this, 2)
    this.refreshListener = RefreshListener(this, 1)
    this.retryClickListener = ItemClickListener(this, 3)
    invalidateAll()
  }

  override fun setViewModel(viewModel: ReleaseViewModel?) {
    // Observing the view model as local field 1 lets its property notifications reach
    // onViewModelChanged.
    updateRegistration(1, viewModel)
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 2
    }
    notifyPropertyChanged(BR.viewModel)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Any variable other than viewModel returns false and is not stored.
    if (com.hikvision.focsign.mobile.BR.viewModel != variableId) return false
    setViewModel(variable as ReleaseViewModel?)
    return true
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 32
    }
    requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    return when (localFieldId) 
    {
      0 -> {
        `object` as LiveData<*>?
        onLiveDataChanged(fieldId)
      }
      1 -> {
        `object` as ReleaseViewModel?
        onViewModelChanged(fieldId)
      }
      else -> false
    }
  }

  /**
   * Each property notification sets only its own bit. For example, a sortIndex change (16)
   * refreshes the selection-dependent views without rereading the title. Unknown fields return
   * false.
   */
  fun onViewModelChanged(fieldId: Int): Boolean {
    when (fieldId) {
      BR._all -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 2
          return true
        }
      }
      // title
      BR.releaseType -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 4
          return true
        }
      }
      // progressLabels
      BR.progressLabels -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 8
          return true
        }
      }
      // selectedIndex
      BR.sortIndex -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 16
          return true
        }
      }
    }
    return false
  }

  fun onLiveDataChanged(fieldId: Int): Boolean {
    when (fieldId) {
      BR._all -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 1
          return true
        }
      }
    }
    return false
  }

  /**
   * Each mask combines a source bit with bit 2 (view model) and bit 32 (full rebind): 0x22 for the
   * filter and time texts, 0x26 for the title, 0x2A for the segment labels, 0x23 for refresh state
   * and 0x32 for the selected index.
   */
  public override fun executeBindings() {
    var flags = 0L
    synchronized(this) {
      flags = dirtyFlags
      dirtyFlags = 0L
    }
    val viewModel: ReleaseViewModel? = this.viewModel
    var hasProgressCount = true
    var viewModelSelectedIndex = 0
    var viewModelEffectTimeText: String? = null
    var viewModelFilterText: String? = null
    var isLoading = false
    var showEmptyAndNotPublishProgresses = false
    var viewModelTitle: String? = null
    var viewModelProgressLabels: Array<String>? = null
    if ((flags and 0x3FL) != 0L) {
      if ((flags and 0x22L) != 0L && viewModel != null) {
        viewModelEffectTimeText = viewModel.effectTimeText
        viewModelFilterText = viewModel.filterText
      }
      if ((flags and 0x26L) != 0L && viewModel != null) {
        viewModelTitle = viewModel.title
      }
      if ((flags and 0x2AL) != 0L && viewModel != null) {
        viewModelProgressLabels = viewModel.progressLabels
      }
      if ((flags and 0x23L) != 0L) {
        // Registering refreshStatus here keeps the observed LiveData tied to the current view
        // model. A null view model unregisters it and leaves isLoading false.
        val viewModelErrorStatus: LiveData<PageNetworkState>? = viewModel?.refreshStatus
        updateLiveDataRegistration(0, viewModelErrorStatus)
        val networkState: PageNetworkState? = viewModelErrorStatus?.value
        isLoading = networkState?.status == NetworkStatus.LOADING
      }
      if ((flags and 0x32L) != 0L) {
        if (viewModel != null) {
          viewModelSelectedIndex = viewModel.selectedIndex
        }
        // Index 2 sets branch bit 0x80 and any other index sets 0x40. Only 0x80 leads to the count
        // check below.
        showEmptyAndNotPublishProgresses = viewModelSelectedIndex == 2
        flags = flags or (if (showEmptyAndNotPublishProgresses) 0x80L else 0x40L)
      }
    }
    if ((flags and 0x80L) != 0L) {
      val progressCounts: IntArray? = viewModel?.progressCounts
      // The retry button needs a non-zero count at index 2.
      if ((if (progressCounts != null && 2 < progressCounts.size) progressCounts[2] else 0) == 0) {
        hasProgressCount = false
      }
    } else {
      hasProgressCount = false
    }
    val showRetryButton = (flags and 0x32L) != 0L && showEmptyAndNotPublishProgresses && hasProgressCount
    if ((flags and 0x32L) != 0L) {
      val listView: View = this.listView
      val params = listView.layoutParams as ViewGroup.MarginLayoutParams
      // The list gets a 110 dp bottom margin, converted for screen density, while index 2 is
      // selected. Otherwise the margin is reset to 0.
      params.bottomMargin = if (viewModelSelectedIndex == 2) listView.context.dp2px(110.0F) else 0
      listView.layoutParams = params
      BindingAdapters.setVisible(retryButton, showRetryButton)
    }
    if ((flags and 0x22L) != 0L) {
      TextViewBindingAdapter.setText(titleText, viewModelFilterText)
      TextViewBindingAdapter.setText(subtitleText, viewModelEffectTimeText)
    }
    // The refresh colour and all three listeners are set only on a full rebind, because they do
    // not depend on view-model data.
    if ((flags and 0x20L) != 0L) {
      BindingAdapters.setRefreshColor(swipeRefresh, ViewDataBinding.getColorFromResource(swipeRefresh, R.color.colorAccent))
      swipeRefresh.setOnRefreshListener(refreshListener)
      BindingAdapters.setOnClick(retryButton, retryClickListener)
      segmentControl.setOnSegmentControlClickListener(segmentChangeListener)
    }
    if ((flags and 0x23L) != 0L) {
      // The spinner follows the LiveData: LOADING shows it, and any other status or a null value
      // hides it.
      swipeRefresh.isRefreshing = isLoading
    }
    if ((flags and 0x26L) != 0L) {
      TextViewBindingAdapter.setText(titleView, viewModelTitle)
    }
    if ((flags and 0x2AL) != 0L) {
      // The label array is spread as varargs, one string per segment.
      segmentControl.setText(*viewModelProgressLabels!!)
    }
  }

  /**
   * Forwards the tapped segment index to the view model.
   */
  override fun onSegmentSelected(sourceId: Int, clickedIndex: Int) {
    val viewModel: ReleaseViewModel? = this.viewModel
    if (viewModel != null) {
      viewModel.selectTab(clickedIndex)
    }
  }

  public override fun onRefresh(which: Int) {
    val viewModel: ReleaseViewModel? = this.viewModel
    if (viewModel != null) {
      viewModel.reloadSelectedTab()
    }
  }

  /**
   * Only the retry button uses this callback, so every position triggers republishFailed.
   */
  public override fun onItemClick(position: Int, v: View?) {
    val viewModel: ReleaseViewModel? = this.viewModel
    if (viewModel != null) {
      viewModel.republishFailed()
    }
  }

  companion object {
    private val includes: ViewDataBinding.IncludedLayouts?

    @JvmField
    val viewsWithIds: SparseIntArray

    init {
      includes = null
      viewsWithIds = SparseIntArray()
      // The back view is found by id and placed in slot 8, which the super constructor takes as
      // its first view.
      viewsWithIds.put(R.id.back, 8)
    }
  }
}
