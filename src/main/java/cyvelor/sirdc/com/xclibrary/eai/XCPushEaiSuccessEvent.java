/*
 * Has no fields or methods, so only the type of an instance carries meaning.
 */
package cyvelor.sirdc.com.xclibrary.eai;

public class XCPushEaiSuccessEvent {
}
