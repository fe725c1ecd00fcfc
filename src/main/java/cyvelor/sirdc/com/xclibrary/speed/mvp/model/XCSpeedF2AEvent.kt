/*
 * Event carrying a clicked position and a Long time value.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.model

class XCSpeedF2AEvent (
        val position: Int,//点击下标
        val oneTime: Long
)
