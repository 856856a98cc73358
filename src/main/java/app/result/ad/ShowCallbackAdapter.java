/*
 * Forwards the ad display result unchanged to the manager's ShowCallback.
 */
package app.result.ad;

class ShowCallbackAdapter implements app.sdk.ads.core.display.AdDisplay.OnShowListener {
    final ResultAdManager manager;
    final ResultAdManager.ShowCallback callback;

    ShowCallbackAdapter(ResultAdManager manager, ResultAdManager.ShowCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onShowResult(boolean success) {
        callback.onResult(success);
    }
}
