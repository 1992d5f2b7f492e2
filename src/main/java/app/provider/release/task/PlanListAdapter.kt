/*
 * Shows release plans as ReleasePlanClickItem rows in a paged list with a retry row, and gives
 * each plan row a popup menu of actions. Tapping a row's image opens a menu whose entries
 * ActionProvider picks from the plan's state. The chosen entry's id goes back, with the plan, to
 * the item's onClick callback. DIFF_CALLBACK matches rows by planId but never reports equal
 * contents.
 */
package app.provider.release.task

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ReleaseState
import com.hikvision.ralrato.obj.ReleaseType
import com.hikvision.ralrato.obj.dto.plan.Plan
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.menu.MenuItem
import app.menu.PopupMenu
import app.ui.binding.ItemReleasePlanBinding
import androidx.recyclerview.widget.DiffUtil

class PlanListAdapter(retry: () -> Unit) : LoadMoreAdapter<ReleasePlanClickItem>(retry, DIFF_CALLBACK) {
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = createInflater(parent)
        return PlanListViewHolder(ItemReleasePlanBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 1 is bound as a plan row; any other type is taken as the load-more row and
        // cast to RetryViewHolder.
        if (getItemViewType(position) == 1) {
            (holder as PlanListViewHolder).binding.setViewModel(getItem(position))
        } else {
            bindLoadMoreViewHolder(holder as RetryViewHolder)
        }
    }

    class PlanListViewHolder(val binding: ItemReleasePlanBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder and reads binding.viewModel at tap time, so a
            // recycled holder acts on whatever plan is bound now; with no model bound the tap does
            // nothing.
            binding.imageView.setOnClickListener(View.OnClickListener {
                val model = binding.viewModel
                if (model != null) {
                    val popupMenu = PopupMenu(itemView.context,
                            actionProvider.actionsFor(model.plan)) { item ->
                        model.onClick(item.id, model.plan)
                    }
                    popupMenu.showAtAnchor(binding.imageView)
                }
            })
        }

        class ActionProvider {
            // Menu actions offered for a plan depend on its release state
            fun actionsFor(plan: Plan): List<MenuItem> = when {
                // Branch order matters: a NOT_RELEASE plan of type BY_TERMINAL gets edit and
                // delete, while any other NOT_RELEASE plan falls to the later branch and gets
                // delete only; a state matching no branch gives null, which the !! turns into a
                // NullPointerException.
                plan.releaseState == ReleaseState.NOT_RELEASE && plan.releaseType == ReleaseType.BY_TERMINAL -> listOf(editAction, deleteAction)
                plan.releaseState == ReleaseState.RELEASING -> listOf(cancelAction)
                plan.releaseState == ReleaseState.RELEASED || plan.releaseState == ReleaseState.NOT_RELEASE -> listOf(deleteAction)
                else -> null
            }!!

        }


        companion object {
            /**
             * Shared by every holder, so each call to actionsFor returns lists holding these same
             * MenuItem instances.
             */
            val actionProvider = ActionProvider()
            val editAction = MenuItem(R.drawable.editor, R.string.kEdit, R.id.edit);
            val cancelAction = MenuItem(R.drawable.common_more_unpublish, R.string.kCancel, R.id.cancel_release);
            val deleteAction = MenuItem(R.drawable.delete, R.string.kDelete, R.id.delete);
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReleasePlanClickItem>() {
            override fun areContentsTheSame(oldItem: ReleasePlanClickItem, newItem: ReleasePlanClickItem): Boolean {
                // Returning false makes DiffUtil rebind every row matched by planId in full, with
                // no payload, on each list update.
                return false
            }

            override fun areItemsTheSame(oldItem: ReleasePlanClickItem, newItem: ReleasePlanClickItem): Boolean {
                return oldItem.plan.planId == newItem.plan.planId
            }

            override fun getChangePayload(oldItem: ReleasePlanClickItem, newItem: ReleasePlanClickItem): Any? {
                return null
            }
        }
    }
}
