// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.mvp;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /** Receives a {@link Message} that a presenter hands back with {@link Message#handleMessageToTarget()}. */
    void handleMessage(Message message);
}
