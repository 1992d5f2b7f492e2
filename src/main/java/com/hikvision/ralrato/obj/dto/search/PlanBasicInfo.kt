/*
 * Holds a plan's match counts, release and effective times and release state, with unknown fields
 * ignored when reading.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.TaskReleaseState
import org.joda.time.DateTime

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class PlanBasicInfo(
    val numOfMatches:Int,
    val totalMatches:Int,
    val releaseTime: DateTime,
    val effectiveTime: DateTime,
    val taskReleaseState: TaskReleaseState

){
    companion object{
        /**
         * Copies fields from a SchedulePlanStateResult. The !! calls throw NullPointerException if
         * releaseTime, effectiveTime or taskReleaseState is null.
         */
        fun from(result: SchedulePlanStateResult):PlanBasicInfo{
            return PlanBasicInfo(result.numOfMatches,result.totalMatches,result.releaseTime!!,result.effectiveTime!!,result.taskReleaseState!!)
        }
    }
}
