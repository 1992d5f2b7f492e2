/*
 * Shows a centered, rounded-corner dialog that holds a title, details text, an image, an optional
 * custom view and up to two buttons. Setters called before the dialog is created only record
 * values and visibility flags in fields. onCreate inflates the layout, looks up every widget and
 * applies those fields, and after that the same setters also update the widgets directly. onStart
 * plays the entry animation each time the dialog is shown. A button without a listener,
 * dismissWithAnimation and an animated cancel() all run the exit animation first and close the
 * window only when it ends, so those paths need onCreate to have run.
 */
package widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.hikvision.focsign.mobile.R;

import com.hikvision.focsign.mobile.R;

/**
 * 简单对话框：标题、详情、图片、自定义 View 以及左右两个按钮。
 */
public class SimpleDialog extends Dialog implements View.OnClickListener {

    /**
     * Both animations and every default text and image are loaded here. inAnimationRes is
     * therefore read at its field default, and changing it after construction does not reload
     * inAnimation.
     */
    public SimpleDialog(Context context) {
        super(context, R.style.widget_sd_dialog_style);
        this.context = context;
        // 初始化动画
        inAnimation = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(getContext(), inAnimationRes);
        outAnimation = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.widget_sd_dialog_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Hides the content once the exit animation ends, then posts the real close so the
            // window is removed after this callback returns rather than from inside it.
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                // 动画结束后再真正关闭对话框
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // cancelRequested picks the path: true ends in Dialog.cancel, which also
                        // notifies a cancel listener, and false ends in a plain dismiss. Calling
                        // super avoids the overridden cancel, which would start the exit animation
                        // again.
                        if (cancelRequested) {
                            SimpleDialog.super.cancel();
                        } else {
                            SimpleDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Fades the whole window. interpolatedTime runs from 0 to 1 over 120 ms, so window alpha
        // goes from 1.0 to 0.5 halfway and 0.0 at the end. It only takes effect while a view runs
        // it, and dismissWithAnimation and cancel run it on leftButton.
        alphaAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.alpha = 1.0f - interpolatedTime;
                getWindow().setAttributes(attrs);
            }
        };
        alphaAnimation.setDuration(120L);
        // 初始化一些属性，如颜色等。
        normalTextColor = ContextCompat.getColor(this.context, R.color.widget_sd_button_text_normal);
        ContextCompat.getColor(this.context, R.color.widget_sd_button_text_hightlight);
        defaultTitle = this.context.getString(R.string.widget_sd_default_title_text);
        defaultDetails = this.context.getString(R.string.widget_sd_default_details_text);
        defaultLeftText = this.context.getString(R.string.widget_sd_default_left_button_text);
        defaultRightText = this.context.getString(R.string.widget_sd_default_right_button_text);
        defaultImage = ContextCompat.getDrawable(this.context, R.mipmap.widget_sd_default_image);
        // 使用默认值
        title = defaultTitle;
        details = defaultDetails;
        leftText = defaultLeftText;
        rightText = defaultRightText;
        rightTextColor = leftTextColor = normalTextColor;
        image = defaultImage;
    }

    /**
     * Marks the title as wanted, with null falling back to defaultTitle. Before onCreate titleText
     * is null, so only the field changes and onCreate applies it; visibility is set only in
     * onCreate.
     */
    public SimpleDialog setTitleText(String text) {
        hasTitle = true;
        title = (text != null) ? text : defaultTitle;
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Switches to custom-view mode by clearing the title, details and image flags and by detaching
     * any earlier custom view already in the layout. The new view is stored here and added to
     * nonButtonLayout in onCreate.
     */
    public SimpleDialog setCustomView(View view) {
        // make sure all of those invisible in view mode
        hasTitle = false;
        hasDetails = false;
        hasImage = false;
        // remove original custom view
        if (nonButtonLayout != null && customView != null) {
            nonButtonLayout.removeView(customView);
        }
        // set new view
        this.customView = view;
        return this;
    }

    /**
     * @param text the left text, can be null to reset default text.
     */
    public SimpleDialog setLeftText(String text) {
        hasLeftButton = true;
        leftText = (text != null) ? text : defaultLeftText;
        if (leftButton != null) {
            leftButton.setText(leftText);
        }
        return this;
    }

    /**
     * Resolves a string resource and delegates, so it also turns the left button on.
     */
    public SimpleDialog setLeftText(int res) {
        setLeftText(context.getString(res));
        return this;
    }

    /**
     * @param text the right text, can be null to reset default text.
     */
    public SimpleDialog setRightText(String text) {
        hasRightButton = true;
        this.rightText = (text != null) ? text : defaultRightText;
        if (rightButton != null) {
            rightButton.setText(this.rightText);
        }
        return this;
    }

    public SimpleDialog setRightText(int res) {
        setRightText(context.getString(res));
        return this;
    }

    /**
     * Takes a color resource id, not a color int, resolves it against the context and turns the
     * right button on.
     */
    public SimpleDialog setRightTextColor(int colorRes) {
        hasRightButton = true;
        rightTextColor = ContextCompat.getColor(context, colorRes);
        if (rightButton != null) {
            rightButton.setTextColor(rightTextColor);
        }
        return this;
    }

    /**
     * Needs onCreate to have run, because leftButton and contentView are set there. The window
     * fade runs on leftButton while the exit animation runs on contentView, and the close happens
     * in the exit animation's end listener.
     */
    public void dismissWithAnimation(boolean cancel) {
        cancelRequested = cancel;
        leftButton.startAnimation(alphaAnimation);
        contentView.startAnimation(outAnimation);
    }

    /**
     * With cancelAnimated, which is true by default, back presses, outside touches and direct
     * calls all go through the exit animation and end in super.cancel. Otherwise the dialog
     * cancels at once.
     */
    @Override
    public void cancel() {
        if (cancelAnimated) {
            cancelRequested = true;
            leftButton.startAnimation(alphaAnimation);
            contentView.startAnimation(outAnimation);
        } else {
            super.cancel();
        }
    }

    /**
     * A listener on a button replaces the default action, so the listener must close the dialog
     * itself. A button without one dismisses with animation rather than cancelling.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_button) {
            if (leftListener != null) {
                leftListener.onButtonClick(this);
            } else {
                dismissWithAnimation(false);
            }
        } else if (view.getId() == R.id.right_button) {
            if (rightListener != null) {
                rightListener.onButtonClick(this);
            } else {
                dismissWithAnimation(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below. The cancelable and
        // canceledOnTouchOutside fields are reapplied right after it.
        setContentView(R.layout.widget_sd_dialog_layout);

        // 还原之前设置的属性
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // 初始化 window 属性
        Window dialogWindow = getWindow();
        // contentView is the android.R.id.content frame that both the entry and exit animations
        // target. The transparent window background lets only the rounded backgroundLayout show,
        // and dimAmount, 0.5 by default, darkens what lies behind.
        contentView = dialogWindow.getDecorView().findViewById(android.R.id.content);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.dimAmount = dimAmount; // dim amount when FLAG_DIM_BEHIND
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // 初始化并加载控件
        backgroundLayout = (LinearLayout) findViewById(R.id.background);
        // 使用代码设置圆脚背景
        float cornerRadiusDP = cornerRadiusDp;
        // Converts dp to pixels and truncates the result. For example, the default 6dp at density
        // 2.75 gives 16.5, which becomes 16px.
        int cornerRadiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                cornerRadiusDP, getContext().getResources().getDisplayMetrics());
        int backgroundColor = ContextCompat.getColor(getContext(), backgroundColorRes);
        GradientDrawable outer = new GradientDrawable();
        outer.setCornerRadius(cornerRadiusPx);
        outer.setShape(GradientDrawable.RECTANGLE);
        outer.setColor(backgroundColor);
        // setBackground exists from API 16, and older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backgroundLayout.setBackground(outer);
        } else {
            backgroundLayout.setBackgroundDrawable(outer);
        }

        nonButtonLayout = (LinearLayout) findViewById(R.id.non_button_layout);
        // set padding
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                getContext().getResources().getDisplayMetrics());
        // Uses the same dp conversion: the default 10dp at density 1.5 becomes 15px on every side.
        nonButtonLayout.setPadding(padding, padding, padding, padding);
        titleText = (TextView) findViewById(R.id.title_text);
        detailsText = (TextView) findViewById(R.id.details_text);
        imageFrame = (FrameLayout) findViewById(R.id.image_frame);
        customImage = (ImageView) findViewById(R.id.custom_image);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonTopDivider = findViewById(R.id.button_top_divider);
        leftButton = (Button) findViewById(R.id.left_button);
        rightButton = (Button) findViewById(R.id.right_button);
        // Both buttons send their clicks to onClick, which tells them apart by id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // 将 onCreate() 之前设置的属性应用到控件上
        if (contentView != null) {

            // title
            if (titleText != null) {
                // Visibility follows the flags as they stand at this point. setTitleText below
                // sets hasTitle again but only changes the text.
                titleText.setVisibility((hasTitle ? View.VISIBLE : View.GONE));
            }
            setTitleText(title);

            // details
            if (detailsText != null) {
                detailsText.setVisibility((hasDetails ? View.VISIBLE : View.GONE));
            }
            // The details and image values are filled in here, with null replaced by their
            // defaults, after visibility was already chosen from the earlier flags.
            hasDetails = true;
            details = (details != null) ? details : defaultDetails;
            if (detailsText != null) {
                detailsText.setText(details);
            }

            // image
            if (imageFrame != null) {
                imageFrame.setVisibility((hasImage ? View.VISIBLE : View.GONE));
            }
            hasImage = true;
            image = (image != null) ? image : defaultImage;
            if (customImage != null) {
                customImage.setImageDrawable(image);
            }

            // Attaches the view given to setCustomView to the freshly looked-up nonButtonLayout.
            if (nonButtonLayout != null && customView != null) {
                nonButtonLayout.addView(customView);
            }

            // show buttons needed
            boolean needButtons = hasLeftButton || hasRightButton;
            // The button bar and its top divider show when either button is wanted. For example,
            // if only hasRightButton is true, the bar and the right button show and the left
            // button is hidden.
            if (buttonLayout != null) {
                buttonLayout.setVisibility((needButtons ? View.VISIBLE : View.GONE));
            }
            if (buttonTopDivider != null) {
                buttonTopDivider.setVisibility((needButtons ? View.VISIBLE : View.GONE));
            }
            if (leftButton != null) {
                leftButton.setVisibility((hasLeftButton ? View.VISIBLE : View.GONE));
            }
            if (rightButton != null) {
                rightButton.setVisibility((hasRightButton ? View.VISIBLE : View.GONE));
            }
            // Two buttons get the left and right shapes, a single button gets the single shape,
            // and with no buttons nothing changes.
            if (hasLeftButton && hasRightButton) {
                leftButton.setBackgroundResource(R.drawable.widget_sd_button_bg_left);
                rightButton.setBackgroundResource(R.drawable.widget_sd_button_bg_right);
            } else if (hasLeftButton) {
                leftButton.setBackgroundResource(R.drawable.widget_sd_button_bg_single);
            } else if (hasRightButton) {
                rightButton.setBackgroundResource(R.drawable.widget_sd_button_bg_single);
            }

            // These calls set hasLeftButton and hasRightButton to true after visibility has been
            // applied, and they put the stored texts and colors onto the buttons.
            setLeftText(leftText);
            setRightText(rightText);
            if (leftButton != null) {
                leftButton.setTextColor(leftTextColor);
            }
            refreshRightTextColor();
        }
    }

    /**
     * Runs on each show. The previous exit left the content hidden and the window alpha at 0, so
     * both are restored before the entry animation starts.
     */
    @Override
    public void onStart() {
        contentView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.alpha = 1.0f;
        getWindow().setAttributes(attrs);
        contentView.startAnimation(inAnimation);
    }

    /**
     * Reapplies rightTextColor, and does nothing before onCreate.
     */
    public final void refreshRightTextColor() {
        if (rightButton != null) {
            rightButton.setTextColor(rightTextColor);
        }
    }

    public final Context context;
    public boolean hasLeftButton = false;
    public boolean hasRightButton = false;
    public boolean hasTitle = false;
    public boolean hasDetails = false;
    public boolean hasImage = false;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = false;
    /**
     * When true, cancel() animates out before cancelling.
     */
    public boolean cancelAnimated = true;
    /**
     * Set just before the exit animation and read when it ends, to choose cancel over dismiss.
     */
    public boolean cancelRequested;

    public View contentView;
    public Animation alphaAnimation;
    public AnimationSet outAnimation;
    public AnimationSet inAnimation;
    // 进入动画的资源 ID
    public int inAnimationRes = R.anim.widget_sd_dialog_in;
    // 边框圆角，dp 为单位，默认 6dp
    public float cornerRadiusDp = 6f;
    // 内边距，dp 为单位，默认 10dp
    public float paddingDp = 10f;
    // 背景色资源 ID
    public int backgroundColorRes = R.color.widget_sd_dialog_bg_color;
    // 背景变暗程度
    public float dimAmount = 0.5f;

    /**
     * Click handlers: when one is set, its button no longer dismisses the dialog by itself.
     */
    public OnButtonClickListener leftListener;
    public OnButtonClickListener rightListener;

    public interface OnButtonClickListener {
        void onButtonClick(SimpleDialog which);
    }

    /** A button handler written as a lambda by Kotlin callers. */
    public interface OnClickListener extends OnButtonClickListener {
    }

    public View customView;
    public FrameLayout imageFrame;
    public ImageView customImage;

    /**
     * normalTextColor is the starting color of both buttons. leftTextColor is applied in onCreate,
     * while rightTextColor is also applied by setRightTextColor.
     */
    public int normalTextColor;
    public int leftTextColor;
    public int rightTextColor;

    /**
     * Loaded once in the constructor, these are the values that null arguments and null fields
     * fall back to.
     */
    public String defaultTitle;
    public String defaultDetails;
    public String defaultLeftText;
    public String defaultRightText;
    public Drawable defaultImage;

    /**
     * Values kept while the widgets do not exist yet, which onCreate then applies to the widgets.
     */
    public String title;
    public String details;
    public String leftText;
    public String rightText;
    public Drawable image;

    /**
     * Widget references stay null until onCreate looks them up, which is why the setters check
     * them for null.
     */
    public View buttonTopDivider;
    public LinearLayout buttonLayout;
    public Button leftButton;
    public Button rightButton;
    public LinearLayout nonButtonLayout;
    public LinearLayout backgroundLayout;
    public TextView titleText;
    public TextView detailsText;
}
