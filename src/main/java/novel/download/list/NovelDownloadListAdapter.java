/*
 * Builds and drives the chapter list of a download screen. loadBatch splits a BookCache's chapters
 * into DownloadGroup rows of groupSize chapters, gives every chapter a CheckState, appends a
 * trailing type 3 row and hands a ReloadTask to NovelStatUtils.postToMain. Most selection methods
 * change chapter states first, then recompute the owning group's state from its chapters, then the
 * select-all state from the group rows, then copy YES_CHECK chapters into DownloadManager and
 * refresh the list; each step reads the result of the one before. The items list and the check
 * states are guarded by lock, while DownloadManager's static pendingSelections, pendingChapters,
 * selectedChapters and chapterMap are shared with the rest of the download code.
 */
package novel.download.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import app.novel.model.BookCache;
import novel.download.ui.DownloadListCell;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashSet;

import novel.ui.handlers.ActivityHolder;
import app.book.ChapterItem;
import novel.download.list.DownloadGroup;
import novel.download.list.DownloadItem;
import app.ui.util.ToastUtils;
import offline.CheckState;
import download.DownloadManager;
import offline.SelectionListener;
import runtime.AppContext;
import tasks.ItemUpdateTask;
import tasks.ReloadTask;
import novel.shelf.NovelStatUtils;
import app.novel.offline.NovelUtility;

public class NovelDownloadListAdapter extends RecyclerView.Adapter implements SelectionListener {

    public String tag = "NovelDownloadListAdapter";
    public NovelDownloadListActivity activity;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;

    /**
     * Flat list of rows in display order: each DownloadGroup row, the chapters of an expanded
     * group directly after it, and one trailing item of type 3. Every read or write of it outside
     * the constructor should hold lock, because loadBatch replaces the whole list.
     */
    public ArrayList<DownloadItem> items = new ArrayList<>();
    /**
     * After loadBatch this is the very list object held in batch.chapters, not a copy, so the
     * check states written here also show up in the BookCache.
     */
    public ArrayList<ChapterItem> batchItems = new ArrayList<>();

    /**
     * Scratch buffer used only while loadBatch cuts chapters into groups; it is null at all other
     * times.
     */
    public ArrayList<ChapterItem> pendingItems;

    /**
     * Batch most recently passed to loadBatch, read by isSingleBatch.
     */
    public BookCache currentBatch;

    /**
     * expandGroup reaches the list's RecyclerView through holder.activity rather than through the
     * activity field.
     */
    public ActivityHolder activityHolder;

    /**
     * Java monitors are reentrant, so the methods that already hold this lock can still call
     * syncSelectedToManager and updateParentGroupStatus, which take it again.
     */
    public final Object lock = new Object();

    public NovelDownloadListAdapter(NovelDownloadListActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerView;
    }

    /**
     * Used by onBindViewHolder; an index at or past the end gives null instead of an exception,
     * and onBindViewHolder then leaves the row unbound.
     */
    public DownloadItem getItemAt(int index) {
        synchronized (lock) {
            if (index < items.size()) {
                return items.get(index);
            }
            return null;
        }
    }

    /**
     * Checks both bounds, so -1 or size gives null, and it does so without taking lock.
     */
    public DownloadItem getItemOrNull(int index) {
        if (items != null && items.size() > 0 && index >= 0 && index <= items.size() - 1) {
            return items.get(index);
        }
        return null;
    }

    /**
     * False when no batch is loaded yet. When true, the bulk select methods still select
     * already-queued chapters (downloadState 2) but don't add them to pendingChapters, so no
     * download hint follows.
     */
    public boolean isSingleBatch() {
        if (currentBatch == null) {
            return false;
        }
        return currentBatch.batchCount == 1;
    }

    /**
     * Makes the same checks as applyManagerSelection: the activity allows restoring, a book id is
     * set, and DownloadManager holds a nonempty saved chapter list under that id.
     */
    public boolean hasCachedBatch() {
        if (activity == null || TextUtils.isEmpty(activity.getBookId()) || !activity.canRestoreSelection()) {
            return false;
        }
        String key = activity.getBookId();
        if (DownloadManager.pendingSelections != null && DownloadManager.pendingSelections.size() > 0) {
            ArrayList<ChapterItem> list = DownloadManager.pendingSelections.get(key);
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the manager has no cache for the key, or the cache has no chapter list, nothing changes
     * and the empty view keeps its state.
     */
    public void loadBatchByKey(String batchKey) {
        BookCache cache = DownloadManager.getBookCache(batchKey);
        if (cache != null && cache.chapters != null) {
            loadBatch(cache, batchKey);
            if (activity != null) {
                activity.showEmptyView(false);
            }
        }
    }

    /**
     * Restores a saved selection by chapter uniqueId and marks every still-selectable match
     * YES_CHECK. Chapters that don't match keep whatever state they had. Each matched group gets a
     * fresh group state. Afterwards the whole pendingSelections map is cleared, so a selection is
     * applied once only. The early returns leave the map untouched.
     */
    public void applyManagerSelection() {
        if (activity == null || TextUtils.isEmpty(activity.getBookId())) {
            return;
        }
        if (!activity.canRestoreSelection()) {
            return;
        }
        String key = activity.getBookId();
        if (DownloadManager.pendingSelections == null || DownloadManager.pendingSelections.size() <= 0) {
            return;
        }
        ArrayList<ChapterItem> cachedList = DownloadManager.pendingSelections.get(key);
        if (cachedList == null || cachedList.size() <= 0) {
            return;
        }
        // Chapters with an empty uniqueId can never match. If no usable id remains, the method
        // returns before clearing pendingSelections.
        HashSet<String> cachedCids = new HashSet<>();
        for (ChapterItem item : cachedList) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.uniqueId)) {
                cachedCids.add(item.uniqueId);
            }
        }
        if (cachedCids.isEmpty()) {
            return;
        }
        // First matched chapter in row order; the list is moved to it once the states are pushed.
        ChapterItem firstMatch = null;
        synchronized(lock) {
            for (int i = 0; i < items.size(); i++) {
                DownloadItem downloadItem = items.get(i);
                if (downloadItem instanceof DownloadGroup) {
                    DownloadGroup group = ((DownloadGroup) downloadItem);

                    // hadNoCheck is set when a selectable chapter is in the cached set and
                    // hadPartCheck when one is not. Example: a group of four selectable chapters
                    // with two in the set ends PART_CHECK, one with none in the set ends NO_CHECK.
                    boolean hadNoCheck = false, hadPartCheck = false;

                    // Groups already shown as fully downloaded or unselectable are left exactly as
                    // they are.
                    if (downloadItem.checkState == CheckState.STATUS_DOWNLOADED ||
                        downloadItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                        continue;
                    }

                    ArrayList<ChapterItem> groupItems = group.chapters;
                    // A group whose chapter list is null or empty keeps its previous state.
                    if (groupItems != null && groupItems.size() > 0) {
                        for (int j = 0; j<group.chapters.size(); j++) {
                            ChapterItem innerItem = group.chapters.get(j);
                            if (innerItem == null) {
                                continue;
                            }
                            if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                                innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                                continue;
                            }

                            if (TextUtils.isEmpty(innerItem.uniqueId)) {
                                continue;
                            }
                            if (cachedCids.contains(innerItem.uniqueId)) {
                                innerItem.checkState = CheckState.STATUS_YES_CHECK;
                                hadNoCheck = true;
                                if (firstMatch == null) {
                                    firstMatch = innerItem;
                                }
                            } else {
                                hadPartCheck = true;
                            }
                        }

                        if (hadNoCheck && hadPartCheck) {
                            group.checkState = CheckState.STATUS_PART_CHECK;
                        } else if (hadNoCheck) {
                            group.checkState = CheckState.STATUS_YES_CHECK;
                        } else {
                            group.checkState = CheckState.STATUS_NO_CHECK;
                        }
                    }
                }
            }
            // Group states must be final before these two calls, because both read the group rows
            // and chapter states.
            updateSelectAllButton();
            syncSelectedToManager();
        }

        notifyChanged();

        // Runs after notifyChanged so that the target row is already part of the refreshed list.
        scrollToItem(firstMatch);

        // then remove from managers selection cache
        DownloadManager.pendingSelections.clear();
    }

    /**
     * Only chapter rows in items are searched, that is chapters of expanded groups, with a
     * case-insensitive chapterId match. A miss gives -1, and both -1 and position 0 return early.
     * Example: a match at position 5 passes 4, the row above it, to recyclerView.i, then makes the
     * chapter's group the activity's current group.
     */
    public final void scrollToItem(ChapterItem item) {
        if (item == null) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            DownloadItem downloadItem = items.get(i);
            if (downloadItem instanceof DownloadGroup) {
                continue;
            }
            if (downloadItem instanceof ChapterItem) {
                ChapterItem chapterItem = (ChapterItem) downloadItem;
                if (chapterItem == null) {
                    continue;
                }
                if (chapterItem.chapterId.equalsIgnoreCase(item.chapterId)) {
                    index = i;
                    break;
                }
            }
        }

        if (index <= 0) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.i(index - 1);
        }

        if (activity != null) {
            activity.setCurrentGroup(item.group);
        }
    }

    /**
     * Rebuilds all rows from a batch. Each chapter gets CANT_NOT_CHECK if the manager can't
     * download it, DOWNLOADED if it is already stored for this book, and otherwise YES_CHECK or
     * NO_CHECK by the batch's default-selection flag. A group is closed when the buffer reaches
     * groupSize or at the last chapter. Example: 25 chapters with groupSize 10 give groups of 10,
     * 10 and 5. With groupSize 0 the size never equals it, so one group holds all chapters.
     */
    public final void loadBatch(BookCache batch, String batchKey) {
        if (batch == null || batch.chapters == null) {
            return;
        }

        // currentBatch is set even when the batch turns out to have no chapters; in that case the
        // return below leaves items unchanged and posts no ReloadTask.
        currentBatch = batch;

        ChapterItem currentItem = null;
        DownloadGroup groupCurrent = null;
        // Stays true only if no chapter reaches the selectable branch; chapters that can't be
        // downloaded don't clear it.
        boolean allChapterDownloaded = true;

        synchronized(lock) {

            batchItems = batch.chapters;
            if (batchItems == null || batchItems.size() <= 0) {
                return;
            }

            String currentCid = NovelUtility.getCurrentCid();

            pendingItems = new ArrayList<>();
            ArrayList<DownloadItem> tmp = new ArrayList<DownloadItem>();
            for (int i = 0; i < batchItems.size(); i++) {
                ChapterItem item = batchItems.get(i);

                if (!DownloadManager.canDownload(item)) {
                    item.checkState = CheckState.STATUS_CANT_NOT_CHECK;
                } else {
                    if (DownloadManager.isDownloaded(activity.getBookId(), item.chapterId)) {

                        item.checkState = CheckState.STATUS_DOWNLOADED;
                    } else {
                        boolean yesSel = DownloadManager.isDefaultSelected(batchKey);

                        item.checkState = yesSel ? CheckState.STATUS_YES_CHECK
                            : CheckState.STATUS_NO_CHECK;

                        // Only a chapter that is downloadable and not yet stored counts as not
                        // downloaded for ReloadTask.
                        allChapterDownloaded = false;
                    }

                }

                pendingItems.add(item);

                // Every matching chapter overwrites currentItem, so the last chapter whose cid
                // equals the current cid wins.
                if (!TextUtils.isEmpty(currentCid) && currentCid.equalsIgnoreCase(item.cid)) {
                    currentItem = item;
                }

                // The group is built from the buffer before it is cleared; addAll copies the
                // references, so clearing the buffer leaves the group intact.
                if (pendingItems.size() == batch.groupSize || i == batchItems.size() - 1) {
                    DownloadGroup group = new DownloadGroup();
                    group.chapters.addAll(pendingItems);
                    // Besides computing the group's state, refreshGroupStatus sets each chapter's
                    // group back-reference, which the later selection methods depend on.
                    boolean hasCurrent = refreshGroupStatus(group);

                    if (hasCurrent) {
                        groupCurrent = group;
                    }

                    pendingItems.clear();
                    // group add to tmp
                    tmp.add(group);

                    String fromPage = activity.getFromPage();

                    // Opened from the reader settings, the group holding the current chapter is
                    // shown expanded: its chapters go right after the group row, as insertItems
                    // would place them.
                    if (!TextUtils.isEmpty(fromPage) && "reader_setting".equalsIgnoreCase(fromPage) &&
                        (groupCurrent != null && hasCurrent)) {
                        tmp.addAll(group.chapters);
                        group.expanded = true;
                    }
                }
            }
            pendingItems = null;

            // The new list replaces the old one under lock, so readers never see a half-built
            // list.
            items = tmp;
            DownloadItem downloadTips = new DownloadItem(); // trailing item of type 3
            downloadTips.type = 3;
            items.add(downloadTips);
        }

        // Handed to NovelStatUtils.postToMain outside the lock, with the all-downloaded flag, the
        // batch, the current chapter and its group.
        NovelStatUtils.postToMain(new ReloadTask(this, allChapterDownloaded, batch, currentItem, groupCurrent));
    }

    /**
     * For each pending chapter with downloadState 2, finds the same chapterId among the manager's
     * selected chapters. If that chapter is still selectable it is reset to NO_CHECK and its group
     * is recomputed. It is then removed from the selected list, which is written back. Both
     * manager lists must be nonempty, or nothing happens and pendingChapters is not cleared.
     */
    public void applyPendingRemovals() {
        if (DownloadManager.pendingChapters == null || DownloadManager.pendingChapters.size() <= 0) {
            return;
        }

        if (DownloadManager.getSelectedChapters() == null || DownloadManager.getSelectedChapters().size() <= 0) {
            return;
        }

        synchronized (lock) {
            for (ChapterItem innerItem : DownloadManager.pendingChapters) {
                if (innerItem == null) {
                    continue;
                }
                if (innerItem.downloadState == 2) {
                    ArrayList<ChapterItem> needRemove = DownloadManager.getSelectedChapters();

                    for (ChapterItem needRemoveItem : DownloadManager.getSelectedChapters()) {
                        if (needRemoveItem == null) {
                            continue;
                        }

                        // Only the first selected chapter with this id is handled; the loop stops
                        // right after the removal, so iteration never continues over a list that
                        // has just changed.
                        if (needRemoveItem.chapterId.equalsIgnoreCase(innerItem.chapterId)) {
                            // if not yet download done with selected state
                            // just reset to unselect state
                            if (DownloadManager.canDownload(needRemoveItem) &&
                                needRemoveItem.checkState != CheckState.STATUS_CANT_NOT_CHECK &&
                                needRemoveItem.checkState != CheckState.STATUS_DOWNLOADED) {
                                needRemoveItem.checkState = CheckState.STATUS_NO_CHECK;
                                updateParentGroupStatus(needRemoveItem);
                            }

                            needRemove.remove(needRemoveItem);
                            break;
                        }
                    }

                    DownloadManager.setSelectedChapters(needRemove);
                }
            }

            updateSelectAllButton();
            syncSelectedToManager();
        }

        // Refreshes through notifyDataSetChanged directly, so activity.onListChanged is not called
        // here, unlike the paths that use notifyChanged.
        notifyDataSetChanged();

        DownloadManager.pendingChapters.clear();
    }

    /**
     * Selects from the clicked chapter to the end of its group. Selectable chapters before it are
     * left as they are but count as unselected, so the group ends PART_CHECK if any exist.
     * Example: five selectable chapters with the third clicked gives chapters three to five
     * YES_CHECK and the group PART_CHECK. In non-single mode, chapters from the click onward with
     * downloadState 2 are queued in pendingChapters and trigger the download hint.
     */
    public final void setItemChecked(boolean single, final ChapterItem item, DownloadGroup groupItem) {
        if (item == null || groupItem == null) {
            return;
        }
        // A group that is fully downloaded or unselectable skips all changes; only the scroll at
        // the end still runs.
        if (groupItem.checkState == CheckState.STATUS_DOWNLOADED || groupItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
        } else {
            ArrayList<ChapterItem> groupItems = groupItem.chapters;
            if (groupItems != null && groupItems.size() > 0) {
                synchronized (lock) {
                    // Cleared first so that the hint check below sees only the chapters queued by
                    // this click.
                    DownloadManager.pendingChapters.clear();

                    boolean hadYesCheck = false, hadNoCheck = false;
                    int clicked = -1;
                    for (int i = 0; i < groupItem.chapters.size(); i++) {
                        ChapterItem innerItem = groupItem.chapters.get(i);
                        if (innerItem == null) {
                            continue;
                        }
                        // Matching is by chapterId, so from the matching row onward clicked stays
                        // set and every later selectable chapter is selected too.
                        if (innerItem.chapterId.equals(item.chapterId)) {
                            clicked = i;
                        }
                        if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                            innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                        } else {
                            if (clicked == -1) { // before the clicked chapter
                                hadNoCheck = true;
                            } else {
                                if (!single && innerItem.downloadState == 2) {
                                    DownloadManager.pendingChapters.add(innerItem);
                                }

                                innerItem.checkState = CheckState.STATUS_YES_CHECK;
                                hadYesCheck = true;
                            }
                        }
                    }

                    if (hadYesCheck && hadNoCheck) {
                        groupItem.checkState = CheckState.STATUS_PART_CHECK;
                    } else if (hadYesCheck) {
                        groupItem.checkState = CheckState.STATUS_YES_CHECK;
                    } else {
                        groupItem.checkState = CheckState.STATUS_NO_CHECK;
                    }

                    updateSelectAllButton();

                    syncSelectedToManager();
                }
                notifyChanged();

                if (!single) {
                    if (DownloadManager.pendingChapters.size() > 0) {
                        if (activity != null) {
                            activity.showDownloadHint();
                        }
                    }
                }
            }
        }

        scrollToItem(item);
    }

    /**
     * The action depends on the clicked chapter's downloadState. For 1 or 4, the group's chapters
     * from the click onward that are also in state 1 or 4 become YES_CHECK and the rest count as
     * unselected. For 10, every selectable chapter in state 10 across all groups becomes
     * YES_CHECK. For any other state no check state changes, but the list is still refreshed and
     * scrolled.
     */
    public final void toggleItemInGroup(boolean single, final ChapterItem item, DownloadGroup groupItem) {
        if (item == null || groupItem == null) {
            return;
        }

        scrollToItem(item);

        if (item.downloadState == 1 || item.downloadState == 4) {

            synchronized (lock) {
                DownloadManager.pendingChapters.clear();

                boolean hadYesCheck = false, hadNoCheck = false;
                int clicked = -1;
                for (int i = 0; i < groupItem.chapters.size(); i++) {
                    ChapterItem innerItem = groupItem.chapters.get(i);
                    if (innerItem == null) {
                        continue;
                    }
                    if (innerItem.chapterId.equals(item.chapterId)) {
                        clicked = i;
                    }
                    if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                        innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                    } else {
                        // Chapters before the click, or after it in another downloadState, are
                        // counted as unselected but keep their own checkState.
                        if (clicked != -1 && ((innerItem.downloadState == 1) || (innerItem.downloadState == 4))) {
                            hadYesCheck = true;
                            innerItem.checkState = CheckState.STATUS_YES_CHECK;
                        } else {
                            hadNoCheck = true;
                        }
                    }
                }

                if (hadYesCheck && hadNoCheck) {
                    groupItem.checkState = CheckState.STATUS_PART_CHECK;
                } else if (hadYesCheck) {
                    groupItem.checkState = CheckState.STATUS_YES_CHECK;
                } else {
                    groupItem.checkState = CheckState.STATUS_NO_CHECK;
                }

                updateSelectAllButton();
                syncSelectedToManager();
            }

        } else if (item.downloadState == 10) {

            synchronized (lock) {
                // select every chapter of type 10 in all groups
                for (int i = 0; i < items.size(); i++) {
                    DownloadItem downloadItem = items.get(i);
                    if (downloadItem instanceof DownloadGroup) {
                        DownloadGroup group = ((DownloadGroup) downloadItem);
                        if (downloadItem.checkState == CheckState.STATUS_DOWNLOADED ||
                            downloadItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                            continue;
                        }
                        ArrayList<ChapterItem> groupItems = group.chapters;
                        if (groupItems == null || groupItems.size() <= 0) {
                            continue;
                        }

                        boolean hadYesCheck = false, hadNoCheck = false;
                        for (int j = 0; j < group.chapters.size(); j++) {
                            ChapterItem innerItem = group.chapters.get(j);
                            if (innerItem == null) {
                                continue;
                            }
                            if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                                innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                                continue;
                            }
                            if (innerItem.downloadState != 10) {
                                hadNoCheck = true;
                            } else {
                                innerItem.checkState = CheckState.STATUS_YES_CHECK;
                                hadYesCheck = true;
                            }
                        }

                        if (hadYesCheck && hadNoCheck) {
                            group.checkState = CheckState.STATUS_PART_CHECK;
                        } else if (hadYesCheck) {
                            group.checkState = CheckState.STATUS_YES_CHECK;
                        } else {
                            group.checkState = CheckState.STATUS_NO_CHECK;
                        }
                    }
                }

                updateSelectAllButton();
                syncSelectedToManager();
            }

        }

        notifyChanged();

        // In state 1 or 4 the queue was cleared above and is not filled again, so the hint can
        // follow only from chapters queued by an earlier call.
        if (!single && DownloadManager.pendingChapters.size() > 0) {
            if (activity != null) {
                activity.showDownloadHint();

            }
        }

        scrollToItem(item);
    }

    /**
     * Inserts the group's chapters after its row, then passes the first and last child views of
     * the list to g to get firstIndex and lastIndex. A group row above the visible range passes
     * its index to j. A visible group row has its child view found at index - firstIndex; example:
     * firstIndex 4 and index 6 use child 2, and that view's top is passed to i. A group row below
     * lastIndex causes no further call.
     */
    public void expandGroup(int index, DownloadGroup groupItem) {
        if (groupItem == null || groupItem.chapters == null) {
            return;
        } else {
            insertItems(groupItem.chapters, index);

            ActivityHolder holder = activityHolder;
            int firstIndex = NovelDownloadListActivity.getRecyclerView(holder.activity).g(NovelDownloadListActivity.getRecyclerView(holder.activity).getChildAt(0));
            int lastIndex = NovelDownloadListActivity.getRecyclerView(holder.activity).g(NovelDownloadListActivity.getRecyclerView(holder.activity).getChildAt(NovelDownloadListActivity.getRecyclerView(holder.activity).getChildCount() - 1));

            if (index < firstIndex) {
                // above the first visible item, move to it
                NovelDownloadListActivity.getRecyclerView(holder.activity).j(index);
            } else if (index <= lastIndex) {
                // visible: scroll the group to the top
                int top = index - firstIndex;
                // Guards the child lookup, since the view at that position may not be laid out.
                if (top < 0 || top >= NovelDownloadListActivity.getRecyclerView(holder.activity).getChildCount()) {
                    return;
                }
                View v = NovelDownloadListActivity.getRecyclerView(holder.activity).getChildAt(top);
                int offSet = v.getTop();

                NovelDownloadListActivity.getRecyclerView(holder.activity).i(0, offSet);
            }
        }
    }

    /**
     * removeAll drops every row equal to one of the group's chapters wherever it sits, so the
     * index doesn't decide which rows go.
     */
    public void removeGroupItems(int index, DownloadGroup groupItem) {
        if (groupItem == null || groupItem.chapters == null) {
            return;
        } else {
            removeItems(groupItem.chapters, index);
        }
    }

    /**
     * Chapters go right after startPosition, the group's own row. Example: a group at 3 with four
     * chapters puts them at 4 to 7 and shifts later rows down by four. An out-of-range position
     * makes ArrayList.addAll throw.
     */
    public final void insertItems(ArrayList<ChapterItem> toInsert, int startPosition) {
        if (toInsert == null || toInsert.size() <= 0) {
            return;
        }

        synchronized (lock) {
            items.addAll(startPosition + 1, toInsert);
        }
        notifyChanged();
    }

    public void removeItems(ArrayList<ChapterItem> toRemove, int startPosition) {
        if (toRemove == null || toRemove.size() <= 0) {
            return;
        }

        synchronized (lock) {
            items.removeAll(toRemove);
        }
        notifyChanged();
    }

    /**
     * Recomputes the chapter's group from NO_CHECK and YES_CHECK chapters only: both give
     * PART_CHECK, only YES gives YES_CHECK, only NO gives NO_CHECK, and neither gives DOWNLOADED.
     * updateParentGroupStatus gives NO_CHECK in that last case instead. This runs without lock,
     * then refreshes the list and the select-all state.
     */
    public void refreshGroupOfItem(ChapterItem item) {
        if (item == null || item.group == null) {
            return;
        }

        DownloadGroup group = item.group;
        if (group.chapters == null || group.chapters.size() <= 0) {
            return;
        }

        boolean hasYes = false, hasNo = false;

        for (int i = 0; i < group.chapters.size(); i++) {
            ChapterItem innerItem = group.chapters.get(i);
            if (innerItem == null) {
                continue;
            }
            if (innerItem.checkState == CheckState.STATUS_NO_CHECK) {
                hasNo = true;
            }
            if (innerItem.checkState == CheckState.STATUS_YES_CHECK) {
                hasYes = true;
            }
        }

        if (hasYes && hasNo) {
            group.checkState = CheckState.STATUS_PART_CHECK;
        } else if (hasYes) {
            group.checkState = CheckState.STATUS_YES_CHECK;
        } else if (!hasYes && hasNo){
            group.checkState = CheckState.STATUS_NO_CHECK;
        } else {
            group.checkState = CheckState.STATUS_DOWNLOADED;
        }

        notifyChanged();

        updateSelectAllButton();
    }

    /**
     * Rebuilds the manager's selection from scratch: it clears selectedChapters and adds each
     * YES_CHECK chapter of every group, so collapsed groups count too. While the manager is
     * downloading, the list is neither cleared nor extended, but the activity still receives the
     * manager's current list.
     */
    public void syncSelectedToManager() {
        if (items == null || items.size() <= 0) {
            return;
        }
        synchronized (lock) {

            if (!DownloadManager.isDownloading()) {
                DownloadManager.selectedChapters.clear();
            }

            for (int i = 0; i < items.size(); i++) {
                DownloadItem downloadItem = items.get(i);
                if (downloadItem instanceof DownloadGroup) {
                    DownloadGroup group = ((DownloadGroup) downloadItem);
                    if (group.chapters == null || group.chapters.size() <= 0) {
                        continue;
                    }
                    for (int j = 0; j< group.chapters.size(); j++) {
                        ChapterItem innerItem = group.chapters.get(j);
                        if (innerItem == null) {
                            continue;
                        }
                        if (innerItem.checkState == CheckState.STATUS_YES_CHECK) {
                            if (!DownloadManager.isDownloading()) {
                                DownloadManager.addSelectedChapter(innerItem);
                            }
                        }
                    }
                }
            }

            if (activity != null) {
                activity.updateSelectedChapters(DownloadManager.getSelectedChapters());
            }
        }
    }

    /**
     * Applies one state to every selectable chapter in every selectable group. After each chapter
     * the group state is recomputed by updateParentGroupStatus, so the value written into the
     * group first is only provisional. Selecting a chapter with downloadState 2 always asks the
     * activity to scroll to the current chapter. In a multi-batch book it also queues the chapter
     * for the hint, which shows only when hasBatch is true.
     */
    public void setAllCheckState(CheckState state, boolean hasBatch) {

        synchronized (lock) {

            DownloadManager.pendingChapters.clear();

            boolean needHint = false;

            boolean needScrollToCurrent = false;

            for (int i = 0; i < items.size(); i++) {
                DownloadItem downloadItem = items.get(i);
                if (downloadItem instanceof DownloadGroup) {
                    DownloadGroup group = ((DownloadGroup) downloadItem);

                    // Downloaded or unselectable groups are passed over without touching their
                    // chapters.
                    if (group.checkState == CheckState.STATUS_DOWNLOADED || group.checkState == CheckState.STATUS_CANT_NOT_CHECK) {

                    } else {
                        ArrayList<ChapterItem> groupItems = group.chapters;
                        if (groupItems != null && groupItems.size() > 0) {
                            group.checkState = state;

                            for (int j = 0; j<group.chapters.size(); j++) {
                                ChapterItem innerItem = group.chapters.get(j);

                                // Downloaded and unselectable chapters skip the assignment below
                                // because of the continue.
                                if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                                    innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                                    continue;
                                } else {
                                    if (innerItem.downloadState == 2 && state == CheckState.STATUS_YES_CHECK) {

                                        if (!isSingleBatch()) {
                                            DownloadManager.pendingChapters.add(innerItem);

                                            needHint = true;
                                        }

                                        needScrollToCurrent = true;
                                    }

                                }

                                innerItem.checkState = state;
                                updateParentGroupStatus(innerItem);
                            }
                        }
                    }
                }
            }

            updateSelectAllButton();

            if (needHint && hasBatch) {
                if (activity != null) {
                    activity.showDownloadHint();
                }
            }

            if (needScrollToCurrent) {
                if (activity != null) {
                    activity.scrollToCurrent();
                }
            }
        }

        notifyChanged();
    }

    /**
     * Same rules as setAllCheckState, limited to one group and to checked or unchecked. hasUnPay
     * is set only by selectable chapters with downloadState 10. When the book is whole-buy, such a
     * chapter widens the change to every payable chapter in the list through selectAllPayable or
     * deselectAllPayable. The manager's selection is not synced here, which is why selectItem and
     * deselectItem call syncSelectedToManager afterwards.
     */
    public void setGroupChecked(DownloadGroup group, boolean hasBatch, boolean checked) {
        if (group == null || group.chapters == null) {
            return;
        }
        ArrayList<ChapterItem> groupItems = group.chapters;
        if (groupItems == null || groupItems.size() <= 0) {
            return;
        }

        synchronized (lock) {

            boolean needHint = false;

            boolean needScrollToCurrent = false;

            boolean hasUnPay = false;

            for (int j = 0; j<groupItems.size(); j++) {
                ChapterItem innerItem = groupItems.get(j);
                if (innerItem == null) {
                    continue;
                }
                if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                    innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                    continue;
                } else {
                    // downloadState 2 chapters only matter when checking. In a multi-batch book
                    // they are queued and need the hint, and they always need the scroll to the
                    // current chapter.
                    if (innerItem.downloadState == 2 && checked) {

                        if (!isSingleBatch()) {
                            DownloadManager.pendingChapters.add(innerItem);

                            needHint = true;
                        }

                        needScrollToCurrent = true;
                    }
                }

                if (innerItem.downloadState == 10) {
                    hasUnPay = true;
                }

                innerItem.checkState = checked ? CheckState.STATUS_YES_CHECK : CheckState.STATUS_NO_CHECK;

                updateParentGroupStatus(innerItem);
            }


            if (needHint && hasBatch) {
                if (activity != null) {
                    activity.showDownloadHint();
                }
            }

            if (needScrollToCurrent) {
                if (activity != null) {
                    activity.scrollToCurrent();
                }
            }

            // must run after the chapters' check states are reset
            if (hasUnPay) {
                if (activity != null && DownloadManager.isWholeBuy(activity.getBookId())) {
                    if (checked) {
                        selectAllPayable();
                    } else {
                        deselectAllPayable();
                    }
                }
            }

            updateSelectAllButton();
        }

        notifyChanged();
    }

    /**
     * Selects selectable chapters by downloadState. With onlyCanDownload only state 1 is selected;
     * otherwise with containDownloading states 1, 2 and 4; otherwise states 1 and 4. Example:
     * containDownloading true and onlyCanDownload false select a chapter in state 2, which the
     * other two modes skip. Chapters that don't pass keep their state but count as unselected, so
     * a group with both ends PART_CHECK.
     */
    public final void setCheckedByFilter(boolean containDownloading, boolean onlyCanDownload) {
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                DownloadItem downloadItem = items.get(i);
                if (downloadItem instanceof DownloadGroup) {
                    DownloadGroup group = ((DownloadGroup) downloadItem);

                    if (downloadItem.checkState == CheckState.STATUS_DOWNLOADED || downloadItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {

                    } else {
                        ArrayList<ChapterItem> groupItems = group.chapters;
                        if (groupItems != null && groupItems.size() > 0) {
                            boolean hadYesCheck = false, hadNoCheck = false;
                            for (int j = 0; j < group.chapters.size(); j++) {
                                ChapterItem innerItem = group.chapters.get(j);
                                if (innerItem == null) {
                                    continue;
                                }
                                if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                                    innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                                    continue;
                                }

                                if (!onlyCanDownload) {
                                    if (containDownloading) {
                                        if (innerItem.downloadState != 1
                                            && innerItem.downloadState != 2
                                            && innerItem.downloadState != 4) {
                                            hadNoCheck = true;
                                            continue;
                                        }
                                    } else {
                                        if (innerItem.downloadState != 1
                                            && innerItem.downloadState != 4) {
                                            hadNoCheck = true;
                                            continue;
                                        }
                                    }
                                } else {
                                    if (innerItem.downloadState != 1) {
                                        hadNoCheck = true;
                                        continue;
                                    }
                                }

                                hadYesCheck = true;
                                innerItem.checkState = CheckState.STATUS_YES_CHECK;
                            }


                            if (hadYesCheck && hadNoCheck) {
                                group.checkState = CheckState.STATUS_PART_CHECK;
                            } else if (hadYesCheck) {
                                group.checkState = CheckState.STATUS_YES_CHECK;
                            } else {
                                group.checkState = CheckState.STATUS_NO_CHECK;
                            }
                        }
                    }

                }
            }

            updateSelectAllButton();

            syncSelectedToManager();
        }

        notifyChanged();
    }

    /**
     * In each selectable group, chapters with downloadState 10 become YES_CHECK and chapters
     * already checked stay so. Any other selectable chapter makes the group PART_CHECK, or
     * NO_CHECK if nothing was selected. The whole-buy toast is shown after the refresh every time
     * this runs, even when no chapter changed.
     */
    public void selectAllPayable() {
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                DownloadItem downloadItem = items.get(i);
                if (downloadItem instanceof DownloadGroup) {
                    DownloadGroup group = ((DownloadGroup) downloadItem);

                    if (downloadItem.checkState == CheckState.STATUS_DOWNLOADED ||
                        downloadItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {

                    } else {
                        ArrayList<ChapterItem> groupItems = group.chapters;
                        if (groupItems != null && groupItems.size() > 0) {
                            boolean hadYesCheck = false, hadNoCheck = false;
                            for (int j = 0; j < group.chapters.size(); j++) {
                                ChapterItem innerItem = group.chapters.get(j);
                                if (innerItem == null) {
                                    continue;
                                }
                                if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                                    innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                                    continue;
                                }

                                // A chapter that is already YES_CHECK goes to the else branch
                                // whatever its downloadState, so earlier selections are kept.
                                if (innerItem.downloadState != 10 && innerItem.checkState != CheckState.STATUS_YES_CHECK) {
                                    hadNoCheck = true;
                                } else {
                                    innerItem.checkState = CheckState.STATUS_YES_CHECK;
                                    hadYesCheck = true;
                                }
                            }


                            if (hadYesCheck && hadNoCheck) {
                                group.checkState = CheckState.STATUS_PART_CHECK;
                            } else if (hadYesCheck) {
                                group.checkState = CheckState.STATUS_YES_CHECK;
                            } else {
                                group.checkState = CheckState.STATUS_NO_CHECK;
                            }

                        }
                    }

                }
            }

            updateSelectAllButton();

            syncSelectedToManager();
        }

        notifyChanged();

        ToastUtils.makeText(AppContext.get(), R.string.novel_download_select_need_pay_for_whole_buy).show(false);
    }

    /**
     * Unchecks only the chapters with downloadState 10 that are YES_CHECK. The group state is
     * decided only from chapters that were YES_CHECK on entry: an unchecked 10 chapter gives
     * hadNoCheck and a checked non-10 chapter gives hadYesCheck. Example: one of each gives
     * PART_CHECK. A group with no chapter checked on entry ends NO_CHECK.
     */
    public void deselectAllPayable() {
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                DownloadItem downloadItem = items.get(i);
                if (downloadItem instanceof DownloadGroup) {
                    DownloadGroup group = ((DownloadGroup) downloadItem);

                    if (downloadItem.checkState == CheckState.STATUS_DOWNLOADED || downloadItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {

                    } else {
                        ArrayList<ChapterItem> groupItems = group.chapters;
                        if (groupItems != null && groupItems.size() > 0) {
                            boolean hadYesCheck = false, hadNoCheck = false;
                            for (int j = 0; j < group.chapters.size(); j++) {
                                ChapterItem innerItem = group.chapters.get(j);
                                if (innerItem == null) {
                                    continue;
                                }
                                if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                                    innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                                    continue;
                                }

                                if (innerItem.downloadState == 10 && innerItem.checkState == CheckState.STATUS_YES_CHECK) {
                                    innerItem.checkState = CheckState.STATUS_NO_CHECK;
                                    hadNoCheck = true;
                                } else if (innerItem.downloadState != 10 && innerItem.checkState == CheckState.STATUS_YES_CHECK){
                                    hadYesCheck = true;
                                }
                            }


                            if (hadYesCheck && hadNoCheck) {
                                group.checkState = CheckState.STATUS_PART_CHECK;
                            } else if (hadYesCheck) {
                                group.checkState = CheckState.STATUS_YES_CHECK;
                            } else {
                                group.checkState = CheckState.STATUS_NO_CHECK;
                            }

                        }
                    }

                }
            }

            updateSelectAllButton();

            syncSelectedToManager();
        }

        notifyChanged();
    }

    /**
     * Wraps the chapter in an ItemUpdateTask and hands it to NovelStatUtils.postToMain, so it can
     * be called from any thread.
     */
    public void postItemUpdate(ChapterItem item) {
        NovelStatUtils.postToMain(new ItemUpdateTask(this, item));
    }

    /**
     * Recomputes only the chapter's own group and neither refreshes the list nor the select-all
     * state; callers do that. Downloaded and unselectable chapters are ignored, so a group with
     * none left in NO_CHECK or YES_CHECK ends NO_CHECK. The scan stops as soon as both kinds are
     * seen, since the result is then fixed at PART_CHECK.
     */
    public final void updateParentGroupStatus(ChapterItem item) {
        if (item == null) {
            return;
        }

        final DownloadGroup group = item.group;
        if (group == null) {
            return;
        }

        synchronized(lock) {
            boolean hadYesCheck = false, hadNoCheck = false;
            for (int i = 0; i < group.chapters.size(); i++) {
                ChapterItem innerItem = group.chapters.get(i);
                if (innerItem == null) {
                    continue;
                }
                if (innerItem.checkState == CheckState.STATUS_DOWNLOADED ||
                    innerItem.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
                    continue;
                }

                if (innerItem.checkState == CheckState.STATUS_NO_CHECK) {
                    hadNoCheck = true;
                } else if (innerItem.checkState == CheckState.STATUS_YES_CHECK) {
                    hadYesCheck = true;
                }

                if (hadNoCheck && hadYesCheck) {
                    break;
                }
            }


            if (hadYesCheck && hadNoCheck) {
                group.checkState = CheckState.STATUS_PART_CHECK;
            } else if (hadYesCheck) {
                group.checkState = CheckState.STATUS_YES_CHECK;
            } else {
                group.checkState = CheckState.STATUS_NO_CHECK;
            }
        }
    }

    /**
     * Reads only group rows. The first test is hadPartCheck || (hadYesCheck && hadNoCheck),
     * because && binds tighter than ||. Example: groups YES, NO and DOWNLOADED give PART_CHECK;
     * only YES and DOWNLOADED give YES_CHECK. When no group is NO, YES or PART, which means every
     * group is downloaded or unselectable, the button gets DOWNLOADED.
     */
    public final void updateSelectAllButton() {
        if (activity == null) {
            return;
        }

        if (items == null || items.size() <= 0) {
            return;
        }

        boolean hadYesCheck = false, hadNoCheck = false, hadPartCheck = false;
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);
            if (item == null) {
                continue;
            }

            if (!(item instanceof DownloadGroup)) {
                continue;
            }

            CheckState state = item.checkState;
            if (state == CheckState.STATUS_NO_CHECK) {
                hadNoCheck = true;
            }
            if (state == CheckState.STATUS_YES_CHECK) {
                hadYesCheck = true;
            }
            if (state == CheckState.STATUS_PART_CHECK) {
                hadPartCheck = true;
            }
        }

        CheckState newState = CheckState.STATUS_DOWNLOADED;
        if (hadPartCheck || hadYesCheck && hadNoCheck) {
            newState = CheckState.STATUS_PART_CHECK;
        } else if (hadYesCheck && !hadNoCheck) {
            newState = CheckState.STATUS_YES_CHECK;
        } else if (!hadYesCheck && hadNoCheck) {
            newState = CheckState.STATUS_NO_CHECK;
        }

        activity.setSelectAllState(newState);
    }

    /**
     * Zero when items is null.
     */
    @Override
    public int getItemCount() {
        synchronized (lock) {
        if (items == null) {
            return 0;
        }
        return items.size();
        }
    }

    /**
     * The type of the row at this position selects the cell layout; groups, chapters and the
     * trailing type 3 row use it.
     */
    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            return items.get(position).type;
        }
    }

    /**
     * Layout choice and cell wiring are done by NovelDownloadViewHolder.create from the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NovelDownloadViewHolder.create(activity, this, inflater, parent, viewType);
    }

    /**
     * A holder without a cell, or a position that getItemAt can't serve, is left unbound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NovelDownloadViewHolder databaseViewHolder = (NovelDownloadViewHolder) holder;
        final DownloadItem element = getItemAt(position);

        DownloadListCell roughCell = databaseViewHolder.cell;
        if (roughCell == null || element == null) {
            return;
        }
        roughCell.bindItem(position, element);
    }

    /** Shows the batch of the given key again. */
    public void loadGroup(String batchKey) {
        loadBatchByKey(batchKey);
    }

    /**
     * Refreshes the list and tells the activity through onListChanged.
     */
    public void refresh() {
        notifyChanged();
    }

    /** Checks every selectable chapter of the group picked on the list screen. */
    public void selectItem(View view, DownloadGroup group) {
        // hasBatch true lets the download hint show. The sync afterwards is needed because
        // setGroupChecked doesn't push its result to the manager.
        setGroupChecked(group, true, true);
        syncSelectedToManager();
    }

    /**
     * Unchecks the group's selectable chapters and then pushes the reduced selection to the
     * manager, for the same reason as selectItem.
     */
    public void deselectItem(View view, DownloadGroup group) {
        setGroupChecked(group, true, false);
        syncSelectedToManager();
    }

    /**
     * Returns what the manager's getter returns, with no copy made here.
     */
    public ArrayList<ChapterItem> getManagerItems() {
        return DownloadManager.getSelectedChapters();
    }

    /**
     * True when every chapter is downloaded or unselectable; also true when the manager has no
     * cache or it has no chapter list. Reads the states loadBatch wrote into the cached chapters.
     * Example: states DOWNLOADED, CANT_NOT_CHECK and NO_CHECK give false.
     */
    public boolean isBatchAllDownloaded(String batchKey) {
        BookCache bookCache = DownloadManager.getBookCache(batchKey);
        boolean chapterDownloadedAll = true;

        if (bookCache != null) {
            if (bookCache.chapters != null) {
                ArrayList<ChapterItem> list = bookCache.chapters;

                for (ChapterItem innerItem : list) {
                    if (innerItem.checkState != CheckState.STATUS_DOWNLOADED &&
                        innerItem.checkState != CheckState.STATUS_CANT_NOT_CHECK) {
                        chapterDownloadedAll = false;
                    }
                }
            }
        }

        return chapterDownloadedAll;
    }

    // returns whether the group holds the current chapter
    public final boolean refreshGroupStatus(DownloadGroup group) {

        // Besides the group state, returns whether a chapter's cid equals the current cid,
        // case-insensitively. An empty current cid never matches. An empty or null group returns
        // false with no state written.
        boolean hasCurrent = false;
        if (group == null || group.chapters == null || group.chapters.size() <= 0) {
            return hasCurrent;
        }

        // hadCantNotCache starts true and is cleared by any non-null chapter that is not
        // CANT_NOT_CHECK. Example: CANT_NOT_CHECK plus DOWNLOADED falls through to DOWNLOADED.
        boolean hadItemUnSelected = false, hadCantNotCache = true, hadItemSelected = false;

        String currentCid = NovelUtility.getCurrentCid();

        for (int i = 0; i < group.chapters.size(); i++) {
            ChapterItem innerItem = group.chapters.get(i);

            if (innerItem == null) {
                continue;
            }

            // Sets the back-reference that updateParentGroupStatus, refreshGroupOfItem and
            // scrollToItem follow from a chapter to its group.
            innerItem.group = group;

            if (innerItem.checkState == CheckState.STATUS_NO_CHECK) {
                hadItemUnSelected = true;
            }

            if (innerItem.checkState == CheckState.STATUS_YES_CHECK) {
                hadItemSelected = true;
            }

            if (innerItem.checkState != CheckState.STATUS_CANT_NOT_CHECK) {
                hadCantNotCache = false;
            }

            if (!TextUtils.isEmpty(currentCid) && currentCid.equalsIgnoreCase(innerItem.cid)) {
                hasCurrent = true;
            }
        }

        // The order of the checks matters. All unselectable gives unselectable, then any
        // unselected chapter gives unselected, then any selected chapter gives selected. Anything
        // else is shown as downloaded.
        if (hadCantNotCache) {
            group.checkState = CheckState.STATUS_CANT_NOT_CHECK;
        } else if (hadItemUnSelected) {
            group.checkState = CheckState.STATUS_NO_CHECK;
        } else if (hadItemSelected) {
            group.checkState = CheckState.STATUS_YES_CHECK;
        } else {
            group.checkState = CheckState.STATUS_DOWNLOADED;
        }

        return hasCurrent;
    }


    /**
     * The standard full-list refresh plus the activity's onListChanged callback, run in that
     * order.
     */
    public final void notifyChanged() {
        notifyDataSetChanged();
        if (activity != null) {
            activity.onListChanged();
        }
    }

    /**
     * Needs a nonempty manager selection, an activity and a book id, and does nothing otherwise.
     * It registers this adapter as the manager's SelectionListener, rebuilds chapterMap from the
     * selected chapters keyed by uniqueId, and starts an AdapterLoaderThread with this adapter.
     * Two chapters with the same uniqueId leave only the later one in the map.
     */
    public void loadDownloadList() {
        if (DownloadManager.getSelectedChapters() == null || DownloadManager.getSelectedChapters().size() == 0) {
            return;
        }
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(activity.getBookId())) {
            return;
        }

        DownloadManager.listener = this;

        ArrayList<ChapterItem> cachedNovelChapters = DownloadManager.getSelectedChapters();

        // The map is cleared before refilling, so chapters from an earlier selection don't remain.
        DownloadManager.chapterMap.clear();
        if (cachedNovelChapters != null) {
            for (ChapterItem innerItem : cachedNovelChapters) {
                DownloadManager.chapterMap.put(innerItem.uniqueId, innerItem);
            }
        }

        new AdapterLoaderThread(this).start();
    }

}
