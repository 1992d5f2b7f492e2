/*
 * Converts between RgbColor and ints, forcing alpha opaque or stripping it.
 */
@file:JvmName("InsertCharacterKt")

package com.hikvision.ralrato.obj.dto.terminal

import java.util.Locale

fun RgbColor.toArgbIntValue(): Int = (0xff000000L or rgb.toLong()).toInt()

fun Int.toRgbColor(): RgbColor = RgbColor(and(0x00ffffff))

/**
 * Gives six uppercase hex digits, e.g. 0x00ff00 → "00FF00".
 */
fun Int.toRgbString(): String = "%06x".format(this).uppercase(Locale.getDefault())
