/*
 * Sets up app-wide state when the process starts. It opens the "Ntxutlfuz" preferences and builds
 * an AppsFlyer conversion listener that only writes the attribution and conversion data it
 * receives to the log. It then initializes the SDK, saves the SDK's device UID under "Smsaqes" and
 * starts tracking. The SDK calls the listener later on its own, and init runs before both the UID
 * read and start.
 */
package com.valtalin.nello;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Iterator;
import java.util.Map;

public final class AnalyticsApplication extends Application {

    public final String devKey;
    /**
     * Tag for every log line the conversion listener writes.
     */
    public final String logTag;

    /**
     * Null until onCreate assigns it.
     */
    public SharedPreferences preferences;

    public AnalyticsApplication() {
        this.devKey = "YOUR_APPSFLYER_DEV_KEY";
        this.logTag = "MainActivity";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Same file name that QuizActivity opens, so keys written here and there share one store.
        this.preferences = getSharedPreferences("Ntxutlfuz", MODE_PRIVATE);

        /* The callback listener logs the attribution and conversion data */
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // Logs nothing when the SDK passes null; otherwise it writes one debug line per
                // key.
                if (attributionData != null) {
                    Iterator<Map.Entry<String, String>> iterator = attributionData.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry<String, String> element = iterator.next();
                        Log.d(logTag, "onAppOpen_attribute: " + element.getKey() + " = " + element.getValue());
                    }
                }

            }

            @Override
            public void onAttributionFailure(String attributionFailureErrorMessage) {
                Log.e(logTag, "error onAttributionFailure :  " + attributionFailureErrorMessage);
            }

            @Override
            public void onConversionDataFail(String error) {
                Log.e(logTag, "error onAttributionFailure :  " + error);
            }

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Values are Objects, so the concatenation prints each one through its toString().
                if (conversionData != null) {
                    Iterator<Map.Entry<String, Object>> iterator = conversionData.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry<String, Object> element = iterator.next();
                        Log.i(logTag, "conversion_attribute:  " + element.getKey() + " = " + element.getValue());
                    }
                }

            }


        };

        /* Init the SDK */
        AppsFlyerLib.getInstance().init(this.devKey, conversionListener, this);

        // Read after init so the SDK instance is already configured.
        String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext());
        preferences.edit().putString("Smsaqes", appsFlyerUID).apply();

        // Tracking starts only after init and after the UID has been saved.
        AppsFlyerLib.getInstance().start(this);
        // Turns on verbose SDK logging from this point on.
        AppsFlyerLib.getInstance().setDebugLog(true);

    }

}
