// Stand-in for the host account SDK's login type (novel.login.LoginType).
package novel.login;

public enum LoginType {
    LOGIN("login");

    public final String code;

    LoginType(String code) {
        this.code = code;
    }
}
