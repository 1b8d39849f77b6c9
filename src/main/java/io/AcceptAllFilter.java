/*
 * Element filter that accepts every position index; PositionIndex uses it as its default.
 */
package io;

public final class AcceptAllFilter implements ElementFilter {
    @Override // io.ElementFilter
    public boolean accept(PositionIndex position) {
        return true;
    }
}
