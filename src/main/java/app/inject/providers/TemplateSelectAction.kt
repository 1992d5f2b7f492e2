/*
 * Opens the program editor for a tapped template. It passes the template's id, a fixed -1 as
 * program id and the program info the chooser itself received, with no page.
 */
package app.inject.providers

import androidx.navigation.fragment.NavHostFragment
import app.template.choose.list.TemplateItem
import com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment

class TemplateSelectAction(private val fragment: ChooseTemplateFragment) : (TemplateItem) -> Unit {
    override fun invoke(item: TemplateItem) {
        val action = ChooseTemplateFragmentDirections.actionToEditProgramFragment(
            item.template.id,
            -1,
            fragment.navArgs.programInfo,
            null
        )
        NavHostFragment.findNavController(fragment).navigate(action)
    }
}
