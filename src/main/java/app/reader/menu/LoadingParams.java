package app.reader.menu;

/**
 * What a loading overlay show is asked with; the lite reader's shows pass none.
 */
public class LoadingParams {
}
