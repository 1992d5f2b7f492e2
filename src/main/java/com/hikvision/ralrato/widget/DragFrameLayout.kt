/*
 * Draws a 24-hour vertical timeline and lets the user place and drag schedule spans along it. The
 * init block builds a row with hour labels, a 1dp divider and 49 half-hour dashed lines. Each hour
 * takes 2 × hourHeight pixels, and 00:00 sits hourHeight/2 from the top. addSpanView converts a
 * span's HH:mm times into a child view's height and top margin, and registers the span in
 * originalList. A long press arms one view; ViewDragHelper then moves it vertically, and on
 * release it snaps to a half-hour line and is checked for overlap against originalList. The span
 * then takes its new times or returns to where it was. Dragging requires the parent to be a
 * LockableNestedScrollView.
 */
package com.hikvision.ralrato.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.customview.widget.ViewDragHelper
import app.popup.TimeContentRange
import app.util.dpToPx
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.styleable
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import log.core.Logger
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 时间排期
 */

@SuppressLint("CustomViewStyleable")
class DragFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Horizontal row that holds the label column, the divider and the dashed-line column; it is the
   * first child of this layout.
   */
  private val linearLayout = LinearLayout(context)

  /**
   * Column of 25 hour labels, 00:00 through 24:00.
   */
  private val timeLinearLayout = LinearLayout(context)

  private lateinit var dragHelper: ViewDragHelper

  /**
   * Used as the parent scroll view's current offset while dragging. Nothing in this class updates
   * it, so it holds whatever the owner last assigned.
   */
  var dragFrameScrollY = 0

  /**
   * 原始数据
   * [PlayScheduleSpan.start] 开始时间
   * [PlayScheduleSpan.end] 结束时间
   */
  var originalList: ArrayList<PlayScheduleSpan> = arrayListOf()


  /**
   * 正在拖动的被拖动的view
   */
  private val draggingViews = arrayListOf<View>()

  /**
   * 已添加时间排期的view集合
   */
  private val scheduleViews = arrayListOf<View>()

  /**
   * 当前移动的排期
   */
  private lateinit var movePlayScheduleSpan: PlayScheduleSpan

  /**
   * 49 y positions, one per half hour, each at the vertical centre of a dashed line. The last
   * entry is the 24:00 line at 48 × hourHeight + hourHeight/2.
   */
  private val timeLinePositions = arrayListOf<Int>()

  /**
   * 排期背景色，按排期id选取
   */
  private val scheduleColors = intArrayOf(
    R.color.schedule_content_color1,
    R.color.schedule_content_color2,
    R.color.schedule_content_color3,
    R.color.schedule_content_color4,
    R.color.schedule_content_color5,
    R.color.schedule_content_color6,
    R.color.schedule_content_color7,
    R.color.schedule_content_color8
  )


  /**时间的宽度*/
  private val timeLabelWidth: Int

  /**时间文本的高度，每小时对应两倍该高度*/
  private val hourHeight: Int

  /**虚线高度*/
  private val dashLineHeight: Int

  /**每个虚线对应的间距距离*/
  private val dashSpacing: Int

  /**
   * 文本大小
   */
  private val timeTextSize: Int

  /**
   * The attributes are read first because every label, line and snap position built below is sized
   * from them.
   */
  init {
    // Values are read by their index in the ScheduleDragLayout styleable array, not by attribute
    // name.
    val typedArray = context.obtainStyledAttributes(attrs, styleable.ScheduleDragLayout)
    /**
     * 时间的宽度
     * 默认 45dp
     */
    timeLabelWidth = typedArray.getDimensionPixelSize(
      4,
      dpToPx(context, 45f)
    )
    /**时间文本的高度*/
    hourHeight =
      typedArray.getDimensionPixelSize(
        2,
        dpToPx(context, 32f)
      )

    /**
     * 时间文本大小，像素
     * 默认 14sp
     */
    timeTextSize =
      typedArray.getDimensionPixelSize(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics).toInt())


    /**
     * 虚线框间距
     * 默认 30dp
     */
    val scheduleTime = dpToPx(context, 30.0f)
    dashSpacing =
      typedArray.getDimensionPixelSize(0, scheduleTime)


    // A dashed line plus its dashSpacing bottom margin fills exactly hourHeight. With the defaults
    // (32dp and 30dp) each line is 2dp tall.
    dashLineHeight = hourHeight - dashSpacing
    typedArray.recycle()
    linearLayout.orientation = LinearLayout.HORIZONTAL
    timeLinearLayout.orientation = LinearLayout.VERTICAL
    //虚线框
    val llDashLines = LinearLayout(context).apply {
      setBackgroundColor(ContextCompat.getColor(context, R.color.white))
      orientation = LinearLayout.VERTICAL
      layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }

    //时间表
    (0..24).forEach { hour ->
      TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize.toFloat())
        gravity = Gravity.CENTER
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_bg))
        // DecimalFormat renders 8 as "08.00", and replacing the dot gives "08:00".
        text = DecimalFormat("00.00").format(hour.toFloat()).replace(".", ":")
      }.also {
        // A label is hourHeight tall with an hourHeight gap below it, so hour h spans 2h ×
        // hourHeight to (2h+1) × hourHeight and is centred on its hour line.
        val marginLayoutParams = MarginLayoutParams(timeLabelWidth, hourHeight)
        if (hour != 24) {
          marginLayoutParams.bottomMargin = hourHeight
        }
        it.layoutParams = LinearLayout.LayoutParams(marginLayoutParams)
        timeLinearLayout.addView(it)
      }
    }

    //每半小时的刻度虚线
    for (i in 0..48) {
      View(context).apply {
        val margin = MarginLayoutParams(LayoutParams.MATCH_PARENT, dashLineHeight)
        setBackgroundResource(R.drawable.dash_line)
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 设置软件渲染，启用虚线效果
        when (i) {
          0 -> {
            margin.topMargin = dashSpacing / 2
            margin.bottomMargin = dashSpacing
          }

          48 -> {
            // 最后一条虚线不设置边距
          }

          else -> {
            margin.bottomMargin = dashSpacing
          }
        }

        layoutParams = LinearLayout.LayoutParams(margin)
      }.also {
        timeLinePositions.add(i * hourHeight + hourHeight / 2)
        llDashLines.addView(it)
      }
    }
    linearLayout.addView(timeLinearLayout)
    //竖线
    val view = View(context).apply {
      setBackgroundColor(ContextCompat.getColor(context, R.color.line_gray))
      val dpToPx: Float = dpToPx(context, 1f).toFloat()
      // With the default 45dp label width, this 1dp divider makes the left strip 46dp, the same as
      // the left margin given to span views.
      layoutParams = LinearLayout.LayoutParams(dpToPx.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
    }
    linearLayout.addView(view)
    linearLayout.addView(llDashLines)
    addView(linearLayout)
    // A sensitivity of 2f halves the helper's touch slop, so a drag starts after less finger
    // movement.
    dragHelper = ViewDragHelper.create(
      this, 2f,
      object : ViewDragHelper.Callback() {

        // mLeft, mTop and mBottom snapshot the view at capture so it can be returned there.
        // mCurrentTop and mCurrentBottom hold the latest clamped values.
        private var mTop = 0
        private var mLeft = 0
        private var mBottom = 0
        private var mCurrentTop = 0
        private var mCurrentBottom = 0


        override fun onViewPositionChanged(
          changedView: View,
          left: Int,
          top: Int,
          dx: Int,
          dy: Int
        ) {
          Logger.log(
            TAG,
            "left=$left,top=$top,dx=$dx,dy=$dy"
          )
        }


        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
          //确定view的捕获权限，只有在拖动列表中的view才能被移动
          return draggingViews.contains(child)
        }

        // Removing the moving span from originalList keeps the overlap checks in onViewReleased
        // from colliding with the span itself. Every release path adds it back.
        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
          super.onViewCaptured(capturedChild, activePointerId)
          //通知开始拖动
          onDragDropListener?.invoke(true)
          mLeft = capturedChild.left
          mTop = capturedChild.top
          mBottom = capturedChild.bottom
          //保存被捕获view的left、top和bottom值
          Logger.log("onViewCaptured", "mTop==$mTop === mBottom==$mBottom")
          //从列表中移除当前移动的排期
          originalList.remove(movePlayScheduleSpan)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
          //在view被移动的时候，确定view的范围。防止拖拽的view在父布局范围之外
          mCurrentTop = top
          // This is the child's bottom before the new top is applied, so it lags the drag by one
          // step.
          mCurrentBottom = child.bottom
          Logger.log(TAG, "scrollY = $dragFrameScrollY")
          //移动时对顶部和底部进行判断，使其不超出范围
          if (mCurrentTop <= hourHeight / 2) {
            mCurrentTop = hourHeight / 2
          } else if (mCurrentTop + child.measuredHeight >= timeLinePositions.last()) {
            mCurrentTop = timeLinePositions.last() - child.measuredHeight
          }
          //移动时对父布局的滑动状态进行判断，防止出界
          if (mCurrentTop < dragFrameScrollY + (hourHeight / 2)) {
            if (dy < -10) {
              (parent as LockableNestedScrollView).scrollBy(0, -10)
            } else {
              (parent as LockableNestedScrollView).scrollBy(0, dy)
            }
          } else if (mCurrentTop + child.measuredHeight >
            (parent as LockableNestedScrollView).height + dragFrameScrollY - hourHeight / 2
          ) {
            if (dy > 10) {
              (parent as LockableNestedScrollView).scrollBy(0, 10)
            } else {
              (parent as LockableNestedScrollView).scrollBy(0, dy)
            }
          }
          return mCurrentTop
        }

        /**
         * 当被捕获的View被释放时，该方法被回调，用于实现离手后的效果
         */
        @SuppressLint("SetTextI18n")
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
          //下面代码就是实现离手后的效果
          onDragDropListener?.invoke(false)
          // Disarms the view, so a new long press is needed before it can be dragged again.
          draggingViews.remove(releasedChild)
          /**
           * 更新排期后的时间
           */
          val replacedStartTime = pixelToTime(this@DragFrameLayout, mCurrentTop)
          val replacedEndTime = pixelToTime(this@DragFrameLayout, mCurrentBottom)
          //移除阴影效果
          releasedChild.elevation = 0f
          //判断是否合法整点
          if (isRangeAvailable(replacedStartTime, replacedEndTime)) {
            //计算剩余距离
            val mod: Int = hourHeight / 2
            //根据拖动的y值，选择其在哪个整点上下完全吸附
            val position = timeLinePositions.firstOrNull {
              abs(dashLineHeight / 2 + (mCurrentTop - it)) <= mod
            }!!
            //如果找到最近的位置则通过dragHelper.settleCapturedViewAt方法滑动到确定位置
            mCurrentTop = position
            // The new end is the snapped top plus the original height. If it lands on 24:00, the
            // view moves up 2 × hourHeight/60 px (2 px at hourHeight 64), which pixelToTime reads
            // back as 23:59.
            if (mCurrentTop - mTop + mBottom == timeLinePositions.last()) {
              //结束位置恰好在最后一条刻度线时，向上偏移一分钟
              mCurrentTop -= (2 * hourHeight / 60)
            }
            // This only starts the settle animation; computeScroll advances it frame by frame.
            dragHelper.settleCapturedViewAt(
              mLeft,
              mCurrentTop
            )
            val replacedStartTime1 = pixelToTime(this@DragFrameLayout, mCurrentTop)
            // The "23:59" test is a string comparison; it works because both sides are zero-padded
            // HH:mm.
            val replacedEndTime1 =
              pixelToTime(this@DragFrameLayout, mCurrentTop - mTop + mBottom)
            //实现重复移动时间排期到新位置
            if (isRangeAvailable(replacedStartTime1, replacedEndTime1)
              && replacedEndTime1 <= "23:59"
            ) {
              //判断是否合法区间
              movePlayScheduleSpan.start = replacedStartTime1
              movePlayScheduleSpan.end = replacedEndTime1
              // The span object is mutated in place and re-added, so callers holding it see the
              // new start and end.
              originalList.add(movePlayScheduleSpan)

              val replaceName =
                "<font color='#1A1A1A' size='14px'>${movePlayScheduleSpan.name}</font>"
              val replaceTime =
                "<font color='#999999' size='12px'>(${movePlayScheduleSpan.start}-${movePlayScheduleSpan.end})</font>"
              val replace = releasedChild.findViewById<TextView>(R.id.schedule_content_btn)
              // The label must be rebuilt here, because addSpanView only formatted the old times.
              replace.text = Html.fromHtml(replaceName + replaceTime)
            } else {
              //回到当前位置
              dragHelper.settleCapturedViewAt(
                mLeft,
                mTop
              )
              // This second settle call replaces the target set above, so the view animates back
              // to its captured top.
              originalList.add(movePlayScheduleSpan)
              // The message is skipped when the end falls past 23:59.
              if (replacedEndTime1 <= "23:59") {
                //提示重新调整时间
                showMessage?.invoke()
              }
            }
          } else { //如果超出范围则回到初始位置
            // Returns the view to the position computed from the span's unchanged start time.
            dragHelper.settleCapturedViewAt(mLeft, timeToPosition(movePlayScheduleSpan.start))
            originalList.add(movePlayScheduleSpan)
            showMessage?.invoke()
          }
          // Invalidating schedules computeScroll, which drives the settle animation.
          invalidate()
        }


        // A non-zero drag range lets the helper capture a child that handles its own clicks.
        override fun getViewVerticalDragRange(child: View): Int {
          return measuredHeight - child.measuredHeight
        }


        // The returned value is independent of left and dx, so the view never moves sideways.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
          //父view的宽度减去child的宽度
          return measuredWidth - child.measuredWidth
        }

        override fun getViewHorizontalDragRange(child: View): Int {
          //一般返回width - child.getMeasuredWidth 用于实现点击移动效果
          return measuredWidth - child.measuredWidth
        }

      }
    )
  }


  var onDragDropListener: ((Boolean) -> Unit)? = null

  var showMessage: (() -> Unit)? = null


  /**
   * 拖动布局完成autoBack
   */
  override fun computeScroll() {
    // Keeps requesting frames until the settle animation reaches its target.
    if (dragHelper.continueSettling(true)) {
      invalidate()
    }
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    val action = ev.actionMasked
    Logger.log("onInterceptTouchEvent", "===$action")
    return when (action) {
      // Up and cancel are not intercepted, so a tap can still reach the span's click listeners.
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        false
      }

      else -> {
        dragHelper.shouldInterceptTouchEvent(ev)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Every event goes to the helper, and true is returned so this layout keeps receiving the rest
    // of the gesture.
    dragHelper.processTouchEvent(event)
    return true
  }

  /**
   * 滚动到指定时段的位置
   */
  fun scrollToHour(scrollView: LockableNestedScrollView, hour: Int = 8) {
    // With hourHeight 64 and hour 8, this scrolls to 1024, leaving the 08:00 line (1056) just
    // below the top edge.
    scrollView.scrollTo(0, (hour * 2 * hourHeight))
  }


  /**
   * 判断排期时间合法段
   * @param start String
   * @param end String
   * @return Boolean
   */
  fun isRangeAvailable(start: String, end: String): Boolean {
    // 判断拖拽出的时间段是否与已有时间段重叠（不能重复）
    if (start.isEmpty()) return false
    // Times are compared as four-digit strings such as "0830". String order matches time order
    // only because the values are zero-padded.
    if (end.isEmpty()) return false
    val newStartTime = removeColons(start)
    val newEndTime = removeColons(end)
    if (originalList.isNotEmpty()) {
      val collectionStartTime = arrayListOf<String>()
      val collectionEndTime = arrayListOf<String>()
      originalList.forEach {
        collectionStartTime.add(removeColons(it.start))
        collectionEndTime.add(removeColons(it.end))
      }
      // Starts and ends are sorted separately. They pair up by index only while the stored spans
      // do not overlap one another.
      collectionStartTime.sort()
      collectionEndTime.sort()
      val startTime = collectionStartTime.first()
      val endTime = collectionEndTime.last()
      // For example, with 08:00–09:00 and 10:00–11:00 stored, 09:00–10:00 fits the gap at index 0:
      // 0900 ≥ 0900 and 1000 ≤ 1000. Touching ends count as free.
      if (newEndTime <= startTime) {
        return true
      }
      if (newStartTime >= endTime) {
        return true
      }
      // The last index never reads past the end of the list: if newStartTime ≥ the last end, the
      // check above has already returned, so the && stops before i + 1.
      for (i in collectionEndTime.indices) {
        val timeE = collectionEndTime[i]
        if (newStartTime >= timeE
          && newEndTime <= collectionStartTime[i + 1]
        ) {
          return true
        }
      }
      return false
    }
    return true
  }

  /**
   * 判断排期时间合法段
   * 加入前后的2分钟
   * @param start String
   * @param end String
   * @return Boolean
   */
  fun isRangeAvailableWithBuffer(start: String, end: String): Boolean {
    // 判断拖拽出的时间段是否与已有时间段重叠（不能重复）
    if (start.isEmpty()) return false
    if (end.isEmpty()) return false
    val newStartTime = removeColons(start)
    val newEndTime = removeColons(end)
    if (originalList.isNotEmpty()) {
      val collectionStartTime = arrayListOf<String>()
      val collectionEndTime = arrayListOf<String>()
      originalList.forEach {
        // Each stored start is widened by 2 minutes, with borrowing: 10:01 becomes 09:59, and
        // 00:01 clamps to 00:00.
        val startTimeA: String = try {
          val s = it.start
          val split = s.split(":")
          var startMinute = split.last().toInt() - 2
          var startHour = split.first().toInt()
          // 处理开始时间向前偏移 2 分钟
          if (startMinute < 0) {
            startHour -= 1
            if (startHour >= 0) {
              startMinute += 60
            } else {
              startMinute = 0
            }
          }
          // Clamping to hour 0 keeps the widened start from going before midnight.
          if (startHour <= 0) {
            startHour = 0
          }
          "${("0" + startHour).takeLast(2)}:${
            ("0" + startMinute).takeLast(2)
          }"
        } catch (e: Exception) {
          // An unparsable time becomes an empty string, which sorts before every digit string.
          e.printStackTrace()
          ""
        }
        val startTime = removeColons(startTimeA)

        val endTimeA: String = try {
          val s = it.end
          val split = s.split(":")
          // Each stored end is widened by 2 minutes, with carrying: 10:58 becomes 11:00.
          var endMinute = split.last().toInt() + 2
          var endHour = split.first().toInt()
          // 处理结束时间向后偏移 2 分钟
          if (endMinute >= 60) {
            endHour += 1
            if (endHour > 24) {
              endMinute = 0
            } else {
              endMinute -= 60
            }
          }
          // The hour is capped at 24, so the widened end stays at or below 24:xx.
          if (endHour >= 24) {
            endHour = 24
          }
          "${("0" + endHour).takeLast(2)}:${
            ("0" + endMinute).takeLast(2)
          }"
        } catch (e: Exception) {
          e.printStackTrace()
          ""
        }
        val endTime = removeColons(endTimeA)
        collectionStartTime.add(startTime)
        collectionEndTime.add(endTime)
      }
      // From here on, the logic is the same as in isRangeAvailable, but it runs on the widened
      // bounds.
      collectionStartTime.sort()
      collectionEndTime.sort()
      val startTime = collectionStartTime.first()
      val endTime = collectionEndTime.last()
      if (newEndTime <= startTime) {
        return true
      }
      if (newStartTime >= endTime) {
        return true
      }
      for (i in collectionEndTime.indices) {
        val timeE = collectionEndTime[i]
        if (newStartTime >= timeE
          && newEndTime <= collectionStartTime[i + 1]
        ) {
          return true
        }
      }
      return false
    }
    return true
  }

  /**
   * Receives the span's root view and its data when the delete area is tapped; the view is not
   * removed here.
   */
  var onItemDeleteListener: ((View, PlayScheduleSpan) -> Unit)? = null

  /**
   * Called when the span's text is tapped.
   */
  var onItemClickListener: ((PlayScheduleSpan) -> Unit)? = null

  /**
   * 添加视图时间跨度
   */
  @SuppressLint("SetTextI18n")
  fun addSpanView(
    playScheduleSpan: PlayScheduleSpan
  ) {

    // Times must be zero-padded HH:mm, since toInt() on the digits without colons splits them into
    // hours (÷100) and minutes (%100).
    val startTime = playScheduleSpan.start
    val endTime = playScheduleSpan.end
    val schedule = LayoutInflater.from(context).inflate(
      R.layout.schedule_content_btn, this, false
    )

    val newStartTime = removeColons(startTime)
    val newEndTime = removeColons(endTime)
    val startHour = newStartTime.toInt() / 100
    val endHour = newEndTime.toInt() / 100
    val startMinute = newStartTime.toInt() % 100
    val endMinute = newEndTime.toInt() % 100
    // For 08:30–10:00 at hourHeight 64, the height is 128 × (0 − 30)/60 + 2 × 128 = 192 px.
    val scheduleHeight = (hourHeight * 2).toFloat() * (endMinute - startMinute) / 60 + (endHour - startHour) * (hourHeight * 2)
    // 确定元素的上边距
    val scheduleMarginTop = (startHour + startMinute.toFloat() / 60) * 2 * hourHeight + hourHeight / 2
    // The same span gets top margin (8 + 30/60) × 128 + 32 = 1120, which is the 08:30 line.
    schedule.run {
      //DragView 高度和宽度
      val layoutP = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        scheduleHeight.toInt()
      )
      layoutParams = layoutP
      //设置view位置
      layoutP.topMargin = scheduleMarginTop.toInt()
      // 46dp clears the label column and divider at their default widths.
      layoutP.leftMargin = dpToPx(context, 46.0f)
    }
    addView(schedule)
    // Tracked so that clearSpans can remove the view later.
    scheduleViews.add(schedule)
    //显示开始时间和结束时间
    val scheduleContent = schedule.findViewById<TextView>(R.id.schedule_content_btn)
    val scheduleDeleteImg = schedule.findViewById<LinearLayout>(R.id.schedule_content_delete_img)
    val spaceTop = schedule.findViewById<View>(R.id.space_top)
    //名称
    val scheduleDateS = "<font color='#1A1A1A' size='14px'>${playScheduleSpan.name}</font>"
    val scheduleDateE = "<font color='#999999' size='12px'>(${playScheduleSpan.start}-${playScheduleSpan.end})</font>"

    //时长不足30分钟时日期在一行显示 ，布局调整
    val diff = TimeContentRange(endHour, endMinute).toSeconds() - TimeContentRange(startHour, startMinute).toSeconds()
    // For spans under 1800 seconds (30 minutes), the top spacer is hidden and the text size is
    // limited to a third of the pixel height, at most 14.
    if (diff < 1800) {
      spaceTop.visibility = View.GONE
      val textS = scheduleHeight / 3
      if (textS > 14.0f) {
        scheduleContent.textSize = 14.0f
      } else {
        scheduleContent.textSize = textS
      }
    }
    // The background colour below cycles through eight colours by id: ids 1 and 9 both get the
    // first colour.
    scheduleContent.text = Html.fromHtml(scheduleDateS + scheduleDateE)
    //设置项目背景颜色
    scheduleContent.setBackgroundColor(
      ContextCompat.getColor(
        context,
        scheduleColors[(playScheduleSpan.id - 1) % 8]
      )
    )
    scheduleDeleteImg.setOnClickListener {
      onItemDeleteListener?.invoke(schedule, playScheduleSpan)
    }

    // The long press arms this view and records its span, so onViewCaptured and onViewReleased act
    // on it.
    scheduleContent.setOnLongClickListener {
      onDragDropListener?.invoke(true)
      // Only one view can be armed for dragging at a time. tryCaptureView accepts only views in
      // this list; a view armed before and never dragged is disarmed.
      draggingViews.clear()
      draggingViews.add(schedule)
      movePlayScheduleSpan = playScheduleSpan
      // The raised elevation marks the armed view; onViewReleased sets it back to 0.
      schedule.elevation = 5f
      // Returning false leaves the long click unconsumed.
      false
    }

    scheduleContent.setOnClickListener {
      onItemClickListener?.invoke(playScheduleSpan)
    }

    // From this point the span takes part in overlap checks.
    originalList.add(playScheduleSpan)
  }

  /**
   * 将时间（HH:mm）转换为对应的纵向位置
   */
  fun timeToPosition(time: String): Int {
    // For "08:30" at hourHeight 64, this gives (8 + 0.5) × 2 × 64 + 32 = 1120, the inverse of
    // pixelToTime.
    val split = time.split(":")
    val startHour = split.first().toInt()
    val startMinute = split.last().toInt()
    val hourPos = (startHour + startMinute / 60.0) * 2
    val height = hourHeight
    return (hourPos * height + hourHeight / 2).toInt()
  }

  fun addSpans(
    playScheduleSpans: List<PlayScheduleSpan>
  ) {
    // These spans only join the overlap checks; no views are created for them.
    originalList.addAll(playScheduleSpans)
  }

  fun setSpans(playScheduleSpans: List<PlayScheduleSpan>) {
    // The old state is cleared first, so the shown spans and originalList match the given list.
    clearSpans()
    playScheduleSpans.forEach {
      addSpanView(it)
    }
  }

  /**
   * 清空所有添加的时间段
   */
  fun clearSpans() {
    // Removes the span views from the layout; the timeline row stays.
    scheduleViews.forEach {
      removeView(it)
    }
    originalList.clear()
  }

  /**
   * 移除时间段
   */
  fun removeSpanView(
    view: View,
    scheduleSpan: PlayScheduleSpan
  ) {
    // The view and its span are removed separately, so both must be passed.
    removeView(view)
    originalList.remove(scheduleSpan)
  }

  private fun removeColons(time: String): String {
    // For example, "08:30" becomes "0830".
    return time.replace(":", "")
  }

  companion object {
    private const val TAG = "DragFrameLayout"

    /**
     * Pads to two digits, so 8 prints as "08".
     */
    private val twoDigitFormat = DecimalFormat("00")
    /**
     * 根据像素位置换算出对应的时间（HH:mm）
     */
    private fun pixelToTime(dragLayout: DragFrameLayout, pixel: Int): String {
      // Each hour spans 2 × hourHeight px, and the hourHeight/2 top offset is subtracted first. At
      // hourHeight 64, pixel 1120 gives 1088/128 = 8.5, which becomes "08:30".
      val hourHeight = dragLayout.hourHeight
      val minuteHeight = hourHeight * 2
      val adjustedPixel = pixel - hourHeight / 2 // 减去顶部的偏移
      val hours = adjustedPixel / minuteHeight
      // Minutes come from the fractional part, rounded. At hourHeight 64, pixel 3102 gives 23.98
      // h, which becomes "23:59".
      val minutes = (adjustedPixel.toFloat() / minuteHeight % 1 * 60).roundToInt()
      return "${twoDigitFormat.format(hours)}:${
        twoDigitFormat.format(minutes)
      }"
    }

  }
}
