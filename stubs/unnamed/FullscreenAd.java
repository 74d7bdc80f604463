// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FullscreenAd {
    private FullscreenContentListener contentCallback;

    /** Every load succeeds at once. */
    public static void load(Context context, String adUnitId, AdRequestConfig request, FullscreenAdLoadListener listener) {
        listener.onLoaded(new FullscreenAd());
    }

    public void setContentCallback(FullscreenContentListener callback) {
        contentCallback = callback;
    }

    /** Reports the ad as shown and at once dismissed. */
    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onDismissed();
        }
    }
}
