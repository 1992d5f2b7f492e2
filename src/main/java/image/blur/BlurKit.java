/*
 * Blurs what a View has drawn and shows the result in an ImageView. createBuilder returns a
 * BlurBuilder that holds a fresh BlurOptions and a placeholder View tagged with TAG_KEY(). A
 * BlurTask binds a source view, its options and a sync flag. Its into() method either passes the
 * work to the shared BlurExecutor.EXECUTOR or blurs the view's drawing cache on the calling
 * thread.
 */
package image.blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import image.blur.core.Blur;

import image.blur.core.BlurExecutor;
import image.blur.core.BlurOptions;
import image.blur.core.BlurRunnable;

/**
 * Blur a view's bitmap drawing cache.
 */
public class BlurKit {

    public static String TAG_KEY() {
        return "a";
    }

    /**
     * 构造模糊的对象
     */
    public static BlurBuilder createBuilder(Context context) {
        return new BlurBuilder(context);
    }

    public static class BlurTask {

        public Context context;
        public View view;
        public BlurOptions options;
        public boolean async;
        public BlurListener listener;

        public BlurTask(Context context, View target, BlurOptions options, boolean async) {
            this.context = context;
            this.view = target;
            this.options = options;
            this.async = async;
        }

        /**
         * 进行模糊并显示到图片控件。
         * @param target 显示模糊结果的图片控件
         */
        public void into(final ImageView target) {
            // set source size
            options.width = view.getMeasuredWidth();
            // The measured size is 0 until the source view has been measured, so into() should be
            // called after a layout pass.
            options.height = view.getMeasuredHeight();
            if (async) {
                // 异步模糊
                BlurExecutor executor = new BlurExecutor(view, options, new BlurExecutor.Callback() {
                });
                // The blur runs on the executor's thread, carried by a BlurRunnable that wraps the
                // BlurExecutor.
                BlurExecutor.EXECUTOR.execute(new BlurRunnable(executor));
            } else {
                // 同步模糊：取 View 的绘制缓存进行模糊
                Resources resources = context.getResources();
                View source = view;
                BlurOptions blurOptions = options;
                source.setDrawingCacheEnabled(true);
                // Destroying the cache before reading it makes getDrawingCache redraw the view, so
                // an older cached bitmap is not the one that gets blurred.
                source.destroyDrawingCache();
                source.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                Bitmap drawingCache = source.getDrawingCache();
                Bitmap blurred = Blur.of(source.getContext(), drawingCache, blurOptions);
                // The cache bitmap is recycled after Blur.of returns. Only the blurred bitmap is
                // kept, wrapped with the context's resources for display.
                drawingCache.recycle();
                target.setImageDrawable(new BitmapDrawable(resources, blurred));
            }
        }

        public interface BlurListener {

        }
    }

    public static class BlurBuilder {

        public Context context;
        public View placeholderView;
        public BlurOptions options;
        public boolean async;

        public BlurBuilder(Context context) {
            this.context = context;
            // Each builder owns its own placeholder view and options, so builders share no state.
            this.placeholderView = new View(context);
            this.placeholderView.setTag(BlurKit.TAG_KEY());
            this.options = new BlurOptions();
        }
    }
}
