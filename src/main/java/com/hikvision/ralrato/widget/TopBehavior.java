package com.hikvision.ralrato.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet that drops down from its place at the top of a CoordinatorLayout (set with
 * app:layout_behavior). The states use the numbers of BottomSheetBehavior: 1 dragging, 2 settling,
 * 3 expanded (shown), 4 collapsed and 5 hidden (both out of sight above its place). It starts
 * collapsed. Moving between states slides the sheet; callbacks get the slide offset, from 0 when
 * out of sight to 1 when shown, and each new state.
 */
public class TopBehavior extends CoordinatorLayout.Behavior<View> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final long DURATION = 250L;

    /** What the sheet tells about its movement. */
    public interface Callback {
        void onStateChanged(View bottomSheet, int newState);

        void onSlide(View bottomSheet, float slideOffset);
    }

    /** The same callback under the names some callers give it. */
    public interface StateCallback extends Callback {
    }

    public interface SheetCallback extends Callback {
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;
    private View sheet;
    private ValueAnimator animator;

    public TopBehavior() {
    }

    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behavior of a view laid out in a CoordinatorLayout with this behavior. */
    public static TopBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopBehavior");
        }
        return (TopBehavior) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        sheet = child;
        if (animator == null || !animator.isRunning()) {
            place(child, state == STATE_EXPANDED ? 1f : 0f);
        }
        return true;
    }

    public int getState() {
        return state;
    }

    /** Slides the sheet to STATE_EXPANDED, STATE_COLLAPSED or STATE_HIDDEN. */
    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        if (newState != STATE_EXPANDED && newState != STATE_COLLAPSED && newState != STATE_HIDDEN) {
            throw new IllegalArgumentException("Illegal state argument: " + newState);
        }
        final View child = sheet;
        if (child == null) {
            // Not laid out yet: the next layout places the sheet.
            state = newState;
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float from = offsetOf(child);
        float to = newState == STATE_EXPANDED ? 1f : 0f;
        dispatchState(child, STATE_SETTLING);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float offset = (float) animation.getAnimatedValue();
            place(child, offset);
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onSlide(child, offset);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    place(child, to);
                    dispatchState(child, newState);
                }
            }
        });
        animator.start();
    }

    /** Adds a callback; each added one is told. */
    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Replaces every callback with this one (none when null). */
    public void setCallback(Callback callback) {
        callbacks.clear();
        addCallback(callback);
    }

    private void dispatchState(View child, int newState) {
        state = newState;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(child, newState);
        }
    }

    /** Offset 1 shows the sheet in its place; 0 moves it up by its height and hides it. */
    private static void place(View child, float offset) {
        child.setTranslationY(-child.getHeight() * (1f - offset));
        child.setVisibility(offset > 0f ? View.VISIBLE : View.INVISIBLE);
    }

    private static float offsetOf(View child) {
        int height = child.getHeight();
        if (height == 0 || child.getVisibility() != View.VISIBLE) {
            return 0f;
        }
        return 1f + child.getTranslationY() / height;
    }
}
