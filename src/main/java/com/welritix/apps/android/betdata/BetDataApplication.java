/*
 * Sets up AppsFlyer attribution and in-app purchase validation tracking by overriding initTracking
 * from BaseApplication. Both listeners only log what the library reports. Conversion and app-open
 * attribution maps are written one key and value per line, and each failure message goes through
 * TutorialHelper.logWithPrefix. The library singleton is initialised with the conversion listener,
 * then tracking is started, then the purchase validator listener is registered, and finally debug
 * logging is set.
 */
package com.welritix.apps.android.betdata;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;

import app.common.text.helper.TutorialHelper;
import app.sports.core.android.base.BaseApplication;
import app.sports.core.android.base.util.Logger;

import java.util.Map;

public class BetDataApplication extends BaseApplication {

    @Override
    public void initTracking() {
        // AppsFlyer

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                Logger.log(TAG, "onInstallConversionDataLoaded");
                // Each key's value is looked up again in the map; an empty map logs only the
                // header line above.
                for (String attrName : conversionData.keySet()) {
                    Logger.log(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                TutorialHelper.logWithPrefix("error getting conversion data: ", errorMessage, TAG);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Logger.log(TAG, "onAppOpenAttribution");
                for (String attrName : conversionData.keySet()) {
                    Logger.log(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                TutorialHelper.logWithPrefix("error onAttributionFailure : ", errorMessage, TAG);
            }
        };
        // The conversion listener is handed over here at init, before startTracking runs, and the
        // application context is passed.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
        AppsFlyerLib.getInstance().registerValidatorListener
                (this, new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                Logger.log(TAG, "Purchase validated successfully");
            }

            @Override
            public void onValidateInAppFailure(String error) {
                TutorialHelper.logWithPrefix("onValidateInAppFailure called: ", error, TAG);
            }
        });
        // Debug logging is switched off last, after tracking has already started.
        AppsFlyerLib.getInstance().setDebugLog(false);
    }
}
