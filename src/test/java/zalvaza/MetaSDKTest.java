/*
 * Checks MetaSDK's pacing and result reporting by acting as the viewer through whichever callback
 * MetaAdApi last received. Robolectric's clock is advanced to cross each wait, and -1 stands for
 * "no ad requested".
 */
package zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import zalvaza.ad.MetaSDK;

// The app starts from its manifest before each test; MetaSDK's clock is Robolectric's.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "zalvaza")
public class MetaSDKTest {
    private final MetaSDK sdk = MetaSDK.getInstance();
    private final MetaAdApi ads = MetaAdApi.get();

    /**
     * Nulls MetaSDK's private static instance so that one test's state does not carry into the
     * next test's app start.
     */
    @After
    public void forgetSdk() throws Exception {
        Field instance = MetaSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * MetaAdApi is never reset between tests, so lastPos is cleared first; a -1 coming back means
     * the job requested nothing.
     */
    private int asked(Runnable job) {
        ads.lastPos = -1;
        job.run();
        return ads.lastPos;
    }

    private static void advanceSeconds(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    @Test
    public void appStartInitialisesSdk() {
        assertTrue(MetaProxy.isSDKInited);
    }

    @Test
    public void showBannerWaitsAMinuteAfterAManualCloseAndStopsAfterFive() {
        advanceSeconds(61);
        assertEquals(999000002, asked(sdk::ShowBanner));
        ads.lastCallback.onAdClose();
        // Right after a manual close, a retry asks for nothing until a minute has passed.
        assertEquals(-1, asked(sdk::ShowBanner));
        for (int close = 2; close <= 5; close++) {
            advanceSeconds(61);
            assertEquals(999000002, asked(sdk::ShowBanner));
            ads.lastCallback.onAdClose();
        }
        // After the fifth manual close, even a full minute's wait does not bring the banner back.
        advanceSeconds(61);
        assertEquals(-1, asked(sdk::ShowBanner));
    }

    @Test
    public void hideBannerTakesTheBannerDown() {
        advanceSeconds(61);
        sdk.ShowBanner();
        assertTrue(ads.bannerShown);
        sdk.HideBanner();
        assertFalse(ads.bannerShown);
    }

    @Test
    public void showInsertAdAtMostOnceAMinute() {
        advanceSeconds(61);
        assertEquals(999000003, asked(sdk::ShowInsertAd));
        // A second request within the same minute is dropped.
        assertEquals(-1, asked(sdk::ShowInsertAd));
        advanceSeconds(61);
        assertEquals(999000003, asked(sdk::ShowInsertAd));
    }

    @Test
    public void rewardedVideoReportsRewardSkipAndFailure() {
        List<String> results = new ArrayList<>();
        // A rewarded video (type 0) is requested with no clock advance, and each outcome reaches
        // the callback as a JSON string.
        assertEquals(999000000, asked(() -> sdk.PlayVideo(0, result -> results.add(result.toString()), 30)));
        IAdCallback.IVideoIAdCallback video = (IAdCallback.IVideoIAdCallback) ads.lastCallback;
        video.onAdReward();
        video.onAdClickSkip();
        video.onAdShowFailed(-1, "no fill");
        // A reward yields 1, a skip yields 0, and a failure to show yields -1.
        assertEquals(List.of("{\"result\":1}", "{\"result\":0}", "{\"result\":-1}"), results);
    }

    @Test
    public void fullScreenVideoWaitsIntervalAfterStartAndAfterLastClose() {
        Runnable play = () -> sdk.PlayVideo(1, null, 30);
        advanceSeconds(61);
        // Calling InitSDK at 61 seconds restarts the 30-second interval, so the next request is
        // refused until 31 more seconds pass.
        sdk.InitSDK();
        assertEquals(-1, asked(play));
        advanceSeconds(31);
        assertEquals(999000001, asked(play));
        ((IAdCallback.IVideoIAdCallback) ads.lastCallback).onAdClose(true);
        // Closing the video starts the interval again.
        assertEquals(-1, asked(play));
        advanceSeconds(31);
        assertEquals(999000001, asked(play));
    }
}
