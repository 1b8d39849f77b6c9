package app.model;

/**
 * Fields are set once and never checked, so any of them may be null.
 */
public class StringTriple {
  public final String first;
  public final String second;
  public final String third;

  // The float argument is accepted but not stored.
  public StringTriple(String first, String second, String third, float f) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
