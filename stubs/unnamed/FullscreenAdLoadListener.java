// Stand-in for an ad SDK: it serves no ads and shows nothing.
package unnamed;

public interface FullscreenAdLoadListener {
    void onLoaded(FullscreenAd ad);

    void onFailedToLoad(AdLoadFailure failure);
}
