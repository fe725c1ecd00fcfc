/*
 * Holds paging and filter parameters for list requests. Four constructors each set a different
 * subset of the fields. pageSize stays 20, and type stays empty unless it is passed in.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.model

class XCBasePostBean {
    var nextPage: String?
    var pageSize: Int = 20
    var sort: Int?
    var type: String = ""
    var classifyId: String? = null
    constructor(nextPage: String?, sort: Int?) {
        this.nextPage = nextPage
        this.sort = sort
    }

    constructor(type: String) {
        this.nextPage = null
        this.sort = null
        this.type = type
    }

    constructor(type: String, classifyId: String) {
        this.nextPage = null
        this.sort = null
        this.type = type
        this.classifyId = classifyId
    }

    /**
     * This is the only constructor that sets paging together with type and classifyId; classifyId
     * may still be null.
     */
    constructor(type: String, classifyId: String?, nextPage: String, sort: Int) {
        this.nextPage = nextPage
        this.sort = sort
        this.type = type
        this.classifyId = classifyId
    }
}
