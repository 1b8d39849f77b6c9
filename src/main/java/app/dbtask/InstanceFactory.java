/*
 * Factory whose create method returns a new instance on every call.
 */
package app.dbtask;

public final class InstanceFactory {

    public static InstanceFactory create(int version)
    {
        return new InstanceFactory();
    }
}
