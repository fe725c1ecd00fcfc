/*
 * Empty class with no fields; an instance carries nothing but its type.
 */
package com.zaltavan.ssydt.event;

public class QuestionsChoiceEvent {
}
