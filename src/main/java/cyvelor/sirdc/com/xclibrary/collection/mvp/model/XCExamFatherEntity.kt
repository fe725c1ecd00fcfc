/*
 * Holds one parent exam category: its name, id and question count, plus the child categories it
 * can expand to, inherited from AbstractExpandableItem.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import cyvelor.sirdc.com.xclibrary.collection.adapter.XCCollectionCxAdapter

/**
 * 考试父项
 */
class XCExamFatherEntity(var typeName: String, var typeId: Long, var questionIdNum: Int) : AbstractExpandableItem<XCExamSonEntity>(), MultiItemEntity {
    override fun getItemType(): Int {
        return XCCollectionCxAdapter.FATHER_TYPE
    }

    /**
     * The level is the same value as the item type.
     */
    override fun getLevel(): Int {
        return XCCollectionCxAdapter.FATHER_TYPE
    }


}
