package app.terminal.directconnect

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.hikvision.focsign.mobile.R

/**
 * A help text over the current screen: a title and a layout, one of the constants below.
 */
class HelpDialogFragment : DialogFragment() {

    /** What [toHelp] fills in. */
    class Builder {
        var title = ""

        @LayoutRes
        var layout = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setView(args.getInt(KEY_LAYOUT))
            .setPositiveButton(R.string.kConfirm, null)
            .create()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_LAYOUT = "layout"

        /** The screen settings of the direct-connect terminal page. */
        val SCREEN: Int
            get() = R.layout.dialog_help_screen

        fun newInstance(builder: Builder) = HelpDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, builder.title)
                putInt(KEY_LAYOUT, builder.layout)
            }
        }
    }
}

/** Shows the help that [setup] chooses. */
fun FragmentActivity.toHelp(setup: HelpDialogFragment.Builder.() -> Unit) {
    HelpDialogFragment.newInstance(HelpDialogFragment.Builder().apply(setup))
        .show(supportFragmentManager, "help")
}
