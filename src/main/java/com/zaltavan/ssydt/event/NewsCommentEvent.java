package com.zaltavan.ssydt.event;

/**
 * Posted after a comment was added or answered; fresh asks the comment lists to reload.
 */
public class NewsCommentEvent {

    private boolean fresh;

    public NewsCommentEvent(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
