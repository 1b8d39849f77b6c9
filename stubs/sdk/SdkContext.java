// Stand-in for the ad SDK's context holder (sdk.SdkContext of the SJM ad SDK, served only inside its
// AAR): the application context the SDK's download helpers work with.
package sdk;

import android.content.Context;

import runtime.AppContext;

public class SdkContext {
    public static Context context = AppContext.getAppContext();
}
