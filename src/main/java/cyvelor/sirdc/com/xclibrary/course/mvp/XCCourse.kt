/*
 * Declares the view callbacks for the course screens. Each extends MyView, and a presenter calls
 * them with parsed results. Title and CourseList each receive one list, SL receives one course
 * detail, and Chapter receives the catalog, a coupon and suggested courses through separate
 * methods.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCouponEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.XCCourseTitleEntity

interface XCCourse {

    interface Title : MyView {

        fun success(data: List<XCCourseTitleEntity>)

    }

    interface CourseList : MyView {

        fun success(data: List<SLCourseInfoEntity>)

    }


    interface SL : MyView {

        /**
         * isOnlyFreshBottom is passed through from the caller; this interface gives it no meaning
         * of its own.
         */
        fun detailSuccess(data: SLCourseInfoEntity, isOnlyFreshBottom: Boolean)

    }


    interface Chapter : MyView {

        fun detailSuccess(data: List<SLChapterDirectorEntity>, isOnlyFreshBottom: Boolean)

        fun couponFree(data: SLCouponEntity)

        fun guessCourse(data: List<SLCourseListEntity>)

    }
}
