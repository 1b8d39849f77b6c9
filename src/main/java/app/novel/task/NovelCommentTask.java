/*
 * Holds the request fields for one comment call and serializes them into a single JSON "data" post
 * parameter. It turns the reply into ChapterEntries whose shape depends on subType: 4 yields an
 * empty result, 1 yields one item carrying only a comment id, and any other value yields a list of
 * full comments plus a reported total. groupId and subType are fixed at construction, and the
 * optional public fields must be set before buildPostParams runs.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.ChapterEntries;
import app.chapter.CommentItem;
import util.StringUtils;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

public class NovelCommentTask extends BaseAdapterHolder<ChapterEntries>
        implements ResponseParser {
    public final long groupId;
    public final int subType;
    /**
     * Optional request fields: a null one is left out of the post data, and most string fields are
     * also left out when empty.
     */
    public Integer commentCount;
    public Integer pageNum;
    public String content;
    public String commentId;
    public String fromAction;
    public String userName;
    public String sortOrder;

    public NovelCommentTask(long gid, int subType) {
        super("comment", NetMode.COMMENT);
        this.groupId = gid;
        this.subType = subType;
    }

    @Override
    public ResponseParser<ChapterEntries> toTask() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> buildPostParams() {
        // Capacity 1 because the whole request is one "data" pair holding JSON text.
        List<NameValuePair<?>> postParams = new ArrayList<NameValuePair<?>>(1);
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", groupId);
            postData.put("subType", subType);
            if(!TextUtils.isEmpty(userName)) {
                postData.put("uname", userName);
            }

            if (commentCount != null) {
                postData.put("count", commentCount);
            }

            if (pageNum != null) {
                postData.put("pagenum", pageNum);
            }

            // content is checked only for null, so an empty string is still sent, unlike userName,
            // commentId and sortOrder, which skip empty text.
            if (content != null) {
                postData.put("content", content);
            }

            if (!TextUtils.isEmpty(commentId)) {
                postData.put("commentid", commentId);
            }

            if (!TextUtils.isEmpty(sortOrder)) {
                postData.put("sort", sortOrder);
            }

            // fromaction is sent only for subType 0; other subtypes leave it out even when it is
            // set.
            if (subType == 0 && fromAction != null) {
                postData.put("fromaction", fromAction);
            }
        } catch (JSONException e) {
            // A failed put is only printed; keys added before it are still sent.
            e.printStackTrace();
        }

        if (DEBUG) {
            StringUtils.appendAndLog(postData, StringUtils.newBuilder("post data: "), "NovelCommentTask");
        }

        String pdata = postData.toString();

        postParams.add(new NameValuePair<String>("data", pdata));
        return postParams;
    }

    /**
     * Parses the comment response according to the task's subType.
     */
    @Override
    public Object parseResponse(NetResponse res, NetRequest task) {
        ChapterEntries chapterEntries = null;
        if (res == null || task == null) {
            return null;
        }

        // subType 4 never reads the results and returns an empty ChapterEntries whenever res and
        // task are non-null.
        if (subType == 4) {
            chapterEntries = new ChapterEntries();
        } else {
            List<JSONObject> data = task.results;
            // With null or empty results, every subtype except 4 returns null.
            if (null != data && data.size() > 0) {
                if (subType == 1) {
                    JSONObject row = data.get(0);
                    if (null == row) {
                        return null;
                    }
                    try {
                        // A missing commentid makes getString throw; after the catch,
                        // chapterEntries is still unset, so null is returned.
                        String commentId = row.getString("commentid");
                        chapterEntries = new ChapterEntries();
                        CommentItem i = new CommentItem();
                        i.setCommentId(commentId);
                        List<CommentItem> list = new ArrayList<CommentItem>();
                        list.add(i);
                        chapterEntries.setEntries(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONObject obj = data.get(0);
                    if (null == obj) {
                        return null;
                    }
                    chapterEntries = new ChapterEntries();
                    JSONArray chapters = obj.optJSONArray("rec");
                    // totalnum defaults to 0 and is the count given in the reply, not the number
                    // of rows parsed here.
                    int toalnum = obj.optInt("totalnum", 0);
                    List<CommentItem> entries = new ArrayList<CommentItem>();
                    if (chapters != null && chapters.length() > 0) {
                        int count = chapters.length();
                        for (int i = 0; i < count; ++i) {
                            JSONObject row = chapters.optJSONObject(i);
                            CommentItem cr = null;
                            if (null != row) {
                                try {
                                    // Each row needs all five fields, because getString and getInt
                                    // throw on a missing one; that row is skipped and the others
                                    // are kept. For example, three rows where the second lacks
                                    // up_count give two entries.
                                    String username = row.getString("uname");
                                    String content = row.getString("content");
                                    int up_count = row.getInt("up_count");
                                    String commentid = row.getString("commentid");
                                    String createTime = row.getString("create_time");
                                    cr = new CommentItem(username, content, up_count, commentid, createTime);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (null != cr) {
                                entries.add(cr);
                            }
                        }
                    }
                    // A first row without a rec array still gives a non-null result, with an empty
                    // list and the reported count.
                    chapterEntries.setEntries(entries);
                    chapterEntries.count = toalnum;
                }
            }
        }
        return chapterEntries;
    }
}
