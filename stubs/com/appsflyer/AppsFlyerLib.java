// Stand-in for the AppsFlyer attribution SDK, which can't be had here (see README): it sends
// nothing and keeps what it was given, so that a test can see that tracking started.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public AppsFlyerInAppPurchaseValidatorListener validatorListener;
    public final List<Application> trackedApplications = new ArrayList<>();
    public boolean debugLog;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    /**
     * Unlike the AppsFlyer SDK, which begins reporting launches and sessions for the application,
     * this only appends it to the list, once per call.
     */
    public void startTracking(Application application) {
        trackedApplications.add(application);
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        this.validatorListener = listener;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }
}
