// Stand-in for the e-book engine's page state (from the reader AAR): the chapter a page view
// shows, the position its page starts at and the text fragments on it.
package io;

import java.util.ArrayList;

public class ReaderPageState {
    public int chapterIndex;
    public String offset = "";
    public ReadPosition position;
    public ArrayList<PageFragment> fragments = new ArrayList<>();
}
