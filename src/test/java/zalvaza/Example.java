package zalvaza;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvaza.ad.MetaSDK;

// The app started by Robolectric from its manifest; this plays the game's part, and the person's
// in front of each ad through the 233 ad SDK stand-in.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        MetaSDK sdk = MetaSDK.getInstance();
        MetaAdApi ads = MetaAdApi.get();
        // Each show call leaves its callback in ads.lastCallback, so the line after it acts on
        // that same ad.
        sdk.ShowBanner();
        ads.lastCallback.onAdClose();
        sdk.ShowInsertAd();
        ads.lastCallback.onAdClose();
        // 0 asks for the rewarded video and 1 for the full-screen one.
        sdk.PlayVideo(0, result -> System.out.println("rewarded video: " + result), 0);
        ((IAdCallback.IVideoIAdCallback) ads.lastCallback).onAdReward();
        sdk.PlayVideo(1, result -> System.out.println("full-screen video: " + result), 0);
        ((IAdCallback.IVideoIAdCallback) ads.lastCallback).onAdClose(true);
        sdk.HideBanner();
    }
}
