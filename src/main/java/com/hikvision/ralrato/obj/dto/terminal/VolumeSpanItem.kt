/*
 * Describes one span of a volume schedule: its order number, volume level and optional Joda begin
 * and end times.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import org.joda.time.DateTime

/**
 * 二级音量计划项
 */
@Keep
data class VolumeSpanItem(
        //Span的顺序标号
        val id: Int,
        //此Span的音量值
        val volume: Int,
        //Span的开始时间
        val beginTime: DateTime?,
        //Span的结束时间
        val endTime: DateTime?
){
        /**
         * Defaults id and volume to 0, with no times.
         */
        constructor():this(0,0,null,null)
}
