package app.popup.item

import app.popup.SingleCheckedPopup

/**
 * One choice of a single-choice picker (PopupLauncher.showPickerDialog), under the name the program editor uses.
 */
typealias SingleCheckedItem<T> = SingleCheckedPopup.Item<T>
