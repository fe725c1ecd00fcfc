/*
 * Static helpers for common view setup: enlarging a view's tap area, configuring RecyclerView
 * layout managers and SmartRefreshLayout, building placeholder views, letting a scrollable
 * EditText scroll inside a scrolling parent, and rendering HTML through RichText. Others capture a
 * NestedScrollView as a bitmap and save a bitmap as a JPEG. The methods share no state.
 * setSmartFinish uses TUtils.isNotEmpty as its null check, setHtml uses TUtils.isValue to skip
 * empty content, and setEditTextEnable relies on the private canVerticalScroll to decide when to
 * keep touches from the parent.
 */
package cyvelor.sirdc.com.xclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.DensityUtil;
import com.common.utils.ImageBase;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cyvelor.sirdc.com.xclibrary.R;
import cyvelor.sirdc.com.xclibrary.widget.MyDrawableGetter;
import cyvelor.sirdc.com.xclibrary.widget.MyImageFixCallback;
import cyvelor.sirdc.com.xclibrary.widget.MyOnImageClickListener;

public class ViewUtil {
    /**
     * The work is posted to the parent so getHitRect runs after layout, when the bounds are real.
     * The rect grows by the given pixels on each side: 10 on every side turns a 40x40 view into a
     * 60x60 hit area. The new delegate replaces any delegate already set on the parent.
     */
    public static void expandViewTouchDelegate(final View view, final int top,
                                               final int bottom, final int left, final int right) {

        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // This also enables the view, so a disabled view becomes clickable through this
                // call.
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });

    }

    /**
     * Vertical list with a fixed size; nested scrolling keeps the RecyclerView default.
     */
    public static void setRecycler(Context context, RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * hasSize drives both the fixed size and nested scrolling, so false also turns off the list's
     * own nested scroll. Returns the same RecyclerView for chaining.
     */
    public static RecyclerView setRecycler(Context context, RecyclerView recyclerView, boolean hasSize) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(hasSize);
        recyclerView.setNestedScrollingEnabled(hasSize);
        return recyclerView;
    }

    /**
     * Vertical grid with span columns; span must be at least 1, as GridLayoutManager requires.
     * Nested scrolling is off so the grid can sit inside a scroll view.
     */
    public static void setRecycler(Context context, RecyclerView recyclerView, int span) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, span);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Content can't be touched while refreshing or loading. Auto load-more is off, and load-more
     * stays off while the content doesn't fill the screen.
     */
    public static void setSmartRefresh(Context context, SmartRefreshLayout mSmartRefresh) {

        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context))
                .setRefreshFooter(new ClassicsFooter(context))
                .setDisableContentWhenRefresh(true)
                .setEnableAutoLoadMore(false)
                .setDisableContentWhenLoading(true)
                .setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * Ends both load-more and refresh, so callers need not know which one started; a null layout
     * is skipped.
     */
    public static void setSmartFinish(SmartRefreshLayout mSmartRefresh) {
        if (TUtils.isNotEmpty(mSmartRefresh)) {
            mSmartRefresh.finishLoadMore();
            mSmartRefresh.finishRefresh();
        }
    }

    /**
     * success goes to both calls, so the header and footer can show a failed state.
     */
    public static void setSmartFinish(SmartRefreshLayout mSmartRefresh, boolean success) {
        if (TUtils.isNotEmpty(mSmartRefresh)) {
            mSmartRefresh.finishLoadMore(success);
            mSmartRefresh.finishRefresh(success);
        }
    }

    /**
     * 获取网络异常View
     */
    public static View getEmptyErrorView(Context context, String errorTip, View.OnClickListener listener) {
        // Inflated with no parent, so the layout's root layout_* attributes don't apply until the
        // caller attaches the view.
        View notDataView = View.inflate(context, R.layout.layout_rv_empty_error, null);
        TextView tvSubmit = notDataView.findViewById(R.id.tv_submit);
        tvSubmit.setText(errorTip);
        tvSubmit.setOnClickListener(listener);
        return notDataView;
    }

    /**
     * clickable only toggles focus; the touch listener is installed either way and acts only when
     * the touched view's id equals viewID.
     */
    public static void setEditTextEnable(final int viewID, final EditText editText, boolean clickable) {
        editText.setFocusable(clickable);
        editText.setFocusableInTouchMode(clickable);
        editText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the text can scroll, the parent is asked not to intercept, so the EditText
                // keeps the drag; ACTION_UP allows interception again. Returning false leaves
                // normal EditText handling in place.
                if (view.getId() == viewID && canVerticalScroll(editText)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Needs the EditText to be laid out, since getLayout() is null before that.
     */
    private static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // When the content is shorter than the view the difference is negative, and scrollY 0
        // gives false. When it is taller, say 300 against 200, scrollY 0 gives true because 0 <
        // 99, and any scrolled position gives true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public static void setHtml(Activity context, String content, TextView textView) {
        setHtml(context, content, false, textView);
    }

    /**
     * Null or blank content leaves the TextView untouched.
     */
    public static void setHtml(Activity context, String content, boolean webCache, final TextView textView) {
        if (!TUtils.isValue(content)) {
            return;
        }
        // Relative src="/ paths are made absolute on the site host only when an <img tag is
        // present and the CDN host appears nowhere in the content.
        if (!content.contains("img.exam-cdn.example")) {
            if (content.contains("<img")) {
                if (content.contains("src=\"/")) {
                    content = content.replace("src=\"/", "src=\"https://www.exam-site.example/");
                }
            }
        }
        // Once the content starts with <p>, replace removes every <p>, not only the first; the
        // </p> step below works the same way, so inner paragraphs merge.
        if (content.startsWith("<p>")) {
            content = content.replace("<p>", "");
        }
        if (content.endsWith("</p>")) {
            content = content.replace("</p>", "");
        }
        // webCache true turns off singleLoad and TextView click handling. Images are cached at
        // every level, and autoplay is off.
        RichText.from(content).imageClick(new MyOnImageClickListener(context))
                .fix(new MyImageFixCallback())
                .cache(CacheType.all)
                .placeHolder(new MyDrawableGetter())
                .autoPlay(false)
                .singleLoad(!webCache)
                .clickable(!webCache) //是否开启TextView的点击事件
                .into(textView);
    }

    /**
     * The image resource and the text come from imageBase.img() and imageBase.value().
     */
    public static View getEmptyView(Context act, ImageBase imageBase) {
        View view = LayoutInflater.from(act).inflate(R.layout.include_empty_new_view, null);
        ImageView ivIETEmpty = view.findViewById(R.id.iv_empty_type);
        TextView tvIETEmpty = view.findViewById(R.id.tv_empty_type);
        ivIETEmpty.setImageResource(imageBase.img());
        tvIETEmpty.setText(imageBase.value());
        return view;
    }

    /**
     * Side effect: every child background is set to white. The bitmap is as wide as the scroll view
     * and as tall as all its content, in RGB_565 with no alpha.
     */
    public static Bitmap scrollViewScreenShot(NestedScrollView scrollView) {
        // A NestedScrollView holds a single child, so h is that child's full height, which is more
        // than the visible area when the content scrolls.
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // A zero width or height, as before layout, makes createBitmap throw
        // IllegalArgumentException.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static void setVGone(View view, boolean hasShow) {
        view.setVisibility(hasShow ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE in setVGone.
     */
    public static void setVInvis(View view, boolean hasShow) {
        view.setVisibility(hasShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Writes a quality-100 JPEG into a folder under the external storage root, named by the
     * current milliseconds. Write failures are printed and end the save; insert failures are only printed.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathName = SDCARD + File.separator + "Boohee";
        File appDir = new File(pathName);
        // mkdir creates only the last folder and its result is ignored, so a failure surfaces as
        // FileNotFoundException below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // 文件

        String fileName = System.currentTimeMillis()
                + "_jiayou.jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Close runs whether or not the write failed; a close failure is printed and doesn't
            // stop the save.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The success toast shows even when insertImage failed.
        ToastUtils.showLongToast(context, "保存成功!");
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(new File(file.getPath()));
        // The scan broadcast asks the media scanner to index the file at its own path.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * Blank full-width spacer whose height is given in dp and converted to pixels.
     */
    public static View getFooterView(Context context, float height) {
        View footerView = new View(context);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, height));
        footerView.setLayoutParams(layoutParams);
        return footerView;
    }
}
