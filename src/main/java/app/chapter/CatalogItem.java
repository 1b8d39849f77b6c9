/*
 * Describes one chapter of a book's catalog: title, source, id, text offsets, free and purchase
 * flags, storage path, URL and encryption marker. fromJson builds an item from a catalog JSON
 * object, and getExtra packs the location fields into a ChapterExtra. A second set of accessors
 * reaches the same fields under other names, so several fields have two getter and setter pairs
 * over one storage, and a write through either name is seen by both.
 */
package app.chapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import util.StringUtils;
import app.book.ChapterExtra;

/**
 * 目录实体
 *
 */
public class CatalogItem{
	/** 每章标题 */
	@SerializedName("title")
	public String title;
	/** 每章来源 */
	@SerializedName("ctsrc")
	public String source;
	/** 每章唯一标识 */
	@SerializedName("cid")
	public String cid; // 章节id
	
	/**
	 * Start and end of this chapter's text; fromJson defaults both to 0, and getExtra passes them
	 * on as decimal strings.
	 */
	public int contentOffsetStart;
	
	public int contentOffsetEnd;
	/**
	 * 每章免费标识:1 免费;0 收费
	 */
	public String free = "1";
	/**
	 * lockState is the chapter's status from the catalog ("status"); note, remark, extraTag and
	 * extraInfo are never filled by fromJson; only their setters change them.
	 */
	public int lockState;
	@SerializedName("public_status")
	public int publicStatus;
	public String note;
	public String remark;
	public long updateTime = 0; // 修改时间
	/**
	 * fromJson reads this from purchase with default 0; getBuyState and setBuyState reach the same
	 * field.
	 */
	public int purchase = 0; //已购

	/**
	 * Path, URL and encryption marker go together into getExtra; fromJson leaves path and URL null
	 * when absent, and the encryption marker defaults to "0".
	 */
	public String datapath;
	
	public String url;
	
	public String encrypt = "0";
	
	public String extraInfo;
	
	public String extraTag;
	
	public void setUrl(String url){
		this.url = url;
	}
	
	public CatalogItem() {
		super();
	}

	public CatalogItem(String source, String title) {
		this.source = source;
		this.title = title;
	}

	/**
	 * Returns null for null input. The constructor call uses getString, so a missing ctsrc or
	 * title throws JSONException while catalog is still null; the stack trace is printed and null
	 * is returned. Every later key is read with an opt call and falls back to the default given
	 * there.
	 */
	public static CatalogItem fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;
		
		CatalogItem catalog = null;
		try {
			catalog = new CatalogItem(jsonObj.getString("ctsrc"),jsonObj.getString("title"));
            catalog.setCid(jsonObj.optString("cid", null));
			catalog.setContentOffsetStart(jsonObj.optInt("contentOffsetStart", 0));
			catalog.setContentOffsetEnd(jsonObj.optInt("contentOffsetEnd", 0));
			catalog.setFree(jsonObj.optString("free", "1"));
			catalog.setPublicStatus(jsonObj.optInt("public_status", 0));
			// 2 and 3: the chapter was taken down
			catalog.setStatus(jsonObj.optInt("status", 0));
			catalog.setEncrypt(jsonObj.optString("encrypt", "0"));
			catalog.setUpdateTime(jsonObj.optLong("update_time", 0));
			catalog.setPurchase(jsonObj.optInt("purchase" , 0));
			catalog.setDatapath(jsonObj.optString("datapath", null));
			catalog.setUrl(jsonObj.optString("url", null));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return catalog;
	}

	public String getNote() {
		return note;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getRemark() {
		return remark;
	}

	public int getPublicStatus() {
		return publicStatus;
	}

	public int getPurchase() {
		return purchase;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getUrl() {
		return url;
	}

	/** Where this chapter's text lives, as the reader takes it. */
	public ChapterExtra getExtra() {
		// Offsets become strings by concatenation, e.g. start 0 and end 2048 give "0" and "2048";
		// a new ChapterExtra is built on each call, so later setter calls on this item do not
		// change one already returned.
		return new ChapterExtra(cid, "" + contentOffsetStart, "" + contentOffsetEnd, datapath, url, encrypt, extraInfo);
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public boolean isFree() {
		// Only the exact string "1" means free; "0", null or any other value means paid. The field
		// initializer and the fromJson default are both "1", so an item made without that key
		// counts as free.
		return "1".equals(free);
	}

	public String getSource() {
		return source;
	}

	public void setLockState(int lockState) {
		this.lockState = lockState;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setContentOffsetEnd(int contentOffsetEnd) {
		this.contentOffsetEnd = contentOffsetEnd;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLockState() {
		return lockState;
	}

	public void setContentOffsetStart(int contentOffsetStart) {
		this.contentOffsetStart = contentOffsetStart;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCid() {
		return cid;
	}

	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}

	public void setDatapath(String datapath) {
		this.datapath = datapath;
	}

	public int getContentOffsetEnd() {
		return contentOffsetEnd;
	}

	public void setPurchase(int purchase) {
		this.purchase = purchase;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public int getContentOffsetStart() {
		return contentOffsetStart;
	}

	public void setFree(String free) {
		this.free = free;
	}

	public String getDatapath() {
		return datapath;
	}

	public void setExtraTag(String extraTag) {
		this.extraTag = extraTag;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getFree() {
		return free;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExtraTag() {
		return extraTag;
	}

	/**
	 * fromJson sets none of these five; only price has a setter, the others are written directly
	 * and read through their getters.
	 */
	public int price;
	public int chapterIndex;
	public int vipFlag;
	public int wordCount;
	public int contentType;

	// The catalog cache (NovelUtility) reads and writes these fields under the names below.
	public int getStartOffset() {
		return contentOffsetStart;
	}

	public void setStartOffset(int startOffset) {
		this.contentOffsetStart = startOffset;
	}

	public int getEndOffset() {
		return contentOffsetEnd;
	}

	public void setEndOffset(int endOffset) {
		this.contentOffsetEnd = endOffset;
	}

	public String getFreeFlag() {
		return free;
	}

	public void setFreeFlag(String freeFlag) {
		this.free = freeFlag;
	}

	public int getBuyState() {
		return purchase;
	}

	public void setBuyState(int buyState) {
		this.purchase = buyState;
	}

	public String getFilePath() {
		return datapath;
	}

	public void setFilePath(String filePath) {
		this.datapath = filePath;
	}

	public String getEncryptType() {
		return encrypt;
	}

	public void setEncryptType(String encryptType) {
		this.encrypt = encryptType;
	}

	public String getChapterUrl() {
		return url;
	}

	public void setChapterUrl(String chapterUrl) {
		this.url = chapterUrl;
	}

	public int getStatus() {
		return lockState;
	}

	public void setStatus(int status) {
		this.lockState = status;
	}

	/**
	 * Returns the source field, the same value getSource gives, which fromJson reads from ctsrc.
	 */
	public String getSourceUrl() {
		return source;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public int getVipFlag() {
		return vipFlag;
	}

	public int getWordCount() {
		return wordCount;
	}

	public int getContentType() {
		return contentType;
	}

	@Override
	public String toString() {
		// Appends the title and source to the builder, then passes the builder, the cid and the
		// closing bracket to StringUtils.appendAndBuild to finish the text.
		return StringUtils.appendAndBuild(StringUtils.builder("CatalogItem:[ChapterTitle=").append(title).append(", Source=")
				.append(source).append(", Cid="), this.cid, "]");
	}
}
