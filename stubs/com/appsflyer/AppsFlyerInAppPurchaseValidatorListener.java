// Stand-in for the AppsFlyer attribution SDK, which can't be had here (see README).
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {

    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
