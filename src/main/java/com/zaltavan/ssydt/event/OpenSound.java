/*
 * Carries a single sound on/off flag, which is set in the constructor and can be changed through
 * the setter.
 */
package com.zaltavan.ssydt.event;

public class OpenSound {

    private boolean isOpenSound;

    public OpenSound(boolean isOpenSound) {
        this.isOpenSound = isOpenSound;
    }

    public boolean isOpenSound() {
        return isOpenSound;
    }

    public void setOpenSound(boolean openSound) {
        isOpenSound = openSound;
    }
}
