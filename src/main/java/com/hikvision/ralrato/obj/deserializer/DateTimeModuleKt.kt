/*
 * Defines NO_DATE, the epoch-zero DateTime that the date deserializers return for blank text.
 */
@file:JvmName("DateTimeModuleKt")

package com.hikvision.ralrato.obj.deserializer

import org.joda.time.DateTime

val NO_DATE = DateTime(0L)
