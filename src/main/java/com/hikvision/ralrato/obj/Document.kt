package com.hikvision.ralrato.obj

/**
 * 存储媒体文件信息的实体类
 *
 * @property path 文件路径
 * @property name 文件名称
 * @property dateTaken 文件拍摄时间
 * @property size 文件尺寸
 * @property duration 文件时长
 * @property height 文件高度
 * @property width 文件宽度
 */
data class Document(
        val path: String?,
        val name: String?,
        val dateTaken: Long? = null,
        val size: Long = 0,
        var duration: Long = 0,
        val height: Int = 0,
        val width: Int = 0)
