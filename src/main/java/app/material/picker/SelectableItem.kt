/*
 * Defines the common selection, ordering, icon and export contract that both picker view models
 * implement.
 */
package app.material.picker

import com.hikvision.ralrato.obj.vo.program.MaterialVo

interface SelectableItem {
    var checked:Boolean
    var position:Int
    val iconRes:Int
    val path: String?
    val materialVo: MaterialVo
    val id:Int
}
