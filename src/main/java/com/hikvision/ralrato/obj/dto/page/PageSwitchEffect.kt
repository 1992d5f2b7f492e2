/*
 * Lists the page transition effects with the exact strings used on the wire. Jackson writes each
 * constant as its value and reads it back through from.
 */
package com.hikvision.ralrato.obj.dto.page

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PageSwitchEffect(@get:JsonValue val value: String) {
    None("none"),
    Random("random"),
    BoxShrink("boxShrink"),
    BoxSpread("boxSpread"),
    CycleShrink("cycleShrink"),
    CycSpread("cycSpread"),
    EraseUp("eraseUp"),
    EraseDown("eraseDown"),
    EraseLeft("eraseLeft"),
    EraseRight("eraseRight"),
    VerticalShelter("verticalShelter"),
    HorizontalShelter("horizontalShelter"),
    VerticalChessboard("verticalChessboard"),
    HorizontalChessboard("horizontalChessboard"),
    Dissolve("dissolve"),
    LeftRightToCenter("leftRightToCenter"),
    /**
     * The wire string here is ceterToLeftRight. Because from matches text exactly, only that
     * spelling maps to this constant.
     */
    CenterToLeftRight("ceterToLeftRight"),
    UpDownToCenter("upDownToCenter"),
    CenterToUpDown("centerToUpDown"),
    DrawOutLeftDown("drawOutLeftDown"),
    DrawOutLeftUp("drawOutLeftUp"),
    DrawOutRightDown("drawOutRightDown"),
    DrawOutRightUp("drawOutRightUp"),
    VerticalLine("verticalLine"),
    HorizontalLine("horizontalLine");

    companion object {
        /**
         * from does an exact, case-sensitive match on value. An unknown or null string returns
         * null instead of throwing, so the effect field is left null.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): PageSwitchEffect? = values().find { it.value == value }
    }
}
