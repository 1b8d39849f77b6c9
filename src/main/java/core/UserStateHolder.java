package core;

/**
 * Holds the one UserState of the app.
 */
public class UserStateHolder {
    public static UserState state = new UserState();
}
