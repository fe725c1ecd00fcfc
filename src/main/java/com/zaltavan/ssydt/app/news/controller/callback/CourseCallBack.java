/*
 * Callback for course content loads and course resource update messages.
 */
package com.zaltavan.ssydt.app.news.controller.callback;

import com.zaltavan.ssydt.app.unit.model.CourseEntity;

public interface CourseCallBack {
    void getContentSuccess(CourseEntity courseEntity);
    void updateCourseResource(String message);
}
