/*
 * Bundles four string values, assigned from the constructor parameters in the init block, into one
 * mutable event object.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.model

class XCZhenTiP2AEvent(area: String, year: String, post: String, postValue: String) {
    var area: String
    var year: String
    var post: String
    var postValue: String

    init {
        this.area = area
        this.year = year
        this.post = post
        this.postValue = postValue
    }
}
