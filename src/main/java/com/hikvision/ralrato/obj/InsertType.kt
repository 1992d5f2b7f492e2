/*
 * Insert kinds that Jackson maps by their @JsonProperty names, character and program.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonProperty

enum class InsertType {
    @JsonProperty("character") CHARACTER,
    @JsonProperty("program") PROGRAM
}
