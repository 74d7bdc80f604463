// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

public interface FullscreenContentListener {
    void onDismissed();

    void onShowFailed(AdFailure failure);

    void onShown();
}
