package util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.reader.menu.AppState;
import io.TextLine;

/**
 * The "thanks for reading" page after a book's last page: the tail text the book data carries,
 * shown in a view built anew for each display.
 */
public class BookTailHelper {
    private static final BookTailHelper INSTANCE = new BookTailHelper();

    public String tailInfo;
    public TextLine lastLine;
    public View tailView;
    private Context context;

    public static BookTailHelper getInstance() {
        return INSTANCE;
    }

    public void setTailInfo(String tailInfo) {
        this.tailInfo = tailInfo;
    }

    public void prepare() {
        context = AppState.getContext();
    }

    public void buildView() {
        if (context == null) {
            return;
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(tailInfo != null ? tailInfo : "");
        tailView = text;
    }
}
