/*
 * Shows a popup list of the currently selected materials with thumbnails or icons, names and
 * durations. Each row can be deleted, and a clear button unchecks everything. The popup works on a
 * mutable copy of the given collection, but the items themselves are shared. Unchecking an item
 * therefore changes it for the caller too, while removing a row shrinks only the popup's copy.
 */
package app.ui.material.select

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.material.picker.SelectableItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import kotlinx.android.synthetic.main.item_select_pic_pop.view.*
import kotlinx.android.synthetic.main.pop_select_pic.view.*

@SuppressLint("ViewConstructor")
class SelectPicPopup(
	context: Context,
	private val materials: Collection<SelectableItem>,
	private val staticType: StaticType
) : com.lxj.xpopup.impl.PartShadowPopupView(context) {
	
	override fun getImplLayoutId(): Int {
		return R.layout.pop_select_pic
	}
	
	override fun onCreate() {
		// Copies the collection so that the adapter's removals do not touch the caller's
		// collection; the clear handler and the adapter share this one copy.
		val materials = materials.toMutableList()
		// Clear unchecks only the items still in the copy. Rows deleted earlier were already
		// unchecked when they were removed.
		clear.setOnClickListener {
			for (material in materials) {
				material.checked = false
			}
			dismiss()
		}
		
		selectedItems.adapter = SelectedItemsAdapter(materials)
	}
	
	inner class SelectedItemsAdapter(
		private val items: MutableList<SelectableItem>
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		
		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): RecyclerView.ViewHolder {
			return ItemViewHolder(
				LayoutInflater.from(parent.context).inflate(
					R.layout.item_select_pic_pop,
					parent, false
				)
			)
		}
		
		override fun getItemCount() = items.size
		
		@SuppressLint("SetTextI18n")
		override fun onBindViewHolder(
			holder: RecyclerView.ViewHolder,
			position: Int
		) {
			holder as ItemViewHolder
			val item = items[position]
			// The static type decides the thumbnail for every row, because one popup holds a
			// single kind of material.
			when (staticType) {
				StaticType.Video -> {
					// frameOf(0L) asks Glide for the frame at time zero, so a video row shows a
					// still image as its thumbnail.
					Glide.with(holder.itemView.context).load(item.path)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.apply(RequestOptions.frameOf(0L)).error(R.drawable.images_default).into(holder.image)
					
					holder.itemView.nameText.visibility = View.GONE
					holder.itemView.duration.visibility = View.VISIBLE
				}
				StaticType.Picture -> {
					Glide.with(holder.itemView.context).load(item.path)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.error(R.drawable.images_default).into(holder.image)
					
					holder.itemView.nameText.visibility = View.GONE
					holder.itemView.duration.visibility = View.GONE
				}
				// These kinds show a fixed icon plus the material name instead of a loaded image.
				StaticType.Pdf, StaticType.Web, StaticType.Document -> {
					holder.image.setImageResource(item.iconRes)
					holder.itemView.nameText.visibility = View.VISIBLE
					holder.itemView.nameText.text = item.materialVo.materialName
				}
				else -> {
					holder.itemView.nameText.visibility = View.GONE
				}
			}
			// The duration is treated as seconds and formatted as h:mm:ss, or m:ss under an hour.
			// For example, 3725 gives 1, 2 and 5, which prints "1:02:05", and 75 prints "1:15". A
			// zero duration leaves the text untouched.
			val duration = item.materialVo.duration
			if (duration != 0) {
				val hours = duration / 3600
				val mins = (duration % 3600) / 60
				val secs = (duration % 3600) % 60
				val durationText: String = if (hours != 0) {
					hours.toString() + ":" + (if (mins < 10) "0" else "") + mins + ":" +
							(if (secs < 10) "0" else "") + secs
				} else {
					mins.toString() + ":" + (if (secs < 10) "0" else "") + secs
				}
				holder.itemView.duration.text = durationText
			}
		}
		
		inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
			val image = view.findViewById<ImageView>(R.id.image)
			val delete = view.findViewById<ImageView>(R.id.delete)
			
			init {
				delete.setOnClickListener {
					// The position can be NO_POSITION while a removal animation is still running,
					// so the click is ignored then.
					val i = adapterPosition
					if (i == RecyclerView.NO_POSITION) return@setOnClickListener
					
					// The removed item is unchecked, so it also leaves the caller's selection.
					val removed = items.removeAt(i)
					removed.checked = false
					notifyItemRemoved(i)
					// The rows after the removed one are rebound so that their cached positions
					// match the shortened list.
					notifyItemRangeChanged(i, items.size - i)
					
					// Deleting the last row closes the popup, since nothing is left to show.
					if (items.size == 0) {
						this@SelectPicPopup.dismiss()
					}
				}
			}
		}
	}
}
