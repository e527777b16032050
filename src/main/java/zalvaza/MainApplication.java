/*
 * Initialises the MetaSDK singleton once per process start and publishes the application instance
 * statically.
 */
package zalvaza;

import android.app.Application;

import zalvaza.ad.MetaSDK;

public class MainApplication extends Application {
    public static MainApplication appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        MetaSDK.getInstance().InitSDK();
    }
}
