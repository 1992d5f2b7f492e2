@file:JvmName("DateTimeModuleKt")

package com.hikvision.ralrato.obj.deserializer

import r1.b.a.b

/**
 * Shared value returned for blank date text; compare against it to detect an absent date.
 */
val NO_DATE = b(0L)
