package novel.bookshelf.tasks;

/**
 * Posted on the event bus when the user logs in; says what asked for the login.
 */
public class LoginEvent {
    public String action;
    public String type;
    public String source;

    public LoginEvent(String action, String type, String source) {
        this.action = action;
        this.type = type;
        this.source = source;
    }
}
