// Stand-in for the host account SDK's client type (novel.login.ClientType).
package novel.login;

public enum ClientType {
    NATIVE("native");

    public final String value;

    ClientType(String value) {
        this.value = value;
    }
}
