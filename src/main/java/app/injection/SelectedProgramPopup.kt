/*
 * Popup that lists the selected program items, each with a thumbnail, a name and a delete button,
 * so the user can unselect them one at a time or all at once. onCreate copies the items into one
 * mutable list that the clear button and the adapter share. Unselecting sets checked to false on
 * the item view models; the popup dismisses itself when it is cleared or when its list runs empty.
 * Thumbnails are observed under the given lifecycle owner.
 */
package app.injection

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.data.getOrNull
import app.decor.SpacingDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.schedule.edit.item.SelectProgramItemViewModel
import com.lxj.xpopup.impl.PartShadowPopupView
import kotlinx.android.synthetic.main.pop_select_pic.view.*

@SuppressLint("ViewConstructor")
class SelectedProgramPopup(
    context: Context, val lifecycleOwner: LifecycleOwner, val items: Collection<SelectProgramItemViewModel>
) : PartShadowPopupView(context) {
    // The inflated layout supplies the title, clear and selectedItems views used in onCreate.
    override fun getImplLayoutId() : Int {
        return R.layout.pop_select_pic
    }

    override fun onCreate() {
        title.setText(R.string.kSelectedProgram)
        // The copy lets the adapter remove rows without changing the caller's collection; clear
        // walks this same copy, so rows that were already deleted are not visited again.
        val list = items.toMutableList()
        // Unchecks every item still in the list, then closes the popup.
        clear.setOnClickListener {
            for (item in list) {
                item.checked = false
            }
            dismiss()
        }

        // Left and right padding become dp_8, while the existing top and bottom padding are kept.
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        selectedItems.setPadding(padding, selectedItems.paddingTop, padding, selectedItems.paddingBottom)
        selectedItems.addItemDecoration(SpacingDecoration(context))
        selectedItems.adapter = SelectedProgramAdapter(list)
    }

    // Inner class so its holders can reach the popup's dismiss and lifecycleOwner; it removes rows
    // from the list that it shares with the clear button.
    inner class SelectedProgramAdapter(
        val items: MutableList<SelectProgramItemViewModel>
    ) : RecyclerView.Adapter<SelectedProgramAdapter.SelectedProgramViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: SelectedProgramViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedProgramViewHolder {
            return SelectedProgramViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_select_program_pop, parent, false))
        }

        inner class SelectedProgramViewHolder(
            view: View
        ) : RecyclerView.ViewHolder(view) {
            /**
             * The views are looked up once per holder and reused across binds.
             */
            val imageView = view.findViewById<ImageView>(R.id.image)
            val deleteButton = view.findViewById<ImageView>(R.id.delete)
            val nameView = view.findViewById<TextView>(R.id.programName)

            init {
                deleteButton.setOnClickListener {
                    // NO_POSITION, which is -1, comes up when the holder has no current adapter
                    // position; reading items with it would fail.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The item is fetched before removal so that it can still be unchecked
                    // afterwards.
                    val item = items[adapterPosition]
                    items.removeAt(adapterPosition)
                    item.checked = false
                    notifyItemRemoved(adapterPosition)
                    notifyItemRangeChanged(adapterPosition, items.size - adapterPosition)
                    // Deleting the last row leaves nothing to show, so the popup closes itself.
                    if (items.isEmpty()) {
                        dismiss()
                    }
                }
            }

            fun bind(item: SelectProgramItemViewModel) {
                // The thumbnail result is unwrapped with getOrNull before it reaches Glide; Glide
                // skips its memory cache here and keeps every loaded version in its disk cache.
                item.thumbnail.observe(lifecycleOwner) { result ->
                    Glide.with(imageView.context).load(result.getOrNull())
                        .placeholder(R.drawable.images_default)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }
                nameView.text = item.programName
                // Called on every bind, including when a recycled row is bound to another item.
                SelectProgramItemViewModel.refresh(item)
            }
        }
    }
}
