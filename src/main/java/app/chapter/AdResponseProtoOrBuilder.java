/*
 * Adds no members; it only joins AdResponseProto to rx.n_2.
 */
package app.chapter;

public interface AdResponseProtoOrBuilder extends rx.n_2 {
}
