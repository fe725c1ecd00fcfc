// Stand-in for Mob ShareSDK / MobSDK (cn.sharesdk, com.mob), a vendor SDK no registry here serves.
// Sharing and third-party sign-in are not rebuilt: no platform client exists here.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
