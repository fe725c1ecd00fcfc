/*
 * Declares an empty class with no fields or methods.
 */
package com.common.event;

public class CourseEvent {
}
