// Stand-in for the e-book engine's read-aloud book repository
// (org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl). Its callers
// (the voice book load and sync listeners) only take it as the owner of the task they report on,
// so it has no members of its own.
package org.geometerplus.fbreader.fbreader.tts.repository.impl;

public class VoiceBookRepositoryImpl {
}
