// Stand-in for Mob ShareSDK / MobSDK (cn.sharesdk, com.mob), a vendor SDK no registry here serves.
// Sharing and third-party sign-in are not rebuilt: no platform client exists here.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
