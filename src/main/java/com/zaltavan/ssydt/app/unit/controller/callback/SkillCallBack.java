/*
 * Results a caller receives after handing itself to a skill request: a title list, an article
 * list, a special-topic tree, or a failure that carries no detail.
 */
package com.zaltavan.ssydt.app.unit.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity;

import java.util.List;

import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;

public interface SkillCallBack extends BaseCallBack {
    void getSkillTitleSuccess(List<SkillTitleEntity> data);

    void getSkillListSuccess(List<SkillListEntity> data);

    void getFailed();

    void getSpecialSuccess(List<XCSpecialAllBean> list);
}
