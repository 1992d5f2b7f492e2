/*
 * Orders windows by ascending layerNo, so a sorted list runs from back to front.
 */
package com.hikvision.ralrato.widget.program

import com.hikvision.ralrato.obj.vo.program.WindowVo

/**
 * 按图层号对窗口排序的比较器
 */
class WindowLayerComparator : Comparator<WindowVo> {
    override fun compare(o1: WindowVo?, o2: WindowVo?): Int {
        return (o1!!.layerNo compareTo o2!!.layerNo)
    }
}
