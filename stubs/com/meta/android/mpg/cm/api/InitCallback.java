// Stand-in for the 233 ad SDK: the callback of MetaAdApi.init.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
