/*
 * Holds the editable properties of one page for a data-bound form: name, picture or colour
 * background, play duration mode, duration and count. `load` copies a `PageVo` into the fields,
 * and `buildPageVo` writes them back onto a copy of that same stored `PageVo`. `load` must
 * therefore run first, or the `checkNotNull` in `buildPageVo` throws. Setting `material` pushes it
 * into a LiveData whose `switchMap` asks the picture store for that material, and the answer is
 * exposed as `materialState`.
 */
package app.program.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.base.ObservableViewModel
import app.main.ColorPalette
import app.common.data.Result
import app.data.picture.MaterialPictureStore
import app.popup.TimeRange2
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.page.PlayDurationMode
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.PageVo
import kotlin.math.max

class PagePropertyViewModel(private val repository: MaterialPictureStore) :
    ObservableViewModel() {

  var pageVo: PageVo? = null

  var pageName: String = ""

  /**
   * The value 1 means a picture background. Any other value makes `buildPageVo` write background
   * -1 and a null picture path.
   */
  var backgroundType = 0
    set(value) {
      field = value
      notifyPropertyChanged(BR.sourceType)
    }

  /**
   * Index into `ColorPalette.hexColors` for a custom colour, or -1 when there is none. When set,
   * it takes priority over `checkedColorId` in `buildPageVo`.
   */
  var colorIndex = -1

  var checkedColorId = 0
    set(value) {
      field = value
      // Picking a preset id clears the custom index so that the preset wins. Picking the "more" id
      // keeps `colorIndex` and sends no notification.
      if (value != R.id.backgroundColorMore) {
        colorIndex = -1
        notifyPropertyChanged(BR.selectedColorId)
      }
    }

  private val materialLiveData = MutableLiveData<MaterialVo>()

  var material = MaterialVo(-1)
    set(value) {
      field = value
      materialLiveData.value = value
    }

  /**
   * Each assignment to `material` swaps in a new repository source and drops the previous one.
   * Nothing is queried until this LiveData is observed.
   */
  val materialState: LiveData<Result<MaterialVo>> =
      materialLiveData.switchMap { repository.getMaterialPicture(it) }

  var playDurationMode = PlayDurationMode.Loop
    set(value) {
      field = value
      notifyPropertyChanged(BR.playDurationMode)
    }

  var playDuration = TimeRange2.fromSeconds(60)
    set(value) {
      field = value
      notifyPropertyChanged(BR.playDuration)
    }

  var playCount = "1"
    set(value) {
      field = value
      notifyPropertyChanged(BR.playCountText)
    }

  fun buildPageVo(): PageVo {
    val pageVo = checkNotNull(this.pageVo)
    // For example, `colorIndex` 3 gives `hexColors[3]`. An index of -1 with id 0 or the "more" id
    // gives null. Any other id gives its preset colour.
    val colorInt = when {
      colorIndex != -1 -> ColorPalette.hexColors[colorIndex]
      checkedColorId == R.id.backgroundColorMore || checkedColorId == 0 -> null
      else -> ColorPalette.colorForId(checkedColorId)
    }
    // A null colour keeps the page's existing `backgroundColor`.
    val backgroundColor = colorInt?.toRgbColor()?.rgb ?: pageVo.backgroundColor
    return pageVo.copy(
        pageName = pageName,
        backgroundColor = backgroundColor,
        background = if (backgroundType == 1) material.materialId else -1,
        playDuration = playDuration.toSeconds(),
        playDurationMode = playDurationMode,
        playCount = if (playCount.isEmpty()) {
          1
        } else {
          playCount.toInt()
        },
        backgroundPicPath = if (backgroundType == 1) {
          material.materialPath
        } else {
          null
        })
  }

  fun load(pageVo: PageVo) {
    this.pageVo = pageVo
    pageName = pageVo.pageName.orEmpty()
    // A stored picture path takes precedence over the background id. The material id is then -1,
    // so `buildPageVo` writes background -1 together with that path.
    if (pageVo.backgroundPicPath != null) {
      material = MaterialVo(-1, materialPath = pageVo.backgroundPicPath)
      backgroundType = 1
    } else {
      // A background id above 0 means a picture. Zero or a negative id means a colour.
      backgroundType = if (pageVo.background > 0) {
        material = MaterialVo(pageVo.background)
        1
      } else {
        0
      }
    }
    // Forces full alpha so a stored colour without alpha can match palette entries; for example,
    // `0x00FF0000` becomes `0xFFFF0000`.
    val colorInt = pageVo.backgroundColor or 0xFF000000.toInt()
    val index = ColorPalette.palette.indexOf(colorInt)
    if (index != -1) {
      checkedColorId = ColorPalette.backgroundColorIds[index]
      colorIndex = -1
    } else {
      // If the colour is in neither list, the colour selection keeps whatever values it already
      // had.
      val customIndex = ColorPalette.hexColors.indexOf(colorInt)
      if (customIndex != -1) {
        checkedColorId = R.id.backgroundColorMore
        colorIndex = customIndex
      }
    }
    playDurationMode = pageVo.playDurationMode
    // Clamps stored values, so a negative duration becomes 0 seconds and a count of 0 becomes "1".
    playDuration = TimeRange2.fromSeconds(max(0, pageVo.playDuration))
    playCount = max(1, pageVo.playCount).toString()
    // Refreshes every bound property, including `pageName` and `colorIndex`, which send no
    // notification of their own.
    notifyChange()
  }
}
