// Stand-in for the host's account (sign-in) service. It answers signed out unless a caller sets loggedIn.
package auth;

import android.content.Context;

public final class LoginState {

    public static volatile boolean loggedIn;

    public static boolean isLoggedIn(Context context) {
        return loggedIn;
    }
}
