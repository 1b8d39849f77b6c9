// Stand-in for the host's account (user info) service: whether a user is signed in, as the host's
// sign-in stand-in (auth.LoginState) says.
package user;

import auth.LoginState;

public class IUserInfoServiceImpl {

    public IUserInfoServiceImpl() {
    }

    public boolean isLogin() {
        return LoginState.loggedIn;
    }
}
