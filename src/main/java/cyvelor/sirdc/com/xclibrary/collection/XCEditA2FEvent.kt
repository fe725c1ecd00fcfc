package cyvelor.sirdc.com.xclibrary.collection

/**
 * 个人中心 切换编辑
 */
class XCEditA2FEvent(var current: Int, var mode: Int)
