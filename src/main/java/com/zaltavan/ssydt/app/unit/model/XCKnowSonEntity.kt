/*
 * Models a child row placed under an XCKnowFatherEntity. It reports the adapter's SON_TYPE, and
 * unlike its parent its userRank is non-null.
 */
package com.zaltavan.ssydt.app.unit.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zaltavan.ssydt.app.unit.adapter.XCKnowLedgeAdapter

class XCKnowSonEntity(var typeId: Long,
                     //题库分类型名称
                     var typeName: String,
                     var userRank: String) : MultiItemEntity{

    override fun getItemType(): Int = XCKnowLedgeAdapter.SON_TYPE

}
