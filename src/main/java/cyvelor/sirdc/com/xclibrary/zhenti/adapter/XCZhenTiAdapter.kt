/*
 * Binds each paper entity to a list row showing its paperName and answerCount; the state label
 * gets fixed text only when status is 3 and stays blank otherwise.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

class XCZhenTiAdapter : BaseQuickAdapter<XCZhenTiEntity, BaseViewHolder>(R.layout.xc_item_zhen_ti_list) {


    override fun convert(helper: BaseViewHolder, item: XCZhenTiEntity) {

        helper.setText(R.id.tv_questions_title, item.paperName)
            .setText(R.id.tv_questions_num, item.answerCount.toString())
            .setText(R.id.tv_questions_state, if (item.status == 3) "已完成" else "")

    }

}
