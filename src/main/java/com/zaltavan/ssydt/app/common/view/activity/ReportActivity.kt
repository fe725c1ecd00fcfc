/*
 * Binds the exam report layout as a BaseActivity and leaves both the data-loading and view-setup
 * hooks empty.
 */
package com.zaltavan.ssydt.app.common.view.activity

import android.os.Bundle
import com.common.base.BaseActivity
import com.zaltavan.ssydt.R

class ReportActivity : BaseActivity() {


    override fun bindLayout(): Int = R.layout.activity_exam_report

    override fun getData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

}
