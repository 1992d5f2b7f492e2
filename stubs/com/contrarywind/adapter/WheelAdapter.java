// Stand-in for the wheelview library (com.contrarywind), which is not on Maven Central: what a
// WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    /** Position of the item equal to o, or -1. */
    default int indexOf(Object o) {
        for (int i = 0; i < getItemsCount(); i++) {
            Object item = getItem(i);
            if (item == null ? o == null : item.equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
