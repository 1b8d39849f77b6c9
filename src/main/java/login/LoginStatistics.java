package login;

/**
 * Statistics of a login asked for by the novel pages; made where the login is asked for.
 */
public class LoginStatistics {
}
