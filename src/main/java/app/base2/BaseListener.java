/*
 * Abstract type that joins ReaderStateBase with the Listener interface and adds no members of its
 * own.
 */
package app.base2;

import app.novel.offline.ReaderStateBase;

import common.Listener;

public abstract class BaseListener extends ReaderStateBase implements Listener {
}
