// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not on Maven Central: the
// whole numbers minValue..maxValue as wheel items.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /** The number at index, or 0 outside 0..getItemsCount()-1. */
    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        if (o instanceof Integer) {
            int index = (Integer) o - minValue;
            return index >= 0 && index < getItemsCount() ? index : -1;
        }
        return -1;
    }
}
