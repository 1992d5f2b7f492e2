/*
 * Shows templates as a grid of thumbnails and reports taps. Cells are one column wide, with an
 * aspect ratio set by the portrait flag. Items are replaced from outside through items. Binding
 * looks up each template's image in thumbnailResources by template id. Each view holder's click
 * listener maps its adapter position back to an item and calls onItemClick.
 */
package app.template.choose.list

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.inflate
import com.hikvision.focsign.mobile.R
import kotlinx.android.extensions.LayoutContainer
import com.hikvision.infopub.R as RalratoR

class TemplateAdapter (
    private val portrait: Boolean,
    private val onItemClick: (TemplateItem) -> Unit
) :
    RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {
    /**
     * Assigning this does not refresh the grid, so the caller must notify the adapter afterwards,
     * as TemplateLoadObserver does.
     */
    var items: List<TemplateItem> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item: TemplateItem = items[position]
        // SparseIntArray.get returns 0 for an id with no entry, so an unknown template is given
        // resource 0.
        holder.itemView.findViewById<ImageView>(RalratoR.id.image).setImageResource(
            thumbnailResources[item.template.id])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        // These params replace the ones set by inflation, so every cell gets the computed size.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = parent.inflate(R.layout.item_template_layout)

        // The cell is one column of the grid wide. Integer division runs first. A width of 100
        // gives 100 / 3 * 4 = 132 in portrait and 100 / 4 * 3 = 75 in landscape.
        val width = parent.width / ((parent as RecyclerView).layoutManager as GridLayoutManager).spanCount
        if (portrait) {
            layoutParams.width = width
            layoutParams.height = width / 3 * 4
        } else {
            layoutParams.width = width
            layoutParams.height = width / 4 * 3
        }
        view.layoutParams = layoutParams
        return TemplateViewHolder(view)
    }

    /**
     * Shared by all adapter instances. Keys are template ids, and values are drawable resources.
     */
    companion object {
        // 模板ID到缩略图资源的映射
        val thumbnailResources = SparseIntArray().apply {
            put(4, R.drawable.template_portrait1)
            put(5, R.drawable.template_portrait2)
            put(6, R.drawable.template_portrait4)
            put(1, R.drawable.template_landscape1)
            put(2, R.drawable.template_landscape2)
            put(3, R.drawable.template_landscape4)
            put(113, R.drawable.template_landscape113)
            put(115, R.drawable.template_landscape115)
            put(117, R.drawable.template_landscape117)
            put(119, R.drawable.template_landscape119)
            put(121, R.drawable.template_landscape121)
            put(123, R.drawable.template_landscape123)
            put(125, R.drawable.template_landscape125)
            put(127, R.drawable.template_landscape127)
            put(129, R.drawable.template_landscape129)
            put(131, R.drawable.template_landscape131)
            put(114, R.drawable.template_portrait114)
            put(116, R.drawable.template_portrait116)
            put(118, R.drawable.template_portrait118)
            put(120, R.drawable.template_portrait120)
            put(122, R.drawable.template_portrait122)
            put(124, R.drawable.template_portrait124)
            put(126, R.drawable.template_portrait126)
            put(128, R.drawable.template_portrait128)
            put(130, R.drawable.template_portrait130)
            put(132, R.drawable.template_portrait132)
        }
    }

    inner class TemplateViewHolder (override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            containerView.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or before layout,
                // and a tap then is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Items are read at click time, so the tap follows whatever list is current.
                    onItemClick(items[position])
                }
            }
        }
    }
}
