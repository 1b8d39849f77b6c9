// Stand-in for the host's account (sign-in) service. It answers signed out unless a caller sets loggedIn (and uid).
package auth;

import android.content.Context;

public final class LoginState {

    public static volatile boolean loggedIn;
    /** The signed-in account's uid, read only while loggedIn. */
    public static volatile String uid;

    public static boolean isLoggedIn(Context context) {
        return loggedIn;
    }
}
