/*
 * Chooses between two ways of filling the image view. When the view model reports its material
 * list as ready, the stored materialPath is loaded right away with Glide. Otherwise the path is
 * fetched through the program repository, and MaterialPathObserver loads it when it arrives.
 */
package app.program.edit

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment
import app.util.loadMaterialPath

/**
 * Loads a material's image into the window's view
 */
class WindowImageLoader(
    val fragment: ProgramContentFragment
) : ((MaterialVo, ImageView) -> Unit) {

    override fun invoke(vo: MaterialVo, imageView: ImageView) {
        if (ProgramContentFragment.viewModelFrom(fragment).isMaterialListReady) {
            if (fragment.viewModel.isInsideMode) {
                // In inside mode Glide decodes the frame at time 0, so a video path yields its
                // first frame. Only the other branch sets disk caching.
                Glide.with(fragment).load(vo.materialPath).skipMemoryCache(true)
                    .apply(RequestOptions.frameOf(0L))
                    .error(R.drawable.images_default)
                    .into(imageView)
            } else {
                Glide.with(fragment).load(vo.materialPath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.images_default)
                    .into(imageView)
            }
        } else {
            // This is observed with the view's lifecycle owner, so the observer is removed when
            // the fragment's view is destroyed.
            loadMaterialPath(fragment.viewModel.insideProgramId, vo.materialId, "")
                .observe(fragment.viewLifecycleOwner, MaterialPathObserver(this, vo, imageView))
        }
    }

    /** The local path of a material of the program, fetched from the server once. */
    private fun loadMaterialPath(programId: Int, materialId: Int, name: String) =
        ProgramContentFragment.viewModelFrom(fragment).programRepository.loadMaterialPath(programId, materialId, name)
}
