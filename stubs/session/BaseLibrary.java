// Stand-in for the e-book engine's library base (session.BaseLibrary, the reader AAR's ZLibrary
// superclass): the one library instance, registered when it is built.
package session;

public abstract class BaseLibrary {
    public static BaseLibrary mInstance;

    protected BaseLibrary() {
        mInstance = this;
    }
}
