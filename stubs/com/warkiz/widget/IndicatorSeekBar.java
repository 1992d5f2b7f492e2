// Stand-in for IndicatorSeekBar (com.warkiz.widget), which is not on Maven Central: a seek bar
// over android.widget.SeekBar with a min..max range in whole steps.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Wraps a platform SeekBar whose progress counts from zero and is offset by min, and setMin and
 * setMax re-clamp the current value to the new range. Unlike the library's IndicatorSeekBar, it
 * reads none of its isb_ layout attributes and moves only in whole steps, so progressFloat never
 * has a fraction.
 */
public class IndicatorSeekBar extends FrameLayout {

    private final SeekBar seekBar;
    private float min = 0f;
    private float max = 100f;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));
        seekBar.setMax(steps());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = getProgress();
                    params.progressFloat = min + progress;
                    params.fromUser = fromUser;
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public int getProgress() {
        return Math.round(min + seekBar.getProgress());
    }

    /** Values outside min..max are clamped. */
    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(max, progress));
        seekBar.setProgress(Math.round(clamped - min));
    }

    public void setMax(float max) {
        float progress = min + seekBar.getProgress();
        this.max = max;
        if (this.min > max) {
            this.min = max;
        }
        seekBar.setMax(steps());
        setProgress(progress);
    }

    public void setMin(float min) {
        float progress = this.min + seekBar.getProgress();
        this.min = min;
        if (this.max < min) {
            this.max = min;
        }
        seekBar.setMax(steps());
        setProgress(progress);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private int steps() {
        return Math.round(max - min);
    }
}
