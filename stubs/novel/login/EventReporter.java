// Stand-in for the host account SDK's event reporter (novel.login.EventReporter): keeps the event.
package novel.login;

public class EventReporter {
    public final String loginCode;
    public final String clientValue;
    public final String event;

    public EventReporter(String loginCode, String clientValue, String event) {
        this.loginCode = loginCode;
        this.clientValue = clientValue;
        this.event = event;
    }
}
