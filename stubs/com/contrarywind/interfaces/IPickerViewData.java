// Stand-in for the wheelview library (com.contrarywind), which is not on Maven Central: an item
// that gives its own WheelView text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    /** The text WheelView shows for this item; toString() unless the item says otherwise. */
    default String getPickerViewText() {
        return toString();
    }
}
