/*
 * Lists the transitions between play items, each bound to the exact string written to and read
 * from serialized data.
 */
package com.hikvision.ralrato.obj.dto.window

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PlayItemSwitchEffect(@get:JsonValue val value: String) {
    /**
     * None is an explicit no-transition value, distinct from the null that from returns for an
     * unrecognised string.
     */
    None("none"),
    LeftInRightOut("leftInRightOut"),
    RightInLeftOut("rightInLeftOut"),
    BottomInTopOut("bottomInTopOut"),
    TopInBottomOut("topInBottomOut"),
    FadeInFadeOut("fadeInFadeOut"),
    MiddleExit("middleExit"),
    TopPop("topPop"),
    RightBottomIn("rightBottomIn"),
    LeftTopIn("leftTopIn"),
    HorizontalOpen("horizontalOpen"),
    VerticalOpen("verticalOpen"),
    Random("random");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): PlayItemSwitchEffect? {
            PlayItemSwitchEffect.values().forEach {
                if (it.value == s) return it
            }
            // Unknown or null input returns null rather than throwing, matching PlayEffect.
            return null
        }
    }
}
