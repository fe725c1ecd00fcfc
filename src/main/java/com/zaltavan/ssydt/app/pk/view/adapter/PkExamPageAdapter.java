package com.zaltavan.ssydt.app.pk.view.adapter;

import androidx.fragment.app.FragmentManager;

import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;

/**
 * The pages of a PK round, one question fragment each; the same pager as the exam screens use.
 */
public class PkExamPageAdapter extends ExamPageAdapter {

    public PkExamPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
