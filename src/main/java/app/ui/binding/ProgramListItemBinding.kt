/*
 * Binds one program card to a ProgramSelectionViewModel. The card shows approval text and colour,
 * a size or orientation label, a title, the program name with an optional highlighted match, a
 * shared or private label, and a thumbnail read from the dataSource LiveData. dirtyFlags collects
 * bits set by setViewModel, invalidateAll and onFieldChange. executeBindings takes and clears
 * those bits, then refreshes the matching views. Three numbered ItemClickListener objects call
 * back into onItemClick, which passes the program and an action code to the view model.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import app.base.ImageBindingHolder
import app.base.ImageBindings
import app.common.data.Result
import app.program.list.ProgramSelectionViewModel
import app.ui.listeners.ItemClickListener
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import common.binding.BindingAdapters
import java.util.Locale

/**
 * The super constructor receives views from fixed slots of the mapped binding array. The value 2
 * is the number of observable local fields, which are ids 0 and 1 in onFieldChange.
 */
class ProgramListItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  _bindings: Array<Any?>
) : CardItemBaseBinding(bindingComponent, root, 2, _bindings[6] as ImageView, _bindings[10] as View, _bindings[2] as ImageView, _bindings[9] as CardView, _bindings[11] as ImageView, _bindings[4] as TextView, _bindings[5] as TextView, _bindings[7] as TextView, _bindings[3] as TextView),
    ItemClickListener.ItemClickCallback {
  /**
   * The bits are: 1 for the dataSource LiveData, 2 for the view model and 4 for a full rebind.
   * Starting at -1 sets every bit, so work is reported as pending until the first bind.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  val rootLayout: FrameLayout

  val container: ConstraintLayout

  val shareStatusText: TextView

  /**
   * executeBindings attaches listener 1 to container, 2 to iconCenter and 3 to iconLeft. That
   * number becomes the position passed to onItemClick.
   */
  val containerClickListener: View.OnClickListener

  val moreClickListener: View.OnClickListener

  val deleteClickListener: View.OnClickListener

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
      bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds))

  init {
    // A binding component is required because executeBindings casts it to ImageBindingHolder to
    // load the thumbnail.
    ensureBindingComponentIsNotNull(ImageBindings::class.java)
    this.iconLeft.setTag(null)
    this.iconCenter.setTag(null)
    this.rootLayout = _bindings[0] as FrameLayout
    this.rootLayout.setTag(null)
    this.container = _bindings[1] as ConstraintLayout
    this.container.setTag(null)
    this.shareStatusText = _bindings[8] as TextView
    this.shareStatusText.setTag(null)
    this.labelOne.setTag(null)
    this.labelTwo.setTag(null)
    this.labelThree.setTag(null)
    this.labelFour.setTag(null)
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    this.containerClickListener = ItemClickListener(this, 1)
    this.moreClickListener = ItemClickListener(this, 2)
    this.deleteClickListener = ItemClickListener(this, 3)
    // Sets the full-rebind bit only after every field and listener exists, so the first bind sees
    // all of them.
    invalidateAll()
  }

  override fun setViewModel(viewModel: ProgramSelectionViewModel?) {
    // Observes the view model as local field 1, so its notifications reach onProgramChanged.
    updateRegistration(1, viewModel)
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 2
    }
    notifyPropertyChanged(BR.viewModel)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
      setViewModel(variable as ProgramSelectionViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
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
      dirtyFlags = 4
    }
    requestRebind()
  }

  /**
   * Local id 0 is the LiveData registered in executeBindings and 1 is the view model. Any other id
   * is ignored.
   */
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
        `object` as ProgramSelectionViewModel?
        onProgramChanged(fieldId)
      }
      else -> false
    }
  }

  /**
   * Only a BR._all notification marks the view model dirty. Single-property notifications return
   * false and cause no rebind.
   */
  fun onProgramChanged(fieldId: Int): Boolean {
    when (fieldId) {
      BR._all -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 2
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
   * Flags are copied and cleared under the lock, so changes arriving mid-pass set bits for the
   * next pass. Mask 0x7 means any change, 0x6 a view-model or full change, and 0x4 a full rebind
   * only.
   */
  public override fun executeBindings() {
    var flags = 0L
    synchronized(this) {
      flags = dirtyFlags
      dirtyFlags = 0L
    }
    val viewModel: ProgramSelectionViewModel? = this.viewModel
    var approveStateText: String? = null
    var dateText: String? = null
    var listItemName: CharSequence? = null
    var resolutionText: String? = null
    var shareStatusLabel: String? = null
    var approveStateColor = 0
    var image: Result<String>? = null
    if ((flags and 0x7L) != 0L) {
      if ((flags and 0x6L) != 0L) {
        var program: Program? = null
        // With a null view model, every text stays null and the colour stays 0. The share label
        // falls back to the private text, because a null program is never PUBLIC.
        if (viewModel != null) {
          approveStateText = viewModel.application.getString(BindingAdapters.approveStateText(viewModel.program.approveState))
          dateText = viewModel.title
          approveStateColor = BindingAdapters.approveStateColor(viewModel.program.approveState)
          program = viewModel.program
          val tag = viewModel.tag
          if (tag == null) {
            listItemName = program.programName
          } else {
            // Highlight the first case-insensitive occurrence of the tag in the program name.
            val span = ForegroundColorSpan(ProgramSelectionViewModel.HIGHLIGHT_COLOR)
            val programName = viewModel.program.programName.orEmpty()
            // Example: the name "Lobby Menu" with the tag "MENU" gives index 6, so characters 6 to
            // 10 are coloured. A tag that is not found leaves the name unstyled.
            val index = programName.lowercase(Locale.ROOT).indexOf(tag.lowercase(Locale.ROOT))
            val highlightedName = SpannableString(programName)
            if (index >= 0) {
              highlightedName.setSpan(span, index, tag.length + index, 17)
            }
            listItemName = highlightedName
          }
          // A self-defined resolution shows its size, for example "1920*1080". Any other
          // resolution shows portrait when height exceeds width, so 1080 by 1920 is portrait and a
          // square one is landscape.
          if (viewModel.program.resolution?.resolutionName == Resolution.R_SELF_DEFINE) {
            val resolution: ProgramResolution = viewModel.program.resolution!!
            resolutionText = "${resolution.imageWidth}*${resolution.imageHeight}"
          } else {
            val resolution: ProgramResolution = viewModel.program.resolution!!
            val imageHeight: Int = resolution.imageHeight!!
            val imageWidth: Int = resolution.imageWidth!!
            resolutionText = if (imageHeight > imageWidth)
              viewModel.application.getString(R.string.kPortrait)
            else
              viewModel.application.getString(R.string.kLandscape)
          }
        }
        val isPublic = program?.shareProperty == ShareProperty.PUBLIC
        flags = flags or (if (isPublic) 16L else 8L)
        shareStatusLabel = shareStatusText.resources
            .getString(if (isPublic) R.string.kShared else R.string.kPrivate)
      }
      // Registering dataSource as local field 0 on every view-model change means a new value sets
      // only bit 1, which reloads just the image.
      val title: LiveData<Result<String>>? = viewModel?.dataSource
      updateLiveDataRegistration(0, title)
      image = title?.value
    }
    if ((flags and 0x4L) != 0L) {
      BindingAdapters.setOnClick(iconLeft, deleteClickListener)
      BindingAdapters.setOnClick(iconCenter, moreClickListener)
      BindingAdapters.setOnClick(container, containerClickListener)
    }
    if ((flags and 0x7L) != 0L) {
      // The thumbnail reloads on any change, with images_default as the placeholder. image is null
      // when the view model or the LiveData value is null.
      val imageBindings: ImageBindings = (mBindingComponent as ImageBindingHolder).imageBindings
      imageBindings.loadImage(iconCenter, image,
          ViewDataBinding.getDrawableFromResource(iconCenter, R.drawable.images_default), null)
    }
    if ((flags and 0x6L) != 0L) {
      TextViewBindingAdapter.setText(shareStatusText, shareStatusLabel)
      TextViewBindingAdapter.setText(labelOne, approveStateText)
      labelOne.setTextColor(approveStateColor)
      TextViewBindingAdapter.setText(labelTwo, resolutionText)
      TextViewBindingAdapter.setText(labelThree, dateText)
      TextViewBindingAdapter.setText(labelFour, listItemName)
    }
  }

  /**
   * Listener 1 sends code 5, listener 2 sends code 2 and listener 3 sends code 1. Any other
   * position, or a null view model, does nothing.
   */
  public override fun onItemClick(position: Int, v: View?) {
    val viewModel: ProgramSelectionViewModel? = this.viewModel
    if (position != 1) {
      if (position != 2) {
        if (position == 3) {
          if (viewModel != null) {
            viewModel.onItemClick(viewModel.program, 1)
          }
        }
      } else {
        if (viewModel != null) {
          viewModel.onItemClick(viewModel.program, 2)
        }
      }
    } else {
      if (viewModel != null) {
        viewModel.onItemClick(viewModel.program, 5)
      }
    }
  }

  companion object {
    private val includes: ViewDataBinding.IncludedLayouts?

    @JvmField
    val viewsWithIds: SparseIntArray

    init {
      includes = null
      viewsWithIds = SparseIntArray()
      // These ids are looked up directly and mapped to slots 9 to 11 of the 12-slot array used by
      // the constructor.
      viewsWithIds.put(R.id.list_item, 9)
      viewsWithIds.put(R.id.divider, 10)
      viewsWithIds.put(R.id.more, 11)
    }
  }
}
