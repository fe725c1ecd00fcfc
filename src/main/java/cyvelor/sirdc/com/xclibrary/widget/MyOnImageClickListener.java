package cyvelor.sirdc.com.xclibrary.widget;

import android.app.Activity;
import android.content.Intent;

import com.common.parse.JsonManager;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

/**
 * A tapped image of a question opens the app's image pager at that image. The screen belongs to
 * the app, so it is named by class name.
 */
public class MyOnImageClickListener implements OnImageClickListener {

    private final Activity mActivity;

    public MyOnImageClickListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.zaltavan.ssydt.app.common.view.activity.PhotoViewListActivity");
        // The pager reads the sources as a JSON array and starts at the given index.
        intent.putExtra("imgUrl", JsonManager.beanToJson(imageUrls));
        intent.putExtra("position", position);
        mActivity.startActivity(intent);
    }
}
