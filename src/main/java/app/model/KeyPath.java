/*
 * Matches a path of keys, level by level, against named nodes: each key is a literal name, "*" for
 * any one name or "**" for any run of names. addKey and withDelegate return altered copies and
 * leave the receiver as it was.
 */
package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
  public final List<String> keys;
  public KeyPathListener delegate;

  /**
   * A literal or "*" key matches only as the last key, or just before a trailing "**". For
   * example, with keys [a,b], matches("a",0) is false and matches("b",1) is true.
   */
  public boolean matches(String name, int depth) {
    if (depth >= keys.size()) {
      return false;
    }

    boolean lastSegment = depth == keys.size() - 1;
    String key = keys.get(depth);
    boolean isGlobstar = key.equals("**");
    if (!isGlobstar) {
      boolean matches = key.equals(name) || key.equals("*");
      if (lastSegment || (depth == keys.size() - 2 && keys.get(keys.size() - 1).equals("**"))) {
        return matches;
      } else {
        return false;
      }
    }

    // A globstar matches when the next key names this node and that key ends the path, or comes
    // just before a trailing "**"; a trailing globstar matches anything.
    boolean nextSegmentMatches = !lastSegment && keys.get(depth + 1).equals(name);
    if (nextSegmentMatches) {
      return depth == keys.size() - 2 || (depth == keys.size() - 3 && keys.get(keys.size() - 1).equals("**"));
    }
    if (lastSegment) {
      return true;
    }

    int nextSegmentIndex = depth + 1;
    if (nextSegmentIndex < keys.size() - 1) {
      return false;
    }

    return keys.get(nextSegmentIndex).equals(name);
  }

  /**
   * Returns 0 for "__container", 1 for any non-globstar key and 2 when a globstar is followed by
   * this segment; depth must be below keys.size().
   */
  public int matchWeight(String segment, int depth) {
    if (segment.equals("__container")) {
      return 0;
    }

    if (!keys.get(depth).equals("**")) {
      return 1;
    }

    // A trailing globstar matches everything.
    if (depth == keys.size() - 1) {
      return 0;
    }

    if (keys.get(depth + 1).equals(segment)) {
      return 2;
    }

    return 0;
  }

  public boolean isPartialMatch(String segment, int depth) {
    if (segment.equals("__container")) {
      return true;
    }
    if (depth >= keys.size()) {
      return false;
    }

    return keys.get(depth).equals(segment) || keys.get(depth).equals("**") || keys.get(depth).equals("*");
  }

  /**
   * Copies keys into a new ArrayList, so addKey can grow the copy even when the source came from
   * the fixed-size varargs list; the delegate is shared.
   */
  public KeyPath(KeyPath other) {
    keys = new ArrayList<>(other.keys);
    delegate = other.delegate;
  }

  public KeyPath(String... keys) {
    this.keys = Arrays.asList(keys);
  }

  public KeyPath addKey(String key) {
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.keys.add(key);
    return newKeyPath;
  }

  public KeyPath withDelegate(KeyPathListener delegate) {
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.delegate = delegate;
    return newKeyPath;
  }

  /**
   * "__container" always gives true. With keys [a,b], depth 0 gives true and depth 1 gives false,
   * while a "**" at the last depth gives true.
   */
  public boolean isTerminal(String segment, int depth) {
    if (segment.equals("__container")) {
      return true;
    }
    if (depth >= keys.size() - 1 && !keys.get(depth).equals("**")) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public String toString() {
    return "KeyPath{" + "keys=" + keys + ",resolved=" + (delegate != null) + '}';
  }
}
