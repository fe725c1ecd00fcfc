/*
 * Inflates a header view for a RecyclerView and renders rich-text content into a TextView inside
 * it. getView must run before loadUrl and getViewHeight, since it stores the root and text views
 * that they read.
 */
package cyvelor.sirdc.com.xclibrary.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zzhoujay.richtext.CacheType
import com.zzhoujay.richtext.RichText

import cyvelor.sirdc.com.xclibrary.R

class NewsDetailHeader {

    private var mRootView: View? = null
    private var mWebView: TextView? = null

    fun getView(mRecyclerView: RecyclerView): View {
        val inflater = LayoutInflater.from(mRecyclerView.context)
        // Passing the RecyclerView's parent with attach set to false gives the root layout params
        // without adding it there; the caller places the returned view.
        val inflate = inflater.inflate(R.layout.xc_include_rv_web_header, mRecyclerView.parent as ViewGroup, false)
        mRootView = inflate
        mWebView = inflate.findViewById(R.id.root_webview)
        return inflate
    }

    fun initView() {

    }

    fun getViewHeight(): Int {
        // Yields 0 before getView is called, and also before the view has been laid out.
        return mRootView?.height ?: 0
    }


    private fun initWebView(rootWebView: WebView?) {
    }

    /**
     * The content is parsed by RichText rather than loaded as a URL, with every cache type enabled
     * and MyDrawableGetter supplying image placeholders.
     */
    fun loadUrl(content: String) {
        RichText.from(content)
                .cache(CacheType.all)
                .placeHolder(MyDrawableGetter())
                .into(mWebView)
    }

    // Limits every image in the page to the width of the view
    private fun imgReset(webView: WebView?) {
        webView?.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()")
    }
}
