/*
 * Wraps the MetaAdApi ad SDK in a lazily created singleton that initializes the SDK, shows and
 * hides a banner, shows interstitials and plays rewarded or full-screen videos. Each show method
 * checks throttle state held in this instance before calling the SDK, and the SDK callbacks update
 * that state, so the limits hold only across calls on the same instance. Video outcomes reach the
 * caller as a JSONObject whose "result" is 1 for a reward, 0 for a skip and -1 for a failure.
 * InitSDK should run first, because its success callback sets the start time that the full-screen
 * video delay measures from.
 */
package zalvaza.ad;

import android.util.Log;
import android.webkit.ValueCallback;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

import org.json.JSONException;
import org.json.JSONObject;

import zalvaza.MainApplication;
import zalvaza.MetaProxy;

public class MetaSDK {
    private static MetaSDK instance;
    /**
     * Stays 0 until init succeeds, so before that the time-since-start check in PlayVideo measures
     * from the epoch and always passes.
     */
    private long initSdkTime = 0;


    /**
     * 0 means no interstitial has been shown yet, so the first 60-second gap check passes.
     */
    private long lastShowInsertTime = 0;
    private long lastCloseBannerTime = 0;
    /**
     * Counts user closes of the banner; once it reaches 5, ShowBanner refuses for the rest of this
     * instance's life, as nothing resets it.
     */
    private int closeBannerCount = 0;





    public static MetaSDK getInstance() {
        if (instance == null) {
            instance = new MetaSDK();
        }
        return instance;
    }

    public void InitSDK(){
        Log.d("zalvaza_app_print","MetaSDK initSDK");
        MetaAdApi.get().init(MainApplication.appInstance, "YOUR_APP_KEY", new InitCallback() {
            @Override
            public void onInitSuccess() {
                // 初始化成功
                Log.d("zalvaza_app_print","233SDK初始化成功");
                // PlayVideo uses this as the start time when holding back full-screen videos for
                // the first interval seconds.
                initSdkTime = System.currentTimeMillis();
                MetaProxy.isSDKInited = true;

            }

            @Override
            public void onInitFailed(int i, String s) {
                // 初始化失败
                Log.d("zalvaza_app_print","233SDK初始化失败，i="+ i +"  s="+s);
            }

        });
    }
    public void ShowBanner(){
        Log.d("zalvaza_app_print", "MetaSDK ShowBanner："+999000002);
        if(closeBannerCount>=5){
            Log.d("zalvaza_app_print","手动关闭banner的次数已达5次，不再展示banner");
            return;
        }
        // Example: a close at time t and a call at t+30000 ms gives 30000 < 60000, so the banner
        // is skipped for another 30 seconds.
        if(System.currentTimeMillis() - lastCloseBannerTime < 60000){
            Log.d("zalvaza_app_print","距离上一次手动关闭banner不足60秒");
            return;
        }
        Log.d("zalvaza_app","22222222222");
        MetaAdApi.get().showBannerAd(999000002, new IAdCallback() {
            @Override
            public void onAdShow() {
                // banner广告展示成功
                Log.d("zalvaza_app_print","MetaSDK banner展示成功");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                // banner广告展示失败
                Log.d("zalvaza_app_print","MetaSDK banner展示失败:"+i+","+s);
            }

            @Override
            public void onAdClick() {
                // banner广告点击
                Log.d("zalvaza_app_print","MetaSDK banner点击");
            }

            @Override
            public void onAdClose() {
                // banner广告手动关闭
                lastCloseBannerTime = System.currentTimeMillis();
                closeBannerCount++;
                Log.d("zalvaza_app_print","MetaSDK banner手动关闭,更新时间戳:"+lastCloseBannerTime+"  "+"手动关闭次数为："+closeBannerCount);
            }

        });
    }
    public void HideBanner(){
        Log.d("zalvaza_app_print","MetaSDK HideBanner");
        // The callbacks are empty, so hiding never changes the close count or the close timestamp.
        MetaAdApi.get().hideBannerAd(new IAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowFailed(int i, String s) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        });

    }
    public void ShowInsertAd(){
        Log.d("zalvaza_app_print","MetaSDK ShowInsertAd");
        // The timestamp moves only in onAdShow, so a failed show does not start a new 60-second
        // wait.
        if(System.currentTimeMillis() - lastShowInsertTime < 60000){
            Log.d("zalvaza_app_print","插屏时间间隔未到");
            return;
        }
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
            @Override
            public void onAdShow() {
                // 插屏广告展示成功
                lastShowInsertTime = System.currentTimeMillis();
                Log.d("zalvaza_app_print","MetaSDK 插屏展示成功,更新时间戳："+lastShowInsertTime);
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                // 插屏广告展示失败
                Log.d("zalvaza_app_print","MetaSDK 插屏展示失败"+i+" "+s);

            }

            @Override
            public void onAdClick() {
                // 插屏广告点击
                Log.d("zalvaza_app_print","MetaSDK 插屏点击");
            }

            @Override
            public void onAdClose() {
                // 插屏广告关闭
                Log.d("zalvaza_app_print","MetaSDK 插屏关闭");
            }

        });
    }
    private long lastFullVideoTime =0;
    /**
     * Fullvideo == 1 selects the full-screen placement and applies both interval checks, with
     * interval in seconds; any other value plays the rewarded placement with no throttling.
     * Returning early never invokes callback.
     */
    public void PlayVideo(int Fullvideo, ValueCallback<JSONObject> callback, int interval) {
    Log.d("zalvaza_app_print", "MetaSDK PlayVideo");
    int ad_id = 999000000;
    if (Fullvideo == 1) {
        ad_id = 999000001;
        Log.d("zalvaza_app_print", "当前启动时间：" + (System.currentTimeMillis() - initSdkTime) / 1000);
        // Example: interval 30 gives 30000 ms; if init succeeded 10 seconds ago, the difference is
        // 10000 < 30000 and the method returns.
        if (System.currentTimeMillis() - initSdkTime < interval * 1000) {
            Log.d("zalvaza_app_print", "全屏视频-距离游戏启动不足" + interval + "秒");
            return;
        }

        Log.d("zalvaza_app_print", "距离上次播放全屏视频时间：" + (System.currentTimeMillis() - lastFullVideoTime) / 1000);
        // lastFullVideoTime is set only in onAdClose(Boolean), so this gap counts from the last
        // close of that kind, not from the last start.
        if (System.currentTimeMillis() - lastFullVideoTime < interval * 1000) {
            Log.d("zalvaza_app_print", "全屏视频-距离上次播放全屏视频不足" + interval + "秒");
            return;
        }
    }

    Log.d("zalvaza_app_print", "adPos:" + ad_id);
    MetaAdApi.get().showVideoAd(ad_id, new IAdCallback.IVideoIAdCallback() {
        @Override
        public void onAdShow() {
            // 激励视频播放成功
            Log.d("zalvaza_app_print", "onVideoShow");
        }
        @Override
        public void onAdShowFailed(int i, String s) {
            // 激励视频播放失败，s: 失败原因
            Log.d("zalvaza_app_print", "视频播放失败：" + i + "," + s);
            // The -1 result is built and sent before the failure message is checked, so every
            // failure reports the same value whatever the reason.
            JSONObject result = new JSONObject();
            try {
                result.put("result", -1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onReceiveValue(result);
            }
            // These two failure messages are only logged; they do not change the result sent
            // above.
            if ("uninitialized verification".equals(s)) {
                Log.d("zalvaza_app_print", "uninitialized verification");
            } else if ("version not support".equals(s)) {
                Log.d("zalvaza_app_print", "version not support");
            }
        }
        @Override
        public void onAdClick() {
            // 激励视频被点击
        }
        @Override
        public void onAdReward() {
            // 激励视频播放完毕
            Log.d("zalvaza_app_print", "onVideoReward");
            // A null callback means the reward is only logged and no result is delivered.
            if (callback != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("result", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onReceiveValue(result);
            }
        }
        @Override
        public void onAdClose() {
            // 激励视频被关闭
            Log.d("zalvaza_app_print", "onVideoClose");
        }
        @Override
        public void onAdClickSkip() {
            // 激励视频点击跳过
            Log.d("zalvaza_app_print", "onVideoShowSkip");
            if (callback != null) {
                JSONObject result = new JSONObject();
                try {
                    // 0 marks a skip, separating it from the 1 for a completed reward and the -1
                    // for a failure.
                    result.put("result", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onReceiveValue(result);
            }
        }
        @Override
        public void onAdClose(Boolean aBoolean) {
            // 全屏视频点击关闭
            lastFullVideoTime = System.currentTimeMillis();
            Log.d("zalvaza_app_print", "onVideoClose" + lastFullVideoTime);
        }
    });
}


}
