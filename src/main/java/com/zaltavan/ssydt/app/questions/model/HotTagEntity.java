package com.zaltavan.ssydt.app.questions.model;

/**
 * One hot tag of the paper list. No field of it is read yet.
 */
public class HotTagEntity {
}
