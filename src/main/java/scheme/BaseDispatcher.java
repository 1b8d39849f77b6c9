package scheme;

/**
 * Base of the app's scheme dispatchers.
 */
public abstract class BaseDispatcher extends AbsDispatcher {
}
