package cyvelor.sirdc.com.xclibrary.course.mvp.model;

/**
 * A course list title; no screen reads its fields yet.
 */
public class XCCourseTitleEntity {
}
