/*
 * Adapts a View click listener to one shared handler. Each instance holds a handler and a source
 * id, and onClick forwards that id together with the clicked view, so one handler can tell which
 * source fired.
 */
package cn.wandersnail.universaldebugging.generated.callback;

public final class ViewClickCallback implements android.view.View.OnClickListener {
    final ClickCallbackHandler listener;
    final int sourceId;

    public interface ClickCallbackHandler {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

    public ViewClickCallback(ClickCallbackHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // There is no null check, so a null listener throws here on the first click.
        listener._internalCallbackOnClick(sourceId, callbackArg_0);
    }
}
