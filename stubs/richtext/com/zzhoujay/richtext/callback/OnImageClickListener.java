// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    /** An image was clicked: the sources of all images of the text, and the clicked one's index. */
    void imageClicked(List<String> imageUrls, int position);
}
