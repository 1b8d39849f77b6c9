/*
 * Groups three PointF values: the no-argument constructor creates fresh points, while the other
 * keeps the passed references, so later changes to them show through.
 */
package app.model;

import android.graphics.PointF;

public class PointFTriple {
  public final PointF first;
  public final PointF second;
  public final PointF third;

  public PointFTriple() {
    this.first = new PointF();
    this.second = new PointF();
    this.third = new PointF();
  }

  public PointFTriple(PointF first, PointF second, PointF third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
