// Stand-in for Mob ShareSDK / MobSDK (cn.sharesdk, com.mob), a vendor SDK no registry here serves.
// Sharing and third-party sign-in are not rebuilt: no platform client exists here.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A share/sign-in platform. No platform client is installed here, so {@link #isClientValid()} is
 * false, and a share or a sign-in ends in onError (on the main thread) with an exception saying so.
 * The last params given to share() stay readable in {@link #lastShared} / {@link #lastSharedPlatform}.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static volatile ShareParams lastShared;
    public static volatile String lastSharedPlatform;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    public abstract String getName();

    public boolean isClientValid() {
        return false;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void share(ShareParams params) {
        lastShared = params;
        lastSharedPlatform = getName();
        reportError(ACTION_SHARE, new IllegalStateException("no " + getName() + " client here: nothing was shared"));
    }

    /** Asks the platform to sign the user in and return the profile; account is ignored. */
    public void showUser(String account) {
        reportError(ACTION_USER_INFOR, new IllegalStateException("no " + getName() + " client here: sign-in is not available"));
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    private void reportError(final int action, final Throwable t) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(Platform.this, action, t));
    }

    /** The content of a share; unset values are null (shareType 0). */
    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        private void set(String key, Object value) {
            mParams.put(key, value);
        }

        private String getString(String key) {
            Object value = mParams.get(key);
            return value == null ? null : String.valueOf(value);
        }

        private int getInt(String key) {
            Object value = mParams.get(key);
            return value instanceof Integer ? (Integer) value : 0;
        }

        public String getTitle() { return getString("title"); }
        public void setTitle(String title) { set("title", title); }

        public String getTitleUrl() { return getString("titleUrl"); }
        public void setTitleUrl(String titleUrl) { set("titleUrl", titleUrl); }

        public String getText() { return getString("text"); }
        public void setText(String text) { set("text", text); }

        public String getImageUrl() { return getString("imageUrl"); }
        public void setImageUrl(String imageUrl) { set("imageUrl", imageUrl); }

        public Bitmap getImageData() { return (Bitmap) mParams.get("imageData"); }
        public void setImageData(Bitmap imageData) { set("imageData", imageData); }

        public String getUrl() { return getString("url"); }
        public void setUrl(String url) { set("url", url); }

        public String getSite() { return getString("site"); }
        public void setSite(String site) { set("site", site); }

        public String getSiteUrl() { return getString("siteUrl"); }
        public void setSiteUrl(String siteUrl) { set("siteUrl", siteUrl); }

        public int getShareType() { return getInt("shareType"); }
        public void setShareType(int shareType) { set("shareType", shareType); }

        public String getWxUserName() { return getString("wxUserName"); }
        public void setWxUserName(String wxUserName) { set("wxUserName", wxUserName); }

        public String getWxPath() { return getString("wxPath"); }
        public void setWxPath(String wxPath) { set("wxPath", wxPath); }

        public int getWxMiniProgramType() { return getInt("wxMiniProgramType"); }
        public void setWxMiniProgramType(int wxMiniProgramType) { set("wxMiniProgramType", wxMiniProgramType); }
    }
}
