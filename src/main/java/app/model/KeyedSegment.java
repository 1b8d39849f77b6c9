/*
 * Holds a character's segments with its weight, alias and label. hashCode combines the character,
 * label and alias through hashOf, so label and alias must be non-null.
 */
package app.model;

import java.util.List;

import shape.Segment;

public class KeyedSegment {
  public final List<Segment> segments;
  public final char character;
  public final double weight;
  public final String alias;
  public final String label;

  // The third argument is accepted but not stored.
  public KeyedSegment(List<Segment> segments, char character, double extra, double weight, String alias, String label) {
    this.segments = segments;
    this.character = character;
    this.weight = weight;
    this.alias = alias;
    this.label = label;
  }

  public static int hashOf(char c, String label, String alias) {
    // Computes (label.hashCode() + c*31)*31 + alias.hashCode(); for example, 'A' contributes
    // 65*31*31 = 62465.
    int result = (label.hashCode() + c * 31) * 31;
    return alias.hashCode() + result;
  }

  @Override
  public int hashCode() {
    return hashOf(character, label, alias);
  }
}
