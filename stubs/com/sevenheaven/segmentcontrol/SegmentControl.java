// Stand-in for SegmentControl (com.sevenheaven.segmentcontrol), which is not on Maven Central: a
// row of text segments of which one is selected. A tap selects the segment and reports its index;
// setSelectedIndex only selects.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    /** The same listener under its other name: a(index) receives the click. */
    public interface b extends OnSegmentControlClickListener {
        void a(int index);

        @Override
        default void onSegmentControlClick(int index) {
            a(index);
        }
    }

    private static final int COLOR = 0xFF3F84F5;

    private int mCurrentIndex;
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to LinearLayout, and the view's own layout attributes, such as
     * segment texts, colours and corner radius, are not read here, unlike the library's view,
     * which takes them from XML. Segments come only from setText, always in one fixed colour.
     */
    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), COLOR);
        border.setCornerRadius(dp(4));
        setBackground(border);
    }

    /** One segment per text, replacing the present ones. */
    public void setText(String... texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setSingleLine(true);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            segment.setPadding(dp(8), dp(6), dp(8), dp(6));
            segment.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onSegmentControlClick(index);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refresh();
    }

    public void setSelectedIndex(int index) {
        mCurrentIndex = index;
        refresh();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == mCurrentIndex;
            child.setSelected(selected);
            child.setBackgroundColor(selected ? COLOR : 0);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? 0xFFFFFFFF : COLOR);
            }
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
