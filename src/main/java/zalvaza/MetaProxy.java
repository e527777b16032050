/*
 * Holds one static flag, which MetaSDKTest expects to be true once the app has started.
 */
package zalvaza;

public class MetaProxy {
    public static boolean isSDKInited = false;
}
