/*
 * Shows the chosen programs as square cells of itemSize, followed by one add cell, with at most
 * maxCount cells in total. The order of selectedPrograms is the on-screen order. setPrograms, drag
 * swaps and the delete button all change that list before they send the matching notify call. Taps
 * on the add cell and deletions go out through selectionCallback. Each bind of a program cell
 * observes a thumbnail from the picture store through ThumbnailObserver, tied to the fragment's
 * view lifecycle.
 */
package app.schedule.loop.selection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.picture.ProgramPictureStore
import app.inject.services.playback.ItemMoveListener
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.id
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import app.util.inflate
import kotlinx.android.extensions.LayoutContainer
import log.core.LogRegistry
import java.util.Collections
import java.util.LinkedList
import kotlin.math.min

class LoopSelectedProgramAdapter(
    private val maxCount: Int,
    private val fragment: Fragment,
    private val repository: ProgramPictureStore,
    private val itemSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveListener {

    /**
     * Positions here match adapter positions of the program cells, so a swap or a removeAt by
     * adapter position edits the right entry.
     */
    val selectedPrograms =
        LinkedList<SelectedProgramVo>()
    var selectionCallback: SelectionCallback? = null

    /**
     * With 3 programs, positions 0 to 2 are program cells (type 1) and position 3 is the add cell
     * (type 0).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == selectedPrograms.size) 0
        else 1
    }

    fun setPrograms(programs: List<SelectedProgramVo>) {
        selectedPrograms.clear()
        selectedPrograms.addAll(programs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val viewHolder: RecyclerView.ViewHolder
        // Program cells come from the layout; the add cell is a plain ImageView built in code with
        // the same square size.
        if (viewType == 1) {
            // inflates the layout without attaching it to the parent
            val itemView: View = parent.inflate(R.layout.item_select_program_pop)
            val layoutParams = itemView.layoutParams
            layoutParams.height = itemSize
            layoutParams.width = itemSize
            itemView.layoutParams = layoutParams
            viewHolder = ProgramViewHolder(itemView)
        } else {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.picture_upload)
            val padding = context.resources.getDimensionPixelSize(R.dimen.dp_5)
            imageView.setPadding(padding, padding, padding, padding)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
            viewHolder = AddButtonHolder(imageView)
        }

        return viewHolder
    }

    inner class AddButtonHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own timestamp, so the 200 ms guard applies to this cell
                // alone.
                private var lastClickTime: Long = 0L
                override fun onClick(v: View) {
                    // ignore clicks within 200 ms of the last handled one
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 200) {
                        selectionCallback?.let {
                            it.onAdd()
                        }
                        lastClickTime = currentTimeMillis
                    }
                }

            })
        }
    }

    /**
     * With maxCount 5 and 3 programs this gives 4 cells, the last being the add cell. With 5
     * programs, min(6, 5) = 5, so position 5 is never shown and the add cell is hidden.
     */
    override fun getItemCount() = min(selectedPrograms.size + 1, maxCount)

    override fun onItemSwapped(
        srcHolder: RecyclerView.ViewHolder,
        targetHolder: RecyclerView.ViewHolder
    ): Boolean {
        val srcPosition = srcHolder.adapterPosition
        val targetPosition = targetHolder.adapterPosition
        LogRegistry.d("LoopSelectedProgramAdapter", "onItemPositionChanged: $srcPosition    $targetPosition")
        // The list is swapped first so that the moved cells rebind to the new order.
        Collections.swap(selectedPrograms, srcPosition, targetPosition)
        notifyItemMoved(srcPosition, targetPosition)
        return true
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // -1 is RecyclerView.NO_POSITION. For a move from 4 to 1, start is 1 and itemCount is 4,
        // so positions 1 to 4 rebind.
        if (fromPosition != -1 && toPosition != -1) {
            val start = if (fromPosition > toPosition) toPosition else fromPosition
            val itemCount = kotlin.math.abs(fromPosition - toPosition) + 1
            notifyItemRangeChanged(start, itemCount)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add cell has nothing to bind.
        if (holder !is ProgramViewHolder) return
        val programVo = selectedPrograms[position]
        // Double-sided programs take their picture from firstProgramId rather than their own id.
        val programId: Int = if (programVo.programType == "doubleSide") {
            programVo.firstProgramId
        } else {
            programVo.id
        }
        // loads the program picture with the default for the last flag
        repository.getPicture2(programId, programVo.name)
            .observe(fragment.viewLifecycleOwner, ThumbnailObserver(holder))
        holder.itemView.findViewById<TextView>(id.programName).text = programVo.name
    }

    inner class ProgramViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View
            get() = itemView

        /**
         * Lets ThumbnailObserver give Glide the fragment as its lifecycle scope.
         */
        val fragment: Fragment
            get() = this@LoopSelectedProgramAdapter.fragment

        init {
            itemView.findViewById<ImageView>(id.delete).setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0L
                override fun onClick(v: View) {
                    // ignore clicks within 200 ms of the last handled one
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 200) {
                        val position = adapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        // With maxCount 5, removing one of 5 programs leaves 4. The cell count
                        // stays min(5, 5) = 5, so the removal and the insert below together keep
                        // the count right.
                        val programVo = selectedPrograms.removeAt(position)
                        notifyItemRemoved(position)
                        // At maxCount - 1 programs the add cell comes back.
                        if (selectedPrograms.size == maxCount - 1) notifyItemInserted(selectedPrograms.size)
                        selectionCallback?.let { it.onRemove(programVo) }
                        lastClickTime = currentTimeMillis
                    }
                }
            })
        }
    }

    /**
     * Implemented by the owner so it can open the picker on add and update its own state on
     * remove.
     */
    interface SelectionCallback {
        fun onAdd()

        fun onRemove(programVo: SelectedProgramVo)
    }
}
