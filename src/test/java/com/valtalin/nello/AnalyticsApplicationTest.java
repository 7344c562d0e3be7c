/*
 * Checks under Robolectric that the application created by the test runner has set up the
 * AppsFlyer SDK. It expects the SDK's UID to be stored in the application's preferences under
 * "Smsaqes" and the SDK log level to be DEBUG. It also expects the conversion listener registered
 * with the SDK to log each callback under the "MainActivity" tag. The listener is taken out of the
 * SDK singleton by reflection and then called directly.
 */
package com.valtalin.nello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsApplicationTest {

    @Test
    public void startSetsUpAppsFlyerAndStoresItsUid() throws Exception {
        AnalyticsApplication application = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(application);
        assertNotNull(uid);
        assertEquals(uid, application.preferences.getString("Smsaqes", null));
        assertEquals(AFLogger.LogLevel.DEBUG.getLevel(), AppsFlyerProperties.getInstance().getLogLevel());

        AppsFlyerConversionListener listener = registeredListener();
        // Clearing the log first keeps messages written during start-up out of the comparison
        // below.
        ShadowLog.clear();
        listener.onConversionDataSuccess(Collections.singletonMap("media_source", "organic"));
        listener.onAppOpenAttribution(Collections.singletonMap("link", "campaign"));
        // Six calls but four expected lines: the two null-map calls must log nothing, and both
        // failure callbacks log with the same onAttributionFailure prefix.
        listener.onConversionDataSuccess(null);
        listener.onAppOpenAttribution(null);
        listener.onAttributionFailure("timeout");
        listener.onConversionDataFail("refused");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            logged.add(item.msg);
        }
        // List equality compares position by position, so the messages must also be logged in call
        // order.
        assertEquals(List.of("conversion_attribute:  media_source = organic",
                "onAppOpen_attribute: link = campaign",
                "error onAttributionFailure :  timeout",
                "error onAttributionFailure :  refused"), logged);
    }

    /** The conversion listener that init handed to the SDK, found by its type. */
    private static AppsFlyerConversionListener registeredListener() throws IllegalAccessException {
        // Takes the first declared field whose type is exactly AppsFlyerConversionListener; a
        // field declared as an implementing class would not match. If no field matches, the test
        // fails with an AssertionError instead of going on with a null listener.
        Object sdk = AppsFlyerLib.getInstance();
        for (Field field : sdk.getClass().getDeclaredFields()) {
            if (field.getType() == AppsFlyerConversionListener.class) {
                field.setAccessible(true);
                return (AppsFlyerConversionListener) field.get(sdk);
            }
        }
        throw new AssertionError("AppsFlyer holds no conversion listener");
    }
}
