package cyvelor.sirdc.com.xclibrary.collection

/**
 *个人中心 编辑完成后 选择改变数量
 */
class XCEditF2AEvent(var current: Int, var allSize: Int, var number: Int)
