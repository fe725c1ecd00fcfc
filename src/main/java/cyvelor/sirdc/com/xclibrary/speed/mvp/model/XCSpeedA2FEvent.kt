/*
 * Event carrying whether a request needs to be sent.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.model

class XCSpeedA2FEvent(
        val needPost: Boolean//是否需要发送请求
)
