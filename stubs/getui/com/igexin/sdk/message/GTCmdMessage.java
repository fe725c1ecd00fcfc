// Stand-in for the Getui push SDK (com.igexin.sdk), a vendor SDK no registry here serves.
// Push is not rebuilt: nothing arrives by itself; an intent can hand a payload to the app's receiver.
package com.igexin.sdk.message;

/** The result of a command sent to the push service. */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
