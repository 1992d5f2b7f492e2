/*
 * Supplies the color choices for the text and background pickers. palette holds six basic colors.
 * textColorIds and backgroundColorIds list the view ids for the same six choices in the same
 * order, so index i of each array refers to palette[i], and colorForId maps an id back to its
 * color. hexColors is a larger fixed list, parsed into color ints once, when the object is first
 * used.
 */
package app.main

import android.graphics.Color
import com.hikvision.focsign.mobile.R

object ColorPalette {

    /**
     * Basic colors offered for text and background.
     */
    val palette: List<Int> = listOf(
        Color.WHITE,
        Color.BLACK,
        -16745730,
        -16597233,
        -13312,
        -380359
    )

    /**
     * Corresponds to [palette].
     */
    val textColorIds = intArrayOf(
        R.id.textColorWhite, R.id.textColorBlack, R.id.textColorBlue,
        R.id.textColorGreen, R.id.textColorYellow, R.id.textColorRed
    )

    /**
     * Corresponds to [palette].
     */
    val backgroundColorIds = intArrayOf(
        R.id.backgroundColorWhite, R.id.backgroundColorBlack, R.id.backgroundColorBlue,
        R.id.backgroundColorGreen, R.id.backgroundColorYellow, R.id.backgroundColorRed
    )

    /**
     * Extended palette, parsed from hex strings.
     */
    val hexColors: List<Int> = listOf(
        "#FFFFFF", "#E3E3E3", "#C7C7C7", "#ABABAB", "#929292",
        "#797979", "#626262", "#4B4B4B", "#373737", "#242424",
        "#131313", "#000000", "#01579B", "#0D47A1", "#19227E",
        "#4A138C", "#870D4F", "#B71B1C", "#BF350A", "#E65100",
        "#FF6F00", "#F47F16", "#827715", "#33691E", "#0078BC",
        "#1465C0", "#273493", "#6A1A9A", "#AD1357", "#C62727",
        "#D84314", "#EE6C00", "#FF8F00", "#F9A825", "#9E9D23",
        "#568B2E", "#0488D1", "#1976D1", "#303F9F", "#7B1EA2",
        "#C1175B", "#D32E2E", "#E64A19", "#F57C00", "#FFA000",
        "#FBC02D", "#AFB42A", "#679F38", "#009BE5", "#1E88E5",
        "#3949AB", "#8E23AA", "#D81A60", "#E43934", "#F4521E",
        "#FB8C01", "#FFB301", "#FDD834", "#C0CA32", "#7CB241",
        "#28B5F6", "#42A5F5", "#5D6BC0", "#AB47BC", "#EC3F7A",
        "#EF534F", "#FF7043", "#FFA724", "#FFCA27", "#FFEE58",
        "#D4E157", "#9CCB65", "#4FC3F7", "#65B5F6", "#7986CB",
        "#BA68C8", "#F06292", "#E57373", "#FF8B64", "#FFB74D",
        "#FFD54F", "#FFF176", "#DCE675", "#ADD581", "#81D3FA",
        "#90CAF9", "#9EA7DA", "#CE93D8", "#F48FB1", "#EF9A9A",
        "#FFAB91", "#FFCC80", "#FFE082", "#FFF59D", "#E6EE9C",
        "#C5E0A5", "#B3E5FC", "#BBDEFB", "#C5CAE9", "#E1BEE7",
        "#F8BBD0", "#FECDD1", "#FFCCBB", "#FFDFB1", "#FFECB2",
        "#FFF8C3", "#F0F4C3", "#DBEDC8", "#E1F5FE", "#E3F2FD",
        "#E8EAF6", "#F2E5F5", "#FCE4EC", "#FFEBEE", "#FCE8E6",
        "#FFF3E0", "#FFF8E1", "#FFFDE7", "#F8FBE7", "#F0F8E9"
    ).map { color ->
        Color.parseColor(color)
    }

    /**
     * The text id and the background id at each index yield the same value as palette at that
     * index, written out here as literals, so any change to palette must be repeated in this
     * chain.
     */
    fun colorForId(id: Int): Int {
        // Any id that is in neither array falls through and yields Color.WHITE, the same as the
        // white ids.
        var output = Color.WHITE
        // Both id sets are tested in one chain, so the result does not depend on which picker the
        // id came from.
        if(id == R.id.backgroundColorWhite || id == R.id.textColorWhite){
            output = Color.WHITE
        } else if(id == R.id.backgroundColorBlack || id == R.id.textColorBlack){
            output = Color.BLACK
        } else if(id == R.id.backgroundColorBlue || id == R.id.textColorBlue){
            // Ids named Blue map to palette[2]; the literals below match palette[3] to palette[5]
            // in turn.
            output = -16745730
        } else if(id == R.id.backgroundColorGreen || id == R.id.textColorGreen){
            output = -16597233
        } else if(id == R.id.backgroundColorYellow || id == R.id.textColorYellow){
            output = -13312
        } else if(id == R.id.backgroundColorRed || id == R.id.textColorRed){
            output = -380359
        }
        return output
    }

}
