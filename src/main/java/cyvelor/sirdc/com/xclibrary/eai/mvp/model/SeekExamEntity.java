package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

/**
 * Answer of the exam search; no screen reads its fields yet.
 */
public class SeekExamEntity {
}
