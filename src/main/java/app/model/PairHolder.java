/*
 * Mutable pair of same-typed values with value equality: equals compares both fields null-safely
 * against any PairHolder.
 */
package app.model;

import android.util.Pair;

public class PairHolder<T>
{
  public T first;
  public T second;

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof PairHolder))
    {
      return false;
    }
    final PairHolder<?> p = (PairHolder<?>) o;
    return objectsEqual(p.first, this.first) &&
        objectsEqual(p.second, this.second);
  }

  private boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  @Override
  public int hashCode()
  {
    // Nulls count as 0. Because the hashes are XORed, a swapped pair hashes the same, and two
    // equal values hash to 0.
    return ((this.first==null ? 0 : this.first.hashCode()))
               ^ (this.second == null ? 0 : this.second.hashCode());
  }

  @Override
  public String toString()
  {
    final StringBuilder sb = new StringBuilder();
    sb.append("Pair{");
    // Prints, for example, "Pair{a b}", with a null field shown as null.
    sb.append(this.first).append(" ");
    sb.append(this.second);
    sb.append("}");
    return sb.toString();
  }
}
