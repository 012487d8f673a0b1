/* Stand-in for the ad service: records banner and interstitial requests, shows nothing. */
package ads;

public class AdService {
    private boolean mBannerShown;
    private boolean mInterstitialLoaded;
    private int mInterstitialsShown;

    public void showBanner() {
        mBannerShown = true;
    }

    public void hideBanner() {
        mBannerShown = false;
    }

    public void loadInterstitial() {
        mInterstitialLoaded = true;
    }

    /** Shows the loaded interstitial, if there is one; it must be loaded again before the next. */
    public void showInterstitial() {
        if (mInterstitialLoaded) {
            mInterstitialLoaded = false;
            mInterstitialsShown++;
        }
    }

    public boolean isBannerShown() {
        return mBannerShown;
    }

    public int getInterstitialsShown() {
        return mInterstitialsShown;
    }
}
