/*
 * Shared contract for program items that carry material lists.
 */
package com.hikvision.ralrato.obj.vo.program

interface MultiPicturesVo {
    var materialList: List<MaterialVo>
}
