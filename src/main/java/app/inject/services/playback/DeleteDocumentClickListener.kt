/*
 * Tap handler that deletes the holder's current document row from its adapter.
 */
package app.inject.services.playback

import android.view.View

class DeleteDocumentClickListener(
    val holder: MaterialListAdapter.DocumentViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read at tap time, so earlier removals and drags are accounted for.
        holder.adapter.removeItem(holder.adapterPosition)
    }
}
