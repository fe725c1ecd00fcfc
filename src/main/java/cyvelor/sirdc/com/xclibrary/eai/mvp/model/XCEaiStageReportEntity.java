package cyvelor.sirdc.com.xclibrary.eai.mvp.model;

/**
 * Stage report of the E-AI practice; no screen reads its fields yet.
 */
public class XCEaiStageReportEntity {
}
