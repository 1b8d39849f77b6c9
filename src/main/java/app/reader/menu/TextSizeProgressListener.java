/*
 * Turns moves of the text-size StickyProgressBar into font-size menu clicks. It stores the slider
 * position as the FontSizeConfig level and sends code 19 to the menu's item click listener when
 * the level rose, or 18 otherwise. onScaleDown skips this when the level is unchanged, onScaleMove
 * does not, and onScaleUp does nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

import textsize.FontSizeConfig;

public class TextSizeProgressListener implements StickyProgressBar.OnScaleChangeListener {

    public final TextSizeMenuView sizeMenu;

    public TextSizeProgressListener(TextSizeMenuView menu) {
        this.sizeMenu = menu;
    }

    @Override
    public void onScaleDown(int fromPos, int toPos) {
        FontSizeConfig configManager = FontSizeConfig.getInstance();
        int originalValue = configManager.getLevel();
        if (originalValue == fromPos) return;

        configManager.setLevel(fromPos);

        if (TextSizeMenuView.getItemClickListener(sizeMenu) != null) {
            // For example, moving from level 3 to position 5 gives +2 and code 19, while moving
            // from 5 to 3 gives code 18.
            int cmd = (fromPos - originalValue) > 0 ? 19 : 18;
            TextSizeMenuView.getItemClickListener(sizeMenu).onItemClick(cmd);
        }
    }

    @Override
    public void onScaleMove(int fromPos, int toPos) {
        FontSizeConfig opts = FontSizeConfig.getInstance();
        int prev = opts.getLevel();
        opts.setLevel(fromPos);

        if (TextSizeMenuView.getItemClickListener(sizeMenu) != null) {
            // An unchanged level gives 0 here and so sends 18.
            int cmd = (fromPos - prev) > 0 ? 19 : 18;
            TextSizeMenuView.getItemClickListener(sizeMenu).onItemClick(cmd);
        }
    }

    @Override
    public void onScaleUp(int fromPos, int toPos) {
    }
}
