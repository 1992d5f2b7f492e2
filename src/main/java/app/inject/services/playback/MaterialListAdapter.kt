/*
 * Shows a program's materials as a grid with one cell per material, plus a trailing add cell
 * unless there are exactly 16. When the adapter's media type is image or video, the cells are
 * square thumbnails; otherwise they are document rows with an icon and a name. Missing thumbnails
 * and names are fetched through the optional repositories, and observers write them back onto the
 * material. Dragging reorders the backing list through the ItemMoveListener methods. Add taps and
 * finished removals go to AdapterListener.
 */
package app.inject.services.playback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.file.factory.MediaType
import app.material.paging.MaterialRepository
import app.data.picture.MaterialPictureStore
import app.ui.binding.DualImageBinding
import app.ui.binding.ItemBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.widget.program.ProgramPageView
import signage.app.core.util.dpToPx
import signage.app.core.util.screenWidth
import java.util.Collections

class MaterialListAdapter(
    val materialType: MediaType,
    val lifecycleOwner: LifecycleOwner,
    val binding: DataBindingComponent,
    val materialRepository: MaterialPictureStore?,
    val nameRepository: MaterialRepository?,
    val listener: AdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveListener {
    /**
     * Out-of-range positions are ignored. The material is also dropped from
     * ProgramPageView.materials.
     */
    fun removeItem(pos: Int) {
        if (pos < 0 || pos >= materials.size) return

        // The shared ProgramPageView list is updated first, while materials[pos] still names the
        // item being removed.
        ProgramPageView.materials.remove(materials[pos])
        materials.removeAt(pos)

        notifyItemRangeRemoved(pos, 1)
        notifyItemRangeChanged(pos, materials.size)
        // At 15 materials the add cell comes back.
        if (materials.size == 15) notifyItemInserted(15)
        // This is called last, so the listener sees the list already shortened.
        listener.onItemRemoved(pos, this)
    }

    /**
     * Backing list for the grid: cell i shows materials[i]. The confirm and add handlers pass this
     * same reference into their program copies.
     */
    val materials = ArrayList<MaterialVo>()

    /**
     * The contents are replaced in place, so every reference to materials keeps pointing at the
     * same list. The caller's list itself is not kept.
     */
    fun setMaterials(newMaterials: List<MaterialVo>) {
        materials.clear()
        materials.addAll(newMaterials)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(p: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val ctx = p.context
        val margin = dpToPx(ctx, 8f)
        // Each cell takes a quarter of the screen width, minus 20 dp padding on each side, less an
        // 8 dp margin. At 3 px per dp on a 1080 px screen: (1080 - 120) / 4 - 24 = 216 px.
        val full = (screenWidth(ctx) - dpToPx(ctx, 20f) * 2) / 4 - margin
        // Image and video cells are square; document rows keep the height of their content.
        val fixedHeight =
            if (materialType == MediaType.Video || materialType == MediaType.Image) full
            else ViewGroup.LayoutParams.WRAP_CONTENT

        return when {
            materialType == MediaType.Video || materialType == MediaType.Image -> {
                val b = DataBindingUtil.inflate<DualImageBinding>(
                    LayoutInflater.from(p.context),
                    R.layout.pic_video_file_image,
                    p,
                    false,
                    binding
                )

                b.root.layoutParams = ViewGroup.MarginLayoutParams(full, fixedHeight).apply {
                    topMargin = dpToPx(ctx, 8f)
                }

                // Type 1 is the add cell. It uses the same layout, but onBindViewHolder has no
                // branch for it, so it gets no data or delete handler.
                if (type == 1) AddViewHolder(b.root) else ImageViewHolder(b)
            }
            else -> {
                val b = DataBindingUtil.inflate<ItemBaseBinding>(
                    LayoutInflater.from(ctx),
                    R.layout.document_file_image,
                    p,
                    false,
                    binding
                )
                b.root.layoutParams = ViewGroup.MarginLayoutParams(full, fixedHeight).apply {
                    bottomMargin = dpToPx(ctx, 12f)
                }
                if (type == 1) AddViewHolder(b.root) else DocumentViewHolder(b)
            }
        }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {
        when (h) {
            is ImageViewHolder -> {
                val m = materials[i]
                h.binding.apply {
                    // The left image acts as the delete button.
                    leftImage.setOnClickListener(DeleteImageClickListener(h))
                    leftImage.visibility = View.VISIBLE
                }
                // A known path is loaded directly. Otherwise the picture is fetched through
                // materialRepository and bound when it arrives; the default image shows until then,
                // and for good when there is no repository.
                if (m.materialPath != null) {
                    var cb = Glide.with(h.binding.rightImage).load(m.materialPath).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    // For a video whose materialId is -1, Glide loads the frame at time 0 as the
                    // thumbnail.
                    if (materialType == MediaType.Video && m.materialId == -1)
                        cb = cb.apply(RequestOptions.frameOf(0L))
                    cb.placeholder(R.drawable.images_default)
                        .into(h.binding.rightImage)
                } else {
                    // the picture shown before (another material's, in a reused holder) goes first
                    Glide.with(h.binding.rightImage).clear(h.binding.rightImage)
                    h.binding.rightImage.setImageResource(R.drawable.images_default)
                    // The observer stores the fetched path on the material, so the next bind of
                    // this material takes the direct branch above.
                    materialRepository?.getPicture(m.materialId, m.materialName, false)
                        ?.observe(lifecycleOwner, ImageLoadObserver(h, m))
                }
            }
            is DocumentViewHolder -> {
                val m = materials[i]

                h.binding.apply {
                    mAction.setOnClickListener(DeleteDocumentClickListener(h))
                    // getTypeIcon throws for any type other than PDF or Txt, so document rows
                    // support only those two.
                    val iconRes = getTypeIcon(materialType)
                    root.setBackgroundResource(R.drawable.text_input_bg)
                    mIcon.setImageResource(iconRes)
                }

                // The name is used as it stands when the material has id -1, already has a name,
                // or there is no name repository. Otherwise it is loaded and MaterialNameObserver
                // fills it in.
                if (m.materialId == -1 || m.materialName.isNotEmpty() || nameRepository == null) {
                    h.binding.mTitle.text = m.materialName
                } else {
                    nameRepository.loadMaterial(m.materialId).observe(lifecycleOwner, MaterialNameObserver(h, m))
                }
                h.binding.apply {
                    mTitle.visibility = View.VISIBLE
                    mAction.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * With 16 materials the add cell is dropped: 3 materials give 4 items, 16 give 16, and an
     * empty list gives 1.
     */
    override fun getItemCount() = when {
        materials.size == 16 -> 16
        else -> materials.size + 1
    }

    override fun getItemViewType(position: Int) = when {
        // Type 1 marks the add cell: either the only cell of an empty list or the slot right after
        // the last material. With 3 materials, positions 0 to 2 are type 2 and position 3 is type
        // 1.
        materials.size == 0 || (materials.size != 16 && position == materials.size) -> 1
        else -> 2
    }

    /**
     * Swaps the two materials at each drag step. Dragging a row from 0 to 3 swaps 0-1, then 1-2,
     * then 2-3, moving it one place at a time. It always returns true, so ItemTouchHelper keeps
     * each step.
     */
    override fun onItemSwapped(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val posA = source.adapterPosition
        val posB = target.adapterPosition
        Collections.swap(materials, posA, posB)
        notifyItemMoved(posA, posB)
        return true
    }

    override fun onItemMoved(from: Int, to: Int) {
        // -1 comes from DragCallback's reset and means there is no drag result to apply.
        if (from == -1 || to == -1) return

        // Rebinds every row between the two ends: a drag from 5 to 2 gives start 2 and count 4.
        val start = if (from > to) to else from
        val count = Math.abs(from - to) + 1

        notifyItemRangeChanged(start, count)
    }

    fun getTypeIcon(b: MediaType) = when (b) {
        MediaType.PDF -> R.drawable.pdf
        MediaType.Txt -> R.drawable.doc
        else -> throw IllegalArgumentException(b.toString())
    }

    interface AdapterListener {
        fun onAddRequested(adapter: MaterialListAdapter)
        fun onItemRemoved(pos: Int, adapter: MaterialListAdapter)
    }

    /**
     * Exposes the outer adapter so the delete listener can call removeItem.
     */
    inner class DocumentViewHolder(val binding: ItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        val adapter: MaterialListAdapter
            get() = this@MaterialListAdapter
    }

    /**
     * Gives ImageLoadObserver and the delete listener access to the outer adapter and its
     * materials.
     */
    inner class ImageViewHolder(val binding: DualImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val adapter: MaterialListAdapter
            get() = this@MaterialListAdapter
    }

    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                listener.onAddRequested(this@MaterialListAdapter)
            }
        }
    }
}
