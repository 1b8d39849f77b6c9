// Stand-in for the host's account session: the signed-in user's token, none while signed out (auth.LoginState).
package account;

import auth.LoginState;

public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public volatile String token;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return LoginState.loggedIn ? token : null;
    }
}
