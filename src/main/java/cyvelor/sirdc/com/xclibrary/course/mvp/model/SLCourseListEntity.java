package cyvelor.sirdc.com.xclibrary.course.mvp.model;

/**
 * A course suggested with a course's chapters; no screen reads its fields yet.
 */
public class SLCourseListEntity {
}
