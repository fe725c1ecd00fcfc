// Stand-in for the Getui push SDK (com.igexin.sdk), a vendor SDK no registry here serves.
// Push is not rebuilt: nothing arrives by itself; an intent can hand a payload to the app's receiver.
package com.igexin.sdk.message;

/** A notification shown by the push service. */
public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
