// Stand-in for the wheelview library (com.contrarywind), which is not on Maven Central: called
// when the user has moved a WheelView to an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
