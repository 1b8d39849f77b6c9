package app.view;

/** Something that holds on to a view and listens to it. */
public interface ViewListener {
}
