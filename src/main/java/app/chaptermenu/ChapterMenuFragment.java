/*
 * Builds and maintains the chapter-list tab of the chapter menu. onCreateView inflates the shared
 * layout with an inflater themed by the menu view's mode. It wires the empty view, the error panel
 * with its retry button and the list, fills the adapter from the active controller and scrolls
 * near the current chapter. refresh later works out error or list visibility from the book model
 * and scrolls again, taking the sort direction into account. onThemeChanged recolours the views
 * and, when the mode flips, swaps in a list view inflated under the new theme. SortClickListener
 * and SelectPositionTask share the ascending flag and the list through the static accessors.
 */
package app.chaptermenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.example.novelaarmerge.R;

import fragment.BaseFragment;

import io.ReaderModel;

import app.reader.menu.AppState;

import model.BookModel;
import model.ChapterList;
import model.ReadType;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import co.TurnDirection;

import app.reader.controller.ReaderController;

import session.ReaderSessions;

import session.SessionState;

import app.tabview.TabItem;

import app.ui.util.CommonUtils;

public class ChapterMenuFragment extends BaseFragment implements ChangeChapterMenuView.ThemedTab {
    public ChapterListAdapter adapter;
    public ListView listView;
    public View errorView;
    public TextView reloadButton;
    public TextView errorTitle;
    /**
     * Handler the reload button delegates to through ReloadClickListener, read at tap time; while
     * it is null, a tap does nothing.
     */
    public View.OnClickListener reloadListener;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
    public ImageView errorIcon;
    /**
     * Its alpha mode picks the themed inflater and decides whether onThemeChanged flips the mode.
     * It may be null.
     */
    public ChangeChapterMenuView menuView;
    /**
     * Header showing the sort icon, refreshed on every theme change.
     */
    public TabItem sortItem;
    /**
     * True by default. SortClickListener toggles it, and refresh uses it to compute the scroll
     * target.
     */
    public boolean ascending = true;

    /**
     * Rebuilds visibility, adapter data and scroll position from the active controller. Error
     * state needs an open book whose book model is not ready or has failed. With no controller, no
     * open book or no model, the list is shown.
     */
    public void refresh() {
        final ReaderController controller = (ReaderController) SessionState.current;
        boolean isErrorState = false;
        if (controller != null && controller.isBookOpened()) {
            final ReaderModel model = controller.getReaderModel();
            if (model != null) {
                final BookModel bookModel = model.bookModel;
                if (bookModel != null) {
                    isErrorState = !bookModel.isReady() || bookModel.failed;
                }
            }
        }
        // The list's parent is set to fill in both directions on every refresh.
        if (listView != null && listView.getParent() != null) {
            final View parentView = (ViewGroup) listView.getParent();
            final LinearLayout.LayoutParams listLayoutParams =
                    new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            parentView.setLayoutParams(listLayoutParams);
        }
        // Visibility changes only when both the error view and the list exist.
        if (isErrorState && errorView != null && listView != null) {
            errorView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if (errorView != null && listView != null) {
            errorView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // With no controller, total and current stay 0, so the scroll target ends up 0.
        int total = 0;
        int current = 0;
        if (controller != null) {
            final ChapterList chapterList =
                    controller.currentBook != null ? controller.getChapterList() : null;
            adapter.g(chapterList);
            if (chapterList != null) {
                total = chapterList.items.size();
            }
            current = controller.getCurrentChapterIndex();
        }
        // Keep a few rows above the current chapter visible
        int scrollIndex = 3;
        final ZLibrary lib = ZLibrary.Instance();
        // In landscape orientation the offset drops from 3 to 2.
        if ("landscape".equals(lib != null ? lib.getOrientationOption().d() : null)) {
            scrollIndex = 2;
        }
        int target;
        // Ascending: current 10 with offset 3 gives row 7. Descending mirrors the index: with 50
        // chapters, current 10 gives 50 - 10 - 1 - 3 = 36.
        if (ascending) {
            target = current - scrollIndex;
        } else {
            target = total - current - 1 - scrollIndex;
        }
        // Clamped so chapters near the top select row 0.
        if (target < 0) {
            target = 0;
        }
        if (listView != null && adapter != null) {
            // Selection is set now and again by SelectPositionTask posted to the list. The posted
            // task runs after the current message, following the data change.
            listView.setSelection(target);
            adapter.n(current);
            adapter.notifyDataSetChanged();
            listView.post(new SelectPositionTask(this, target));
        }
    }

    /**
     * onCreateView calls this before it creates the adapter. The two colours are therefore applied
     * only when an adapter exists from an earlier view.
     */
    public final void applyAdapterColors(final Context context) {
        final Resources res = requireActivity().getResources();
        final int textColor = res.getColor(R.color.FF1F1F1F);
        final int grayColor = res.getColor(R.color.ff666666);
        final int accentColor = res.getColor(R.color.FFFF824A);
        final int accentPressed = res.getColor(R.color.ff76310f);
        final String orderTip = res.getString(R.string.bdreader_pager_tab_order_tip);
        final int numberColor = res.getColor(R.color.ff999999);
        if (adapter != null) {
            requireContext();
            adapter.o(CommonUtils.getColorByResId(R.color.GC1));
            requireContext();
            adapter.p(CommonUtils.getColorByResId(R.color.NC1));
        }
    }

    /**
     * Swaps the current list for one inflated from the chapter-menu layout with an inflater themed
     * for the given mode. The new list keeps the old one's index in the parent and its adapter. It
     * returns unchanged if there is no list, no ViewGroup parent, the list is not found in that
     * parent, or no themed inflater is available.
     */
    public final void replaceListView(final BMenuView.a_2 type, final Context context) {
        if (listView == null) {
            return;
        }
        final ViewParent parent = listView.getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parentGroup = (ViewGroup) parent;
        final int index = parentGroup.indexOfChild(listView);
        if (index < 0) {
            return;
        }
        final LayoutInflater inflater = ReaderSessions.getThemedInflater(context, type);
        if (inflater == null) {
            return;
        }
        parentGroup.removeView(listView);
        final ListAdapter currentAdapter = listView.getAdapter();
        // Clearing the adapter unregisters the old list from it, so the adapter ends up bound only
        // to the new list.
        listView.setAdapter(null);
        final LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        final View newRoot = inflater.inflate(R.layout.bdreader_chapter_menu, wrapper, true);
        final ListView newList = (ListView) newRoot.findViewById(R.id.chapterList);
        // The new list must leave its inflated parent first, because addView rejects a child that
        // already has a parent.
        final ViewParent newParent = newList.getParent();
        if (newParent != null && newParent instanceof ViewGroup) {
            ((ViewGroup) newParent).removeView(newList);
        }
        // Inserted at the old index to keep sibling order; configureList then restores divider,
        // selector and empty view.
        parentGroup.addView(newList, index);
        configureList(newList);
        newList.setAdapter(currentAdapter);
        newList.postInvalidate();
        // Later refresh, applyTheme and SelectPositionTask calls act on the new list.
        listView = newList;
    }

    /**
     * Shows the icon matching ascending to the right of the header text and sets its NC1 colour. A
     * null item or text view leaves the header as it is.
     */
    public final void updateSortHeader(final TabItem item) {
        if (item == null) {
            return;
        }
        final android.widget.TextView headerView = item.textView;
        if (headerView == null) {
            return;
        }
        final String iconName = ascending ? "novel_chapter_sort_icon" : "novel_chapter_sort_inverse_icon";
        final Drawable icon = AppState.getDrawable(iconName);
        headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        requireContext();
        headerView.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
    }

    /**
     * Flips the menu view's mode only when it disagrees with the theme name: "defaultDark" with
     * Day, or any other name with Night. Only then are colours reapplied and the list replaced,
     * both using the mode read after the flip. The sort header is refreshed in every case.
     */
    public void onThemeChanged(final Context context) {
        boolean modeChanged = false;
        final ReaderController controller = (ReaderController) SessionState.current;
        if (controller != null && controller.getThemeName() != null && menuView != null) {
            if ((controller.getThemeName().equals("defaultDark")
                            && menuView.getAlphaMode() == BMenuView.a_2.Day)
                    || (!controller.getThemeName().equals("defaultDark")
                            && menuView.getAlphaMode() == BMenuView.a_2.Night)) {
                modeChanged = true;
                menuView.l();
            } else {
                modeChanged = false;
            }
        } else {
            modeChanged = false;
        }
        if (modeChanged && menuView != null) {
            applyTheme(menuView.getAlphaMode(), context);
            replaceListView(menuView.getAlphaMode(), context);
        }
        updateSortHeader(sortItem);
    }

    public final void applyTheme(final BMenuView.a_2 type, final Context context) {
        // Skipped while the fragment is not attached, because requireContext and requireActivity
        // below would throw.
        if (!isAdded()) {
            return;
        }
        requireContext();
        adapter.q(CommonUtils.getColorByResId(R.color.NC1));
        requireContext();
        adapter.s(CommonUtils.getColorByResId(R.color.GC5));
        requireContext();
        adapter.r(CommonUtils.getColorByResId(R.color.GC5));
        requireContext();
        adapter.o(CommonUtils.getColorByResId(R.color.GC1));
        requireContext();
        adapter.p(CommonUtils.getColorByResId(R.color.NC1));
        final Resources res = requireActivity().getResources();
        // Day uses the day selector, day empty and no-network icons and white backgrounds. Every
        // other mode uses the night icons and selector and dark backgrounds.
        if (type == BMenuView.a_2.Day) {
            adapter.m(R.drawable.bdreader_list_item_day_selector);
            reloadButton.setTextColor(res.getColor(R.color.ff666666));
            emptyText.setTextColor(res.getColor(R.color.ff666666));
            final Drawable icon =
                    requireActivity().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
            // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized to
            // 69dp square first.
            icon.setBounds(0, 0,
                    requireActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    requireActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, icon, null, null);
            errorView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            emptyLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            errorIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
            errorTitle.setTextColor(res.getColor(R.color.ff666666));
            reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        } else {
            adapter.m(R.drawable.bdreader_list_item_night_selector);
            reloadButton.setTextColor(res.getColor(R.color.ff666666));
            emptyText.setTextColor(res.getColor(R.color.ff666666));
            final Drawable emptyIcon =
                    requireActivity().getResources().getDrawable(R.drawable.bdreader_chapter_empty_night);
            emptyIcon.setBounds(0, 0,
                    requireActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                    requireActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, emptyIcon, null, null);
            errorView.setBackgroundColor(Color.parseColor("#FF191919"));
            emptyLayout.setBackgroundColor(Color.parseColor("#FF191919"));
            errorIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_night);
            errorTitle.setTextColor(res.getColor(R.color.ff666666));
            reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        }
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final android.app.Activity activity = getActivity();
        final ChangeChapterMenuView menuViewInner = menuView;
        // The inflater is swapped for one themed by the menu view's mode, or Day when no menu view
        // is set. The passed inflater is kept if none is returned.
        final LayoutInflater themedInflater = ReaderSessions.getThemedInflater(activity,
                menuViewInner != null ? menuViewInner.getAlphaMode() : BMenuView.a_2.Day);
        if (themedInflater != null) {
            inflater = themedInflater;
        }
        final Context context = inflater.getContext();
        applyAdapterColors(context);
        final LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        // inflate attaches the layout to the wrapper and returns the wrapper, so the lookups below
        // search the layout inside it.
        final View view = inflater.inflate(R.layout.bdreader_chapter_menu, wrapper, true);
        final Resources res = requireActivity().getResources();
        final ReaderController controller = (ReaderController) SessionState.current;
        // Stays 0 unless a book is open, so the list then starts at the top.
        int initialIndex = 0;
        if (controller != null) {
            final ChapterList list = controller.getChapterList();
            int chapterCount = 0;
            if (list != null) {
                chapterCount = list.items.size();
            }
            boolean isLocal = false;
            if (controller.currentBook != null) {
                final ReadType mode = controller.currentBook.getReadType();
                isLocal = mode == ReadType.LOCAL_TXT;
            }
        }
        emptyLayout = (RelativeLayout) view.findViewById(R.id.chapter_empty);
        emptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        final Drawable icon =
                requireActivity().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
        // Bounds are required because setCompoundDrawables uses them as given.
        icon.setBounds(0, 0,
                requireActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp),
                requireActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyText.setCompoundDrawables(null, icon, null, null);
        final LinearLayout container_list =
                (LinearLayout) view.findViewById(R.id.chapter_list_container);
        final LinearLayout.LayoutParams containerParams =
                new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        container_list.setLayoutParams(containerParams);
        errorView = view.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        // Being clickable, the error panel consumes taps instead of passing them to views behind
        // it.
        errorView.setClickable(true);
        reloadButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setText(AppState.translate("actionRetry"));
        reloadButton.setTextColor(res.getColor(R.color.ff666666));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        // The button goes through ReloadClickListener, which reads reloadListener on each tap.
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        errorIcon = (ImageView) errorView.findViewById(R.id.empty_icon);
        errorIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
        errorTitle = (TextView) errorView.findViewById(R.id.detail_title);
        errorTitle.setText(AppState.translate("dataError"));
        errorTitle.setTextColor(res.getColor(R.color.ff666666));
        listView = (ListView) view.findViewById(R.id.chapterList);
        // Runs after emptyLayout is looked up, so configureList attaches it as the empty view.
        configureList(listView);
        // The adapter survives view recreation; it is given the current ascending flag and the day
        // colours again each time.
        if (adapter == null) {
            adapter = new ChapterListAdapter(context);
        }
        adapter.h(ascending);
        adapter.m(R.drawable.bdreader_list_item_day_selector);
        requireContext();
        adapter.q(CommonUtils.getColorByResId(R.color.NC1));
        requireContext();
        adapter.s(CommonUtils.getColorByResId(R.color.GC5));
        requireContext();
        adapter.r(CommonUtils.getColorByResId(R.color.GC5));
        listView.setAdapter(adapter);
        if (controller != null) {
            // Local TXT books give the adapter null; others give it the controller's chapter list.
            if (controller.currentBook != null
                    && controller.currentBook.getReadType() == ReadType.LOCAL_TXT) {
                adapter.g(null);
            } else {
                adapter.g(controller.getChapterList());
            }
            if (controller.isBookOpened()) {
                initialIndex = controller.getCurrentChapterIndex();
            }
        }
        int scrollIndex = 3;
        final ZLibrary lib = ZLibrary.Instance();
        if ("landscape".equals(lib != null ? lib.getOrientationOption().d() : null)) {
            scrollIndex = 2;
        }
        // Example: chapter 10 with offset 3 selects row 7. Chapters 0 to 3 select their own row,
        // since the offset is subtracted only when the index exceeds it. Unlike refresh, this
        // ignores the sort direction.
        int scrollTarget = initialIndex;
        if (initialIndex > scrollIndex) {
            scrollTarget = initialIndex - scrollIndex;
        }
        listView.setSelection(scrollTarget);
        listView.postInvalidate();
        return wrapper;
    }

    /**
     * Returns the retry handler; ReloadClickListener calls this on each tap.
     */
    public static View.OnClickListener getReloadListener(final ChapterMenuFragment fragment) {
        return fragment.reloadListener;
    }

    public static void refreshSortHeader(final ChapterMenuFragment fragment, final TabItem item) {
        fragment.updateSortHeader(item);
    }

    /**
     * Stores the flag and returns the same value.
     */
    public static boolean setAscending(final ChapterMenuFragment fragment, final boolean ascending) {
        fragment.ascending = ascending;
        return ascending;
    }

    /**
     * Read at run time, so SelectPositionTask acts on whichever list is current, including one
     * swapped in by replaceListView.
     */
    public static ListView getListView(final ChapterMenuFragment fragment) {
        return fragment.listView;
    }

    public static ChapterListAdapter getAdapter(final ChapterMenuFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isAscending(final ChapterMenuFragment fragment) {
        return fragment.ascending;
    }

    /**
     * Removes dividers and sets the day selector on the given list. emptyLayout is attached as the
     * empty view only once it has been looked up.
     */
    public final void configureList(final ListView list) {
        if (list == null) {
            return;
        }
        list.setDivider(null);
        list.setSelector(R.drawable.bdreader_list_item_day_selector);
        if (emptyLayout == null) {
            return;
        }
        list.setEmptyView(emptyLayout);
    }
}
