package com.zaltavan.ssydt.app.common.model;

/**
 * The answer of the upload-token request.
 */
public class UploadImageTokenEntity {
}
