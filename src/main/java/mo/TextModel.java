package mo;

/**
 * The paragraphs a page is laid out from; the engine's parsed chapter model is one.
 */
public interface TextModel {
}
