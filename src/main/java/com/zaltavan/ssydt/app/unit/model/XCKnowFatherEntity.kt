/*
 * Models a top-level row of the expandable knowledge list. Through AbstractExpandableItem it holds
 * XCKnowSonEntity children, and it reports the adapter's FATHER_TYPE as its view type at level 1.
 */
package com.zaltavan.ssydt.app.unit.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zaltavan.ssydt.app.unit.adapter.XCKnowLedgeAdapter

class XCKnowFatherEntity(var position: Int,
                     //题库分类型ID
                     var typeId: Long,
                     //题库分类型名称
                     var typeName: String,
                     var userRank: String?) : AbstractExpandableItem<XCKnowSonEntity>(), MultiItemEntity {
    override fun getItemType(): Int = XCKnowLedgeAdapter.FATHER_TYPE

    override fun getLevel(): Int = 1
}
