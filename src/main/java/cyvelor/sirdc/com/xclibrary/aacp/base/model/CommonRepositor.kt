/*
 * Declares an empty model class with no members or behavior.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.model

class CommonRepositor
