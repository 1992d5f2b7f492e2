/*
 * List row holder whose retry button calls the supplied onRetry callback on each click.
 */
package app.main

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.ralrato.R
import kotlinx.android.extensions.LayoutContainer

class RetryViewHolder(private val rootView: View, onRetry: () -> Unit) : RecyclerView.ViewHolder(rootView),
    LayoutContainer {

    /**
     * Returning rootView lets the LayoutContainer view accessors look up children within this row.
     */
    override val containerView: View?
        get() = rootView

    init {
        itemView.findViewById<Button>(R.id.retry).setOnClickListener(RetryClickListener(onRetry))
    }

    class RetryClickListener(private val onRetry: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            onRetry()
        }

    }

}
