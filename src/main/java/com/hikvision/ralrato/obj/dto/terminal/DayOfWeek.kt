/*
 * Weekdays that serialize as lowercase names, with lookup by that exact name.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class DayOfWeek(@field:JsonValue val value: String) {
  MONDAY("monday"),
  TUESDAY("tuesday"),
  WEDNESDAY("wednesday"),
  THURSDAY("thursday"),
  FRIDAY("friday"),
  SATURDAY("saturday"),
  SUNDAY("sunday");

  companion object {
    @JvmStatic
    @JsonCreator
    fun from(s: String): DayOfWeek {
      // Matching is case-sensitive, so "Monday" throws instead of mapping to MONDAY.
      return values().find { it.value == s } ?: throw IllegalArgumentException("unknown value $s for DayOfWeek")
    }
  }
}
