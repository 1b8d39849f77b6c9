package reward;

import android.text.TextUtils;

import java.io.Serializable;

import app.chapter.AdResponse;

/**
 * A rewarded video ad ready to be played: what the reward-video screen shows and opens. Passed
 * to that screen as an Intent extra.
 */
public class RewardAd2 implements Serializable {
    public String id;
    public String bookId;
    public String tplName;
    public String style;
    public int timeout;
    public int invokeSource;
    public String title;
    public String url;
    public AdResponse.Meta meta;
    public String metaTitle;
    public String name;
    public String icon;
    public String iconUrl;
    public String description;
    public String extraName;
    public String extraTitle;
    public String extraUrl;
    public String videoParam;
    public String landingUrl;
    public String downloadUrl;
    public String apkName;
    public String packageName;
    public String deepLink;
    public String deeplink;
    public String deeplinkCmd;
    public AdResponse.Source linkSource;
    public String linkUrl;
    public String sourceTag;
    public Object imageInfo;

    /**
     * Takes every non-empty value of the material's content, replacing what was set before.
     */
    public void applyPayload(AdResponse.ContentInfo content) {
        if (content == null) {
            return;
        }
        if (content.header != null) {
            id = pick(content.header.id, id);
            url = pick(content.header.url, url);
            title = pick(content.header.title, title);
        }
        if (content.meta != null) {
            meta = content.meta;
            metaTitle = pick(content.meta.title, metaTitle);
            iconUrl = pick(content.meta.iconUrl, iconUrl);
            description = pick(content.meta.description, description);
        }
        if (content.extra != null) {
            extraName = pick(content.extra.name, extraName);
            extraTitle = pick(content.extra.title, extraTitle);
            extraUrl = pick(content.extra.url, extraUrl);
        }
        if (content.source != null) {
            linkSource = content.source;
            linkUrl = pick(content.source.url, linkUrl);
        }
        if (content.link != null) {
            apkName = pick(content.link.apkName, apkName);
            packageName = pick(content.link.packageName, packageName);
            deeplink = pick(content.link.deeplink, deeplink);
        }
        bindDetail(content);
    }

    /**
     * Takes the app/landing part of the content: name, icon, download, deep link and landing URL.
     */
    public void bindDetail(AdResponse.ContentInfo content) {
        if (content == null || content.detail == null) {
            return;
        }
        AdResponse.Detail detail = content.detail;
        name = pick(detail.name, name);
        icon = pick(detail.icon, icon);
        downloadUrl = pick(detail.downloadUrl, downloadUrl);
        deepLink = pick(detail.deepLink, deepLink);
        landingUrl = pick(detail.landingUrl, landingUrl);
    }

    private static String pick(String value, String old) {
        return TextUtils.isEmpty(value) ? old : value;
    }
}
