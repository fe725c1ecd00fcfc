// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders HTML into a TextView with {@link Html#fromHtml}. Each &lt;img&gt; shows the placeholder
 * until its image is loaded in the background (http(s), data: base64 or a file path), fitted to the
 * TextView's width; images are clickable when an image click listener is set and clickable is on.
 */
public class RichText {
    private static File sCacheDir;
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** The text each TextView shows now; a newer text stops the older one's image updates. */
    private static final Map<TextView, RichText> CURRENT = new WeakHashMap<>();
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    private final Builder mConfig;
    private final TextView mTextView;
    private final List<String> mImageUrls = new ArrayList<>();
    private final List<Runnable> mLoads = new ArrayList<>();
    private volatile boolean mCancelled;

    private RichText(Builder config, TextView textView) {
        mConfig = config;
        mTextView = textView;
    }

    /** The directory for downloaded images (cache(CacheType.all)). */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) {
            sCacheDir = dir;
        }
    }

    /** Drops the images held in memory and stops the updates of every text still loading. */
    public static void recycle() {
        MEMORY.evictAll();
        for (RichText richText : CURRENT.values()) {
            richText.mCancelled = true;
        }
        CURRENT.clear();
    }

    public static Builder from(String source) {
        return new Builder(source);
    }

    private void render() {
        RichText previous = CURRENT.put(mTextView, this);
        if (previous != null) {
            previous.mCancelled = true;
        }
        String source = mConfig.source == null ? "" : mConfig.source;
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, this::createImage, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (mConfig.clickable && mConfig.imageClickListener != null) {
            ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            Arrays.sort(images, Comparator.comparingInt(text::getSpanStart));
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mConfig.imageClickListener.imageClicked(new ArrayList<>(mImageUrls), position);
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTextView.setText(text);
        if (mConfig.clickable) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        ExecutorService executor = mConfig.singleLoad ? SINGLE : POOL;
        for (Runnable load : mLoads) {
            executor.execute(load);
        }
    }

    /** The ImageGetter: called by Html for each image, in document order. */
    private Drawable createImage(String src) {
        final ImageHolder holder = new ImageHolder(src, mImageUrls.size());
        mImageUrls.add(src);
        if (mConfig.fixCallback != null) {
            mConfig.fixCallback.onInit(holder);
        }
        final ImageDrawable drawable = new ImageDrawable();
        if (!holder.isShow()) {
            return drawable;
        }
        Drawable placeholder = mConfig.placeHolder == null ? null : mConfig.placeHolder.getDrawable(holder, mTextView);
        if (placeholder != null) {
            int width = holder.getWidth() > 0 ? holder.getWidth() : placeholder.getIntrinsicWidth();
            int height = holder.getHeight() > 0 ? holder.getHeight() : placeholder.getIntrinsicHeight();
            drawable.set(placeholder, Math.max(width, 0), Math.max(height, 0));
        }
        final int maxWidth = maxWidth();
        mLoads.add(() -> {
            if (mCancelled) {
                return;
            }
            try {
                final Bitmap bitmap = load(src, maxWidth);
                post(() -> onLoaded(holder, drawable, bitmap, maxWidth));
            } catch (final Exception e) {
                post(() -> {
                    if (!mCancelled && mConfig.fixCallback != null) {
                        mConfig.fixCallback.onFailure(holder, e);
                    }
                });
            }
        });
        return drawable;
    }

    private void onLoaded(ImageHolder holder, ImageDrawable drawable, Bitmap bitmap, int maxWidth) {
        if (mCancelled) {
            return;
        }
        if (holder.getWidth() <= 0 || holder.getHeight() <= 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > maxWidth) {
                height = (int) ((long) height * maxWidth / width);
                width = maxWidth;
            }
            holder.setWidth(width);
            holder.setHeight(height);
        }
        if (mConfig.fixCallback != null) {
            mConfig.fixCallback.onImageReady(holder, bitmap.getWidth(), bitmap.getHeight());
        }
        if (!holder.isShow()) {
            drawable.set(null, 0, 0);
        } else {
            drawable.set(new BitmapDrawable(mTextView.getResources(), bitmap), holder.getWidth(), holder.getHeight());
        }
        // a new layout picks up the image's size
        mTextView.setText(mTextView.getText());
    }

    private int maxWidth() {
        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        return width > 0 ? width : mTextView.getResources().getDisplayMetrics().widthPixels;
    }

    private Bitmap load(String src, int maxWidth) throws IOException {
        boolean cache = mConfig.cacheType == CacheType.all;
        if (cache) {
            Bitmap cached = MEMORY.get(src);
            if (cached != null) {
                return cached;
            }
        }
        File file = cache && sCacheDir != null ? new File(sCacheDir, md5(src)) : null;
        byte[] data;
        if (file != null && file.isFile()) {
            data = read(new FileInputStream(file));
        } else {
            data = fetch(src);
            if (file != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + src);
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        if (cache) {
            MEMORY.put(src, bitmap);
        }
        return bitmap;
    }

    private static byte[] fetch(String src) throws IOException {
        if (src == null || src.isEmpty()) {
            throw new IOException("image without source");
        }
        if (src.startsWith("data:")) {
            int comma = src.indexOf(',');
            if (comma < 0 || !src.substring(0, comma).endsWith(";base64")) {
                throw new IOException("unsupported data uri");
            }
            return Base64.decode(src.substring(comma + 1), Base64.DEFAULT);
        }
        if (src.startsWith("http://") || src.startsWith("https://") || src.startsWith("//")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(src.startsWith("//") ? "http:" + src : src).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + src);
                }
                return read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        String path = src.startsWith("file://") ? src.substring("file://".length()) : src;
        return read(new FileInputStream(path));
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(text.hashCode());
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Shows the placeholder, then the image, at the size set for it. */
    private static final class ImageDrawable extends Drawable {
        private Drawable mInner;

        void set(Drawable inner, int width, int height) {
            mInner = inner;
            setBounds(0, 0, width, height);
            if (inner != null) {
                inner.setBounds(0, 0, width, height);
            }
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (mInner != null) {
                mInner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mInner != null) {
                mInner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (mInner != null) {
                mInner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** The settings of one text; into(TextView) renders it. */
    public static final class Builder {
        final String source;
        OnImageClickListener imageClickListener;
        ImageFixCallback fixCallback;
        DrawableGetter placeHolder;
        CacheType cacheType = CacheType.all;
        boolean singleLoad = true;
        boolean clickable;

        Builder(String source) {
            this.source = source;
        }

        public Builder imageClick(OnImageClickListener listener) {
            imageClickListener = listener;
            clickable = true;
            return this;
        }

        public Builder fix(ImageFixCallback callback) {
            fixCallback = callback;
            return this;
        }

        public Builder cache(CacheType type) {
            cacheType = type;
            return this;
        }

        public Builder placeHolder(DrawableGetter getter) {
            placeHolder = getter;
            return this;
        }

        /** Whether animated images play; images are shown as still pictures (their first frame). */
        public Builder autoPlay(boolean autoPlay) {
            // The argument is ignored in this stub, so GIFs never animate; the RichText library
            // plays animated images when autoPlay is on.
            return this;
        }

        /** true: the images are loaded one after another; false: several at a time. */
        public Builder singleLoad(boolean singleLoad) {
            this.singleLoad = singleLoad;
            return this;
        }

        /** Whether the text takes clicks (links and clickable images). */
        public Builder clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(this, textView);
            richText.render();
            return richText;
        }
    }
}
