// Stand-in for Mob ShareSDK / MobSDK (cn.sharesdk, com.mob), a vendor SDK no registry here serves.
// Sharing and third-party sign-in are not rebuilt: no platform client exists here.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** What a platform knows of its signed-in user; empty until a sign-in succeeds (never here). */
public class PlatformDb {
    private final Map<String, String> mValues = new HashMap<>();

    public String get(String key) {
        return mValues.get(key);
    }

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public void removeAccount() {
        mValues.clear();
    }
}
