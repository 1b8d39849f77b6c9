/*
 * An abstract listener base that adds no members of its own.
 */
package app.novel.offline;

public abstract class PlayerListenerBase implements common.Listener {

};
