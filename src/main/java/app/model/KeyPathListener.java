package app.model;

import java.util.List;

import anim.ValueCallback;

/**
 * Implementations receive value callbacks and the key paths resolved for them.
 */
public interface KeyPathListener {
  /**
   * Registers a value callback.
   */
  <T> void addValueCallback(T value, ValueCallback<T> callback);

  /**
   * Resolves a partially matched key path.
   */
  void resolve(KeyPath keyPath, int position, List<KeyPath> matches, KeyPath currentPartialKeyPath);
}
