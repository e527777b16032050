// Stand-in for the 233 ad SDK: it serves no ad. It answers init and each show call, and keeps the
// position and callback of the ad last asked for, and whether a banner is up, so that whoever runs it
// can act as the person in front of the ad (click, close, reward, skip, a failure to show).
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi instance = new MetaAdApi();
    private boolean inited;
    public int lastPos;
    public IAdCallback lastCallback;
    public boolean bannerShown;

    public static MetaAdApi get() {
        return instance;
    }

    public void init(Application app, String appKey, InitCallback callback) {
        inited = appKey != null && !appKey.isEmpty();
        if (inited) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(-1, "empty app key");
        }
    }

    public void showBannerAd(int pos, IAdCallback callback) {
        bannerShown = inited;
        show(pos, callback);
    }

    public void hideBannerAd(IAdCallback callback) {
        bannerShown = false;
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        show(pos, callback);
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        show(pos, callback);
    }

    private void show(int pos, IAdCallback callback) {
        lastPos = pos;
        lastCallback = callback;
        if (inited) {
            callback.onAdShow();
        } else {
            callback.onAdShowFailed(-1, "uninitialized verification");
        }
    }
}
