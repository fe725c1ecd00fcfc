/*
 * Picks a category icon for an ImageView from a subject title string, matching exact titles to
 * eleven mipmap resources.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.adapter

import android.widget.ImageView

import cyvelor.sirdc.com.xclibrary.R

class SpecialImage {
    fun setBg(iv:ImageView,title:String){
        // Matching uses exact string equality, so a title with extra whitespace or other text
        // falls to the else branch. That branch sets resource id 0, which leaves the ImageView
        // with no drawable and clears any icon it showed before.
        when (title) {
            "数量关系" -> iv.setImageResource(R.mipmap.xc_icon_special_type_1)
            "资料分析" -> iv.setImageResource(R.mipmap.xc_icon_special_type_2)
            "常识判断" -> iv.setImageResource(R.mipmap.xc_icon_special_type_3)
            "言语理解与表达" -> iv.setImageResource(R.mipmap.xc_icon_special_type_4)
            "判断推理" -> iv.setImageResource(R.mipmap.xc_icon_special_type_5)
            "政治" -> iv.setImageResource(R.mipmap.xc_icon_special_type_6)
            "法律" -> iv.setImageResource(R.mipmap.xc_icon_special_type_7)
            "经济" -> iv.setImageResource(R.mipmap.xc_icon_special_type_8)
            "人文科技" -> iv.setImageResource(R.mipmap.xc_icon_special_type_9)
            "公文写作" -> iv.setImageResource(R.mipmap.xc_icon_special_type_10)
            "管理" -> iv.setImageResource(R.mipmap.xc_icon_special_type_11)
            else -> iv.setImageResource(0)
        }
    }
}
