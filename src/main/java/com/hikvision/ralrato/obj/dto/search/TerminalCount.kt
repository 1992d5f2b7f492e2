package com.hikvision.ralrato.obj.dto.search

/**
 * 终端计数。
 */
data class TerminalCount(
        val releaseTotalNum: Int,
        val releaseSuccessNum: Int,
        val releaseFailedNum: Int,
        val releaseCancelNum: Int,
        val releasingNum: Int,
        val notReleaseNum: Int
)
