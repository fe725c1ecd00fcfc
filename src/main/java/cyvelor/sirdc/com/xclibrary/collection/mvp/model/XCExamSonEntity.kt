/*
 * Holds one child exam category, with its name, id and question count, for the adapter's child row
 * layout.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import cyvelor.sirdc.com.xclibrary.collection.adapter.XCCollectionCxAdapter

/**
 * 考试子项
 */
class XCExamSonEntity(var typeName: String, var typeId: Long, var questionIdNum: Int) : MultiItemEntity {

    override fun getItemType(): Int {
        return XCCollectionCxAdapter.SON_TYPE

    }


}
