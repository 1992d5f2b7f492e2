/*
 * Draws one program page inside a frame layout: a background picture or opaque color, then one
 * child view per window, positioned by scaling its 1920-based coordinates to the view's measured
 * size. renderPage sorts windows by layer and passes each to addWindow, which builds a view for
 * the item type, records it in windowViews and places it. Fallback windows tagged as empty
 * documents are then filled by bindWindowItem with a preview, a count badge or an add prompt,
 * sized by the window's height against the view's. Pictures load through Glide or pictureProvider,
 * and taps reach onWindowClickListener.
 */
package com.hikvision.ralrato.widget.program

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.dip
import app.util.dipf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.AlignType
import com.hikvision.ralrato.obj.CharacterStyle
import com.hikvision.ralrato.obj.VerticalAlignType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.obj.vo.program.UndefinedVo
import com.hikvision.ralrato.obj.vo.program.UnsupportedVo
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import com.hikvision.ralrato.obj.vo.program.WindowItem
import com.hikvision.ralrato.obj.vo.program.WindowVo
import kotlin.math.max

class ProgramPageView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * materials lives in the companion object, so every ProgramPageView instance shares it.
     * renderPage clears it and refills it with the local materials of the page it draws.
     */
    companion object {
        /**
         * 当前页面所有窗口的本地素材
         */
        val materials = ArrayList<MaterialVo>()
    }

    /**
     * Maps a window key to its WindowVo and root view. Most branches of addWindow key by
     * windowVo.id, but the simple text branch uses windowItem.windowId. bindWindowItem works only
     * for keys that are already present.
     */
    val windowViews = mutableMapOf<Int, Pair<WindowVo, View>>()
    /**
     * Both are overwritten by every placeWindow call, so they hold the pixel size of the last
     * window placed, not the size of the page.
     */
    var windowWidth: Int = 0
        private set
    var windowHeight = 0
        private set

    /**
     * Loads the picture of a material into the given image view.
     */
    var pictureProvider : ((materialVo: MaterialVo, imageView: ImageView)->Unit)? = null

    /**
     * Created once per view and added lazily by renderPage. FIT_XY stretches the picture to fill
     * the page whatever its aspect ratio.
     */
    private val backgroundView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Read by setCountTextSize to size the count badge. bindWindowItem computes its own per-window
     * ratio and never changes this value.
     */
    var scale = 1.0f

    /**
     * Invoked by the click listener that placeWindow attaches to each window view.
     */
    var onWindowClickListener : ((windowVo: WindowVo, windowRootView : View)->Unit)? = null

    fun renderPage(pageVo: PageVo) {
        // The body runs later on the UI thread. placeWindow and bindWindowItem scale by
        // measuredWidth and measuredHeight, which are zero until the view has been measured.
        post {
            if (pageVo.backgroundPicPath != null) {
                // The tag records that backgroundView is already a child. Repeated renders
                // therefore add it only once, at index 0 beneath every window.
                if (tag as? ImageView != backgroundView) {
                    tag = backgroundView
                    addView(backgroundView, 0)
                }

                // A path-based background goes through pictureProvider with the background id. If
                // no provider is set, the image view keeps whatever it showed before.
                pictureProvider?.invoke(MaterialVo(pageVo.background, "", pageVo.backgroundPicPath), backgroundView)
            } else if (pageVo.background > 0) {
                if (tag as? ImageView != backgroundView) {
                    tag = backgroundView
                    addView(backgroundView, 0)
                }

                pictureProvider?.invoke(MaterialVo(pageVo.background), backgroundView)
            } else {
                // Masks off the alpha byte and forces it to 0xff so the color is always opaque,
                // e.g. 0x00336699 becomes 0xff336699.
                setBackgroundColor(pageVo.backgroundColor and 0xffffff or 0xff000000.toInt())
            }

            // Cleared before it is refilled, so materials lists only the page rendered last.
            materials.clear()

            // Windows are added in ascending layerNo order. Each one is appended as a later child,
            // so a higher layer draws over a lower one.
            pageVo.windows.sortedWith(WindowLayerComparator()).forEach {
                materials.addAll(it.windowItem.localMaterialList())
                addWindow(it)
            }
        }
    }

    fun addWindow(windowVo: WindowVo) {
        when (val windowItem = windowVo.windowItem) {
            // 无法展现的信息源
            is UndefinedVo -> {
                // Shows the stock unsupported layout unchanged. It carries no tag, so
                // bindWindowItem ignores it.
                val scaleView = LayoutInflater.from(context).inflate(R.layout.un_supported_window, this, false)
                placeWindow(scaleView, windowVo)
                windowViews[windowVo.id] = Pair(windowVo, scaleView)
            }
            // 单文本窗口
            is SimpleTextProgramVo -> {
                val txtLayout = FrameLayout(context)
                txtLayout.setBackgroundResource(R.drawable.dashed_background)

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .apply { setMargins(dip(context, 1f), dip(context, 1f), dip(context, 1f), dip(context, 1f)) }

                val txt = TextView(context).apply { layoutParams = params
                    setIncludeFontPadding(false)
                }

                txtLayout.addView(txt)

                placeWindow(txtLayout, windowVo)
                // Keyed by the item's windowId rather than windowVo.id. The lines below read it
                // back with the same key to style the text.
                windowViews[windowVo.windowItem.windowId] = Pair(windowVo, txtLayout)

                val txtVo = windowVo.windowItem as SimpleTextProgramVo
                val txtFrame = windowViews[txtVo.windowId]?.second as FrameLayout
                val txtView = txtFrame.getChildAt(0)

                if (txtView is TextView) {
                    // A null or empty text shows the localized prompt string instead.
                    txtView.text = txtVo.text.let { if (it.isNullOrEmpty()) context.getString(R.string.kPLZEnterText) else it }
                    txtView.setTextColor(txtVo.textColor and 0xffffff or 0xff000000.toInt())
                    // The stored size is divided by 3 and applied in sp, e.g. 72 becomes 24sp.
                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (txtVo.textSize / 3).toFloat())
                    // Builds an ARGB color: backgroundAlpha fills the top byte, and the three low
                    // bytes of backgroundColor supply red, green and blue. For example, alpha 128
                    // and 0x123456 give 0x80123456.
                    txtView.setBackgroundColor((txtVo.backgroundAlpha shl 24) or (txtVo.backgroundColor shr 16 and 0xff shl 16) or (txtVo.backgroundColor shr 8 and 0xff shl 8) or (txtVo.backgroundColor shr 0 and 0xff shl 0))
                    txtView.typeface = when (txtVo.characterStyle) {
                        CharacterStyle.NORMAL -> Typeface.defaultFromStyle(Typeface.NORMAL)
                        CharacterStyle.BOLD -> Typeface.defaultFromStyle(Typeface.BOLD)
                        null -> Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    // Horizontal and vertical gravity are combined with or. A missing alignment
                    // falls back to start and top.
                    txtView.gravity = (when (txtVo.horizontalAlignType) {
                        AlignType.LEFT -> Gravity.START
                        AlignType.RIGHT -> Gravity.END
                        AlignType.MIDDLE -> Gravity.CENTER_HORIZONTAL
                        null -> Gravity.START
                    }) or (when (txtVo.verticalAlignType) {
                        VerticalAlignType.VERTICAL_CENTER -> Gravity.CENTER_VERTICAL
                        VerticalAlignType.TOP -> Gravity.TOP
                        VerticalAlignType.BOTTOM -> Gravity.BOTTOM
                        null -> Gravity.TOP
                    })
                }
            }
            // 暂不支持的信息源
            is UnsupportedVo -> {
                val unsupported = LayoutInflater.from(context).inflate(R.layout.un_supported_window, this, false)
                // Hides the type label and swaps in the unknown icon. Like the undefined case, it
                // carries no tag.
                unsupported.findViewById<View>(R.id.materialType).visibility = View.GONE
                unsupported.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.unknow)
                placeWindow(unsupported, windowVo)
                windowViews[windowVo.id] = Pair(windowVo, unsupported)
            }
            else -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.un_supported_window, this, false)
                    .apply { tag = "empty_document" }
                // Registered before binding because bindWindowItem looks the view up in
                // windowViews and returns early when the entry is missing.
                windowViews[windowVo.id] = Pair(windowVo, inflate)
                // The bind scales by this window's own height, placed or not.
                bindWindowItem(windowVo.id, windowVo.windowItem)
                placeWindow(inflate, windowVo)
            }
        }
    }

    /**
     * Fills a placeholder window built by addWindow's fallback branch. Nothing happens if the key
     * is unknown or the view is not tagged as an empty document. Item types other than the five
     * handled below get only the sizing step.
     */
    fun bindWindowItem(windowId: Int, item: WindowItem) {
        val windowContentLayout = windowViews[windowId]?.second ?: return

        if (windowContentLayout.tag != "empty_document")
            return

        val numberText= windowContentLayout.findViewById<TextView>(R.id.numberText)
        val typeText = windowContentLayout.findViewById<TextView>(R.id.materialType)
        val image = windowContentLayout.findViewById<ImageView>(R.id.imageView)
        // The scale is this window's height over the view height, with the view height capped at
        // 607 and the result capped at 1. For example, 200 / min(800, 607) ≈ 0.33.
        val scale = (heightOf(windowViews[windowId]!!.first) / minOf(measuredHeight, 607).toFloat()).coerceAtMost(1.0f)

        // Below a ratio of 0.4 the window counts as small. It then gets no padding and 2dp badge
        // margins, instead of 2dp padding and 8dp margins.
        if (scale < 0.4)
            windowContentLayout.setPadding(0, 0, 0, 0)
        else
            windowContentLayout.setPadding(dip(context, 2f),dip(context, 2f),dip(context, 2f),dip(context, 2f))

        // The badge text size never drops below 0.4 of 5dp. Each handled item type then resets it
        // through setCountTextSize.
        numberText.setTextSize(
            if (scale > 0.4) dipf(context, 5f) * scale else dipf(context, 5f) * 0.4f )

        val layoutParam = numberText.layoutParams as MarginLayoutParams
        if (scale < 0.4)
            layoutParam.marginEnd = dip(context, 2f)
        else
            layoutParam.marginEnd = dip(context, 8f)

        if (scale < 0.4)
            layoutParam.topMargin = dip(context, 2f)
        else
            layoutParam.topMargin = dip(context, 8f)

        // The badge is a square of 20dp times the ratio, with the ratio floored at 0.4, e.g. a
        // ratio of 0.33 gives 8dp on each side.
        layoutParam.height = (dip(context, 20f) * max(0.4f, scale)).toInt()
        layoutParam.width = layoutParam.height

        numberText.layoutParams = layoutParam

        when (item) {
            is PicturesProgramVo -> {
                this.setCountTextSize(numberText, item.materialList.size)

                // An empty list shows the add icon and a select prompt sized to the window.
                // Otherwise the first material is previewed.
                if (item.materialList.isEmpty()) {
                    numberText.visibility = View.GONE
                    typeText.visibility = View.VISIBLE
                    this.updatePlaceholderLayout(scale, image, typeText)

                    typeText.setText(R.string.kSelectPicture)
                    image.setImageResource(R.drawable.add2_nor)
                }
                else {
                    // The count badge appears only when there are two or more materials.
                    numberText.visibility = if (item.materialList.size > 1) View.VISIBLE else View.GONE

                    typeText.visibility = View.GONE

                    // Resets the image to fill the window, so a fixed size set by
                    // updatePlaceholderLayout on an earlier bind does not persist.
                    image.layoutParams = (image.layoutParams as ViewGroup.LayoutParams).apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    image.scaleType = ImageView.ScaleType.FIT_XY

                    val material = item.materialList[0]
                    if (material.materialPath != null) {
                        // Local paths load through Glide without the memory cache and fall back to
                        // a default image on error. Materials without a path go to
                        // pictureProvider.
                        Glide.with(context)
                            .load(material.materialPath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.images_default)
                            .into(image)
                    } else {
                        pictureProvider?.invoke(material, image)
                    }
                    numberText.text = item.materialList.size.toString()
                }
            }

            is VideosProgramVo -> {

                this.setCountTextSize(numberText, item.materialList.size)

                if (item.materialList.isEmpty()) {
                    numberText.visibility = View.GONE
                    typeText.visibility = View.VISIBLE
                    this.updatePlaceholderLayout(scale, image, typeText)

                    typeText.setText(R.string.kSelectVideo)
                    image.setImageResource(R.drawable.add2_nor)
                } else {
                    numberText.visibility = if (item.materialList.size > 1) View.VISIBLE else View.GONE

                    typeText.visibility = View.GONE

                    image.layoutParams = (image.layoutParams as ViewGroup.LayoutParams).apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    image.scaleType = ImageView.ScaleType.FIT_XY

                    val material = item.materialList[0]
                    if (material.materialPath != null) {
                        val request = Glide.with(context)
                            .load(material.materialPath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                        // materialId 为 -1 时取视频首帧
                        if (material.materialId == -1) {
                            request.apply(RequestOptions.frameOf(0L)).into(image)
                        } else {
                            // Any other id loads the path without a frame option.
                            request.into(image)
                        }
                    } else {
                        pictureProvider?.invoke(material, image)
                    }
                    numberText.text = item.materialList.size.toString()
                }
            }

            is TxtProgramVo -> {
                this.setCountTextSize(numberText, item.materialList.size)

                if (item.materialList.isEmpty()) {
                    numberText.visibility = View.GONE
                    typeText.visibility = View.VISIBLE
                    this.updatePlaceholderLayout(scale, image, typeText)

                    typeText.setText(R.string.kSelectTXT)
                    image.setImageResource(R.drawable.add2_nor)
                } else {
                    numberText.visibility = if (item.materialList.size > 1) View.VISIBLE else View.GONE

                    typeText.visibility = View.GONE

                    // Text, PDF and web items show a fixed type icon rather than a preview of the
                    // material.
                    image.setImageResource(R.drawable.doc)
                    numberText.text = item.materialList.size.toString()
                }
            }

            is PDFProgramVo -> {
                this.setCountTextSize(numberText, item.materialList.size)

                if (item.materialList.isEmpty()) {
                    numberText.visibility = View.GONE
                    typeText.visibility = View.VISIBLE
                    this.updatePlaceholderLayout(scale, image, typeText)

                    typeText.setText(R.string.kSelectPdf)
                    image.setImageResource(R.drawable.add2_nor)
                } else {
                    numberText.visibility = if (item.materialList.size > 1) View.VISIBLE else View.GONE

                    typeText.visibility = View.GONE

                    image.setImageResource(R.drawable.pdf)
                    numberText.text = item.materialList.size.toString()
                }
            }

            is WebProgramVo -> {
                this.setCountTextSize(numberText, item.materialList.size)

                if (item.materialList.isEmpty()) {
                    numberText.visibility = View.GONE
                    typeText.visibility = View.VISIBLE
                    this.updatePlaceholderLayout(scale, image, typeText)

                    typeText.setText(R.string.kSelectWeb)
                    image.setImageResource(R.drawable.add2_nor)
                } else {
                    numberText.visibility = if (item.materialList.size > 1) View.VISIBLE else View.GONE

                    typeText.visibility = View.GONE

                    image.setImageResource(R.drawable.html)
                    numberText.text = item.materialList.size.toString()
                }
            }
        }
    }

    /**
     * Uses the view's scale property, not the per-window ratio from bindWindowItem. The size is 16
     * times the scale, with the scale floored at 0.4, and counts above 99 shrink it to 60%. For
     * example, 120 items give 9.6 at scale 1 and 3.84 at scale 0.3.
     */
    fun setCountTextSize(view : TextView, materialSize: Int) {
        if (materialSize > 99) {
            view.setTextSize(
                if (scale > 0.4) 16 * scale * 0.6f else 16 * 0.4f * 0.6f)
        } else {
            view.setTextSize(
                if (scale > 0.4) 16 * scale else 16 * 0.4f)
        }
    }

    /** The height of [windowVo] on this view: its position is on the 1920 grid. */
    private fun heightOf(windowVo: WindowVo) = windowVo.position.height * measuredHeight / 1920

    fun placeWindow(windowView : View, windowVo: WindowVo) {
        // 窗口位置与尺寸以 1920 为基准，按视图测量尺寸缩放
        val x = windowVo.position.x * measuredWidth / 1920
        val y = windowVo.position.y * measuredHeight / 1920
        windowWidth = windowVo.position.width * measuredWidth / 1920
        windowHeight = heightOf(windowVo)
        val layoutParams = LayoutParams(windowWidth, windowHeight).apply {
            leftMargin = x
            topMargin = y
        }
        // Index -1 appends the view, so it draws above every child added before it.
        addView(windowView, -1, layoutParams)

        windowView.setOnClickListener(object : View.OnClickListener {
            // Each window's listener keeps its own timestamp, and it is updated only when a click
            // is passed on.
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                // 忽略 200ms 内的重复点击
                if (current - lastClickTime > 200) {
                    onWindowClickListener?.invoke(windowVo, windowView)
                    lastClickTime = current
                }
            }
        })
    }

    /**
     * The image view's parent must be a ConstraintLayout for the cast below to succeed. The icon
     * is a square of 28dp times the ratio, with the ratio floored at 0.1, e.g. a ratio of 0.5
     * gives 14dp. At a ratio of 0.1 or less, the vertical bias equals the ratio, pulling the icon
     * toward the top. The prompt text size is floored at 0.3 of 5dp.
     */
    fun updatePlaceholderLayout(scale: Float, imageView: ImageView, typeText: TextView) {
        val paramsImage = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = (dip(context, 28f) * max(0.1f, scale)).toInt()
            if (scale > 0.1)
                verticalBias = 0.5f
            else
                verticalBias = scale
            width = height
        }
        imageView.layoutParams = paramsImage
        typeText.setTextSize(
            if (scale > 0.3) dipf(context, 5f) * scale else dipf(context, 5f) * 0.3f)
    }
}
