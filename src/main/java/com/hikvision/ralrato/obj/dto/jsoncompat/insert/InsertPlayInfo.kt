/*
 * Builds the full InsertPlayInfo payload, an InsertPlay plus operate data, from either a program
 * insert request or a character insert config. Each builder produces a one-item InsertInfoList and
 * sets insertType to match the content kind. The content field of the other kind is left null, so
 * program items carry no text or effect and text items carry no program.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.OperateParam

@Keep
@JsonRootName("InsertPlayInfo")
data class InsertPlayInfo(
    @field:JsonProperty("InsertPlay")
    var insertPlay: InsertPlay?,
    @field:JsonProperty("operateData")
    var operateData: OperateParam?
) {
    companion object {
        /**
         * On the program path param.insertInfo must be non-null, or the !! throws
         * NullPointerException. The item carries only programInfo, and the operate data is a new
         * OperateParam built from param.terminalNoList.
         */
        fun from(param: InsertParam): InsertPlayInfo {
            return InsertPlayInfo(
                insertPlay = InsertPlay(
                    insertInfoList = listOf(
                        InsertInfo(
                            characterInfo = null,
                            effect = null,
                            programInfo = param.insertInfo!!.programInfo
                        )
                    ),
                    insertType = InsertType.PROGRAM,
                    taskName = param.insertInfo!!.taskName
                ),
                operateData = OperateParam(
                    terminalNoList = param.terminalNoList
                )
            )
        }

        /**
         * On the character path insertCharacter and its charactersEffect must be non-null, or !!
         * throws. The effect goes through Effect.from, and config.operateParam is reused as is.
         * Kotlin picks between the two from overloads by the argument's static type.
         */
        fun from(config: InsertCharacterConfig): InsertPlayInfo {
            return InsertPlayInfo(
                insertPlay = InsertPlay(
                    insertInfoList = listOf(
                        InsertInfo(
                            characterInfo = CharacterInfo(
                                insertMessageList = config.insertCharacter!!.insertMessageList,
                                msgPos = config.insertCharacter!!.messagePosition
                            ),
                            effect = Effect.from(config.insertCharacter!!.charactersEffect!!),
                            programInfo = null
                        )
                    ),
                    insertType = InsertType.CHARACTER,
                    taskName = config.taskName
                ),
                operateData = config.operateParam
            )
        }
    }
}
