/*
 * Immutable carrier of two ints, current and mode. Both are set only through the constructors and
 * exposed through getters.
 */
package cyvelor.sirdc.com.xclibrary.eai;

public class CardToActivityEvent {
    private int current;
    /**
     * The one-argument constructor leaves this at 0.
     */
    private int mode=0;
    public CardToActivityEvent(int current) {
        this.current = current;
    }

    public CardToActivityEvent( int current,int mode) {
        this.current = current;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getCurrent() {
        return current;
    }
}
