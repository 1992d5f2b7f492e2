/*
 * Holds one play source with the same fields as PlayItem and converts between the two types in
 * both directions. Jackson skips unknown JSON properties on read, leaves out null fields on write
 * and tags the type with the name PlayItem. Both conversions pass the thirteen values by position
 * in constructor order, so a field added to or reordered in either class must be changed in both
 * argument lists. Six of the values are Int, and a swap among them would still compile.
 */
package com.hikvision.ralrato.room.entity.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.terminal.CharactersEffect
import com.hikvision.ralrato.obj.dto.window.MarqueeInfo
import com.hikvision.ralrato.obj.dto.window.PlayDuration
import com.hikvision.ralrato.obj.dto.window.PlayEffect
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect

/**
 * 播放源
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("PlayItem")
data class PlayItemRoom(
        /**
         * 播放源标识id
         */
        val id: Int,

        /**
         * 播放对象素材编号
         */
        var materialNo: Int,

        /**
         * 播放时长
         */
        val playDuration: PlayDuration?,

        /**
         * 窗口切换效果
         */
        val switchEffect: PlayItemSwitchEffect? = null,

        /**
         * 输入通道
         */
        val inputChannel: Int = 0,

        /**
         * 播放效果
         */
        val playEffect: PlayEffect? = null,

        /**
         * 跑马灯信息
         */
        val marqueeInfo: MarqueeInfo? = null,


        /**
         * 字符特效
         */
        val charactersEffect: CharactersEffect? = null,

        /**
         * 图片浏览时间
         */
        val pageTime: Int = 0,

        /**
         * 字幕滚动速度
         */
        val scrollSpeed: Int = 0,

        /**
         * 音视频文件下载路径
         */
        val filePath: String? = null,

        /**
         * 音视频文件名
         */
        val fileName: String? = null,

        /**
         * 本地素材号
         */
        var localMaterialNo: Int
) {
    /**
     * Factory side of the conversion; it reads every PlayItem field and applies no default, so
     * values such as an inputChannel of 0 or a null switchEffect come over as they are.
     */
    companion object {
        /**
         * 将 [PlayItem] 转为 [PlayItemRoom]
         */
        fun fromPlayItem(playItem: PlayItem): PlayItemRoom {
            // Arguments follow the primary constructor order with no names, so the order of this
            // list carries the mapping; for example the fifth value, inputChannel, lands in the
            // fifth parameter.
            return PlayItemRoom(
                    playItem.id,
                    playItem.materialNo,
                    playItem.playDuration,
                    playItem.switchEffect,
                    playItem.inputChannel,
                    playItem.playEffect,
                    playItem.marqueeInfo,
                    playItem.charactersEffect,
                    playItem.pageTime,
                    playItem.scrollSpeed,
                    playItem.filePath,
                    playItem.fileName,
                    playItem.localMaterialNo
            )
        }
    }

    /**
     * Reverse of fromPlayItem with the same field order; converting in and back out returns each
     * of the thirteen values unchanged, unless the mutable materialNo or localMaterialNo were
     * reassigned in between.
     */
    fun toPlayItem(): PlayItem {
        return PlayItem(
                this.id,
                this.materialNo,
                this.playDuration,
                this.switchEffect,
                this.inputChannel,
                this.playEffect,
                this.marqueeInfo,
                this.charactersEffect,
                this.pageTime,
                this.scrollSpeed,
                this.filePath,
                this.fileName,
                this.localMaterialNo
        )
    }
}
