// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.mvp;

/**
 * A reply a presenter fills in (what, obj) and hands back to the view that asked for it.
 */
public final class Message {
    public int what;
    public Object obj;
    private IView target;

    private Message() {
    }

    /** A message for the target view; obj starts as the given object until the presenter sets it. */
    public static Message obtain(IView target, Object obj) {
        Message message = new Message();
        message.target = target;
        message.obj = obj;
        return message;
    }

    public IView getTarget() {
        return target;
    }

    public void handleMessageToTarget() {
        if (target == null) {
            throw new IllegalStateException("the message has no target view");
        }
        target.handleMessage(this);
    }
}
