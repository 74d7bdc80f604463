// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

import android.content.Context;

public class AdsSdk {
    public static void initialize(Context context, SdkInitListener listener) {
        listener.onInitialized(new SdkInitStatus());
    }
}
