/*
 * Builds a local file name as name, underscore, upload epoch millis, e.g. "a_1000".
 */
@file:JvmName("MaterialKt")

package com.hikvision.ralrato.obj.dto.material

fun getLocalFileName(material: Material): String {
    // Throws NullPointerException when uploadTime is null; a null name becomes "null".
    return material.materialName + "_" + material.uploadTime!!.millis
}
