package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

typealias SingleCheckedListener = SingleCheckedDialog.SingleCheckedListener

/**
 * A single-choice list. Shown with the childFragmentManager of a fragment that implements
 * SingleCheckedListener, it reports the chosen row to that fragment and closes.
 */
class SingleCheckedDialog : DialogFragment() {

    interface SingleCheckedListener {
        /** dataCarrier is the number the dialog was made with, to tell several dialogs apart. */
        fun onItemSelected(index: Int, string: String, dataCarrier: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val items = args.getStringArrayList(ARG_ITEMS).orEmpty()
        val dataCarrier = args.getInt(ARG_DATA_CARRIER)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setSingleChoiceItems(items.toTypedArray(), args.getInt(ARG_CHECKED, -1)) { dialog, which ->
                (parentFragment as? SingleCheckedListener)?.onItemSelected(which, items[which], dataCarrier)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_ITEMS = "items"
        private const val ARG_CHECKED = "checked"
        private const val ARG_DATA_CARRIER = "dataCarrier"

        @JvmStatic
        fun newInstance(title: String, items: List<String>, checkedIndex: Int, dataCarrier: Int) =
            SingleCheckedDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putStringArrayList(ARG_ITEMS, ArrayList(items))
                    putInt(ARG_CHECKED, checkedIndex)
                    putInt(ARG_DATA_CARRIER, dataCarrier)
                }
            }
    }
}
