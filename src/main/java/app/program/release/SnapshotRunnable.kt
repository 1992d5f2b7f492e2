/*
 * Shows a program snapshot over a blurred capture of the search screen. It enables the back
 * callback, blurs the root view into snapShotButton, reveals rootLayout and starts the animator.
 * It then loads the image from the string in a Success result, or shows a default image and logs
 * for an Error.
 */
package app.program.release

import android.view.View
import app.common.data.Result
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.focsign.mobile.R
import jp.wasabeef.blurry.Blurry
import log.core.LogRegistry

class SnapshotRunnable(
    private val result: Result<*>,
    private val observer: SnapshotObserver
) : Runnable {
    override fun run() {
        observer.backCallback.isEnabled = true
        // Blur the whole screen with a translucent dark tint behind the snapshot.
        val blurry = Blurry.with(observer.fragment.requireContext()).color(3861457193L.toInt())
        val anchor = observer.fragment.binding.root
        // The capture is taken before rootLayout is made visible, so the blurred background shows
        // the screen without the overlay.
        blurry.capture(anchor).into(observer.fragment.binding.snapShotButton)
        observer.fragment.binding.rootLayout.visibility = View.VISIBLE
        observer.animator.start()
        val res = result
        if (res is Result.Success) {
            // Skipping the memory cache makes Glide decode the snapshot again rather than reuse an
            // in-memory copy; the disk cache is still used.
            Glide.with(observer.fragment)
                .load(res.value as String)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(observer.fragment.binding.imagePreview)
        } else if (res is Result.Error) {
            // Any other Result type leaves imagePreview unchanged.
            observer.fragment.binding.imagePreview.setImageResource(R.drawable.images_default)
            LogRegistry.log("ProgramSearchFragment", "showSnapshot: $res")
        }
    }
}
