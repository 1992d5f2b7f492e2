/*
 * Reacts to template-list updates for the chooser screen. A failure shows the error on the
 * fragment. A success replaces the adapter's items and redraws the whole list. Any other status,
 * such as loading, is ignored.
 */
package app.inject.providers

import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.template.choose.list.TemplateAdapter
import app.template.choose.list.TemplateItem
import app.util.showError
import com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment

class TemplateLoadObserver<T>(
    private val fragment: ChooseTemplateFragment,
    private val adapter: TemplateAdapter
) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // The cast is unchecked, so this observer must only watch a source that emits
        // Resource<List<TemplateItem>>.
        val (state, data, error) = value as Resource<List<TemplateItem>>
        when (state) {
            // A failed resource must carry an error, or the !! throws.
            NetworkStatus.FAILED -> fragment.showError(error!!)
            NetworkStatus.SUCCESS -> {
                adapter.items = data!!
                // The full-list refresh matches the whole list being swapped on the line above.
                adapter.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }
}
