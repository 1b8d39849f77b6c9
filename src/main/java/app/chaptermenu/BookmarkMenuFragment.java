/*
 * Builds and themes the bookmark tab of the chapter menu. onCreateView inflates the shared
 * chapter-menu layout into a horizontal wrapper, sets up the empty-state view with day colours and
 * icon, attaches the bookmark adapter and installs the row click listener. Later, onThemeChanged
 * reads the active controller's theme name and calls applyTheme. applyTheme switches backgrounds,
 * selector, adapter colours and the empty icon between the "defaultDark" look and the day look.
 * onThemeChanged does nothing theme-related when there is no active controller.
 */
package app.chaptermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.bookmark.BookMarkAdapter;

import fragment.BaseFragment;

import app.reader.controller.ReaderController;

import session.SessionState;

import app.tabview.TabItem;

import app.ui.util.CommonUtils;

public class BookmarkMenuFragment extends BaseFragment implements ChangeChapterMenuView.ThemedTab {
    public ListView listView;
    public BookMarkAdapter adapter;
    public ChangeChapterMenuView menuView;
    /**
     * Set by initAccentColor from the accent colour resource, which is also handed to the adapter.
     */
    public int accentColor;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
    /**
     * Tab header whose title colour onThemeChanged resets; when it or its text view is null, that
     * step is skipped.
     */
    public TabItem headerItem;
    /**
     * Set in onCreateView together with the empty views. applyTheme paints all of them once an
     * adapter exists.
     */
    public View rootView;

    /**
     * Flips the menu view's mode only when it disagrees with the theme: a "defaultDark" theme with
     * a Day menu, or any other theme with a Night menu. Colours are then reapplied by theme name,
     * and the header title gets the GC1 colour.
     */
    public void onThemeChanged(final Context context) {
        final ReaderController controller = (ReaderController) SessionState.current;
        if (controller != null && controller.getThemeName() != null && menuView != null) {
            if ((controller.getThemeName().equals("defaultDark")
                            && menuView.getAlphaMode() == BMenuView.a_2.Day)
                    || (!controller.getThemeName().equals("defaultDark")
                            && menuView.getAlphaMode() == BMenuView.a_2.Night)) {
                menuView.l();
            }
        }
        if (controller != null && controller.getThemeName() != null) {
            applyTheme(controller.getThemeName());
        }
        if (headerItem != null) {
            final TextView title = headerItem.textView;
            if (title != null) {
                requireContext();
                title.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
            }
        }
    }

    /**
     * Does nothing until onCreateView has created the adapter. Only "defaultDark" gets the fixed
     * dark hex colours and night selector. Every other name gets the day selector and resource
     * colours, and only this branch calls adapter.c. Both branches end by notifying the adapter
     * and invalidating the list so rows redraw.
     */
    public final void applyTheme(final String theme) {
        if (adapter == null) {
            return;
        }
        if (theme.equals("defaultDark")) {
            rootView.setBackgroundColor(Color.parseColor("#191919"));
            adapter.b(R.drawable.bdreader_list_item_night_selector);
            adapter.a(Color.parseColor("#666666"));
            adapter.d(Color.parseColor("#494949"));
            emptyLayout.setBackgroundColor(Color.parseColor("#191919"));
            requireContext();
            emptyText.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
            final Drawable icon =
                    requireActivity().getResources().getDrawable(R.drawable.bdreader_bookmark_empty_night);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            adapter.b(R.drawable.bdreader_list_item_day_selector);
            adapter.a(requireActivity().getResources().getColor(R.color.FFFF824A));
            adapter.d(requireActivity().getResources().getColor(R.color.FF1F1F1F));
            adapter.c(requireActivity().getResources().getColor(R.color.FF858585));
            emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            requireContext();
            emptyText.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
            final Drawable icon = requireActivity().getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        // The adapter is created once and reused when the view is recreated.
        if (adapter == null) {
            adapter = new BookMarkAdapter(context);
        }
        // Runs after the adapter exists, so the accent colour reaches it.
        initAccentColor(context);
        final LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot true, inflate returns the wrapper itself. So view and rootView are the
        // wrapper, and the lookups below search the layout inside it.
        final View view = inflater.inflate(R.layout.bdreader_chapter_menu, wrapper, true);
        // night 為 #191919，day 為 #FFFFFF
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        rootView = view;
        requireActivity().getResources();

        emptyLayout = (RelativeLayout) view.findViewById(R.id.chapter_empty);
        // 底色（night 為 #191919）由 applyTheme 切換
        emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        emptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        requireContext();
        emptyText.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
        final TextView emptyRemindText =
                (TextView) view.findViewById(R.id.chapter_empty_text_remind);
        String bookmarkEmptyText = requireActivity().getResources().getString(R.string.bdreader_empty_bookmark_text);
        emptyText.setText(bookmarkEmptyText);

        final Drawable icon = requireActivity().getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        // The list container is stretched to fill its parent in both directions.
        final LinearLayout container_list = (LinearLayout) view.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container_list.setLayoutParams(containerParams);

        listView = (ListView) view.findViewById(R.id.chapterList);
        // With an empty view set, the list shows emptyLayout instead of itself while the adapter
        // has no rows.
        listView.setEmptyView(emptyLayout);
        // Starts with the day selector; applyTheme switches to the night selector for
        // "defaultDark".
        adapter.b(R.drawable.bdreader_list_item_day_selector);
        listView.setAdapter(adapter);
        listView.postInvalidate();
        // Row taps go to BookmarkItemClickListener, which maps rows to bookmarks in reverse order.
        listView.setOnItemClickListener(new BookmarkItemClickListener(this));
        return wrapper;
    }

    /**
     * Reads the accent colour resource into accentColor and passes it to the adapter when one
     * exists. onCreateView calls it right after creating the adapter.
     */
    public final void initAccentColor(final Context context) {
        accentColor = getResources().getColor(R.color.FFFF824A);
        final int dayTextColor = getResources().getColor(R.color.ffffff);
        final int dayHintColor = getResources().getColor(R.color.ff999999);
        final int nightHintColor = getResources().getColor(R.color.ff666666);

        if (adapter != null) {
            adapter.a(accentColor);
        }
    }

}
