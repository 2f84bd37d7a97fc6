// Stand-in for the ad service's full-screen ad, which is not rebuilt here: a load makes it
// ready and showing it uses it up.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    /**
     * Ready at once here, unlike the real ad's network load.
     */
    public void loadAd(AdRequest request) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
    }
}
