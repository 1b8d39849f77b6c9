/*
 * Gathers one extra value and a list of AdInfo materials from three kinds of input. The JSON
 * constructor takes the value from an "extra" array and turns each object in a "material" array
 * into an AdInfo. convert reaches that constructor by serializing a PirateAdMaterial with Gson and
 * parsing the text back. fromResponse instead walks an AdResponse's groups and copies the first
 * entity of each into a new AdInfo. Along the way it maps the entity type to a layout name and
 * gives both the AdInfo and its inner AdItem their own copy of the operate command. JSON errors
 * are swallowed, leaving whatever was set before the error.
 */
package app.chapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.command.AdCommand;
import app.ad.feed.FeedAd;
import app.ad.model.AdEntity;
import app.ad.model.AdGroup;
import app.ad.model.AdImage;
import app.ad.model.AdModel;
import app.ad.model.AdResponse;
import app.ad.model.OperateData;
import app.ad.model.VideoCard;
import app.novel.offline.NovelUtility;
import novel.ui.NovelLogger;

public class ExtraMaterials {
    /**
     * Comes from the first "extra" entry that has "extraParam", or on the fromResponse path from
     * the response's getExtraValue.
     */
    public String extraValue;
    /**
     * Holds the raw "material" array the materials were built from. It stays null on the
     * fromResponse and empty-constructor paths.
     */
    public JSONArray materialJson;
    /**
     * Null until a parse reaches the material array. On the fromResponse path it can hold null
     * entries for groups that could not be read.
     */
    public List<AdInfo> materials;

    public ExtraMaterials(JSONObject object) {
        // A null object leaves every field null.
        if (object == null)
            return;

        try {
            object.optString("id");
            // getJSONArray throws when "extra" is missing or is not an array. The empty catch
            // absorbs this before materials is created, so such input gives null materials.
            JSONArray extra = object.getJSONArray("extra");

            if (extra != null) {
                for (int i = 0; i < extra.length(); i++) {
                    JSONObject extraObj = extra.optJSONObject(i);

                    // Only an entry holding an "extraParam" key qualifies. The first such entry
                    // supplies extraValue, which stays null when "v" is missing.
                    if ((extraObj != null) && extraObj.has("extraParam")) {
                        extraValue = extraObj.optString("v", null);
                        break;
                    }
                }
            }

            // The same applies to "material": when it is missing, extraValue may already be set
            // while materials stays null.
            materialJson = object.getJSONArray("material");
            materials = new ArrayList<>();

            // An element that is not an object stops the loop through the catch, and materials
            // keeps the entries added so far. For example, a bad third element leaves two entries.
            for (int i = 0; i < materialJson.length(); i++) {
                JSONObject materialObj = materialJson.getJSONObject(i);

                AdInfo material = new AdInfo(materialObj);
                materials.add(material);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Leaves every field null. fromResponse fills such an instance, and convert returns one as it
     * is on failure.
     */
    public ExtraMaterials() {
    }

    /** The material group of a pirated-book ad, read as if it came as JSON. */
    public static ExtraMaterials convert(app.novel.response.PirateAdMaterial material) {
        try {
            // Gson writes the material's fields under their serialized names. The JSON constructor
            // only finds data if those names include "extra" and "material".
            return new ExtraMaterials(new JSONObject(new com.google.gson.Gson().toJson(material)));
        } catch (JSONException e) {
            // A null material serializes to "null", which is not a JSON object, so the method
            // returns an empty instance instead.
            return new ExtraMaterials();
        }
    }

    public static ExtraMaterials fromResponse(AdResponse response) {
        // A null response or one with no groups gives null rather than an empty instance.
        if (response == null || response.groups == null || response.groups.size() == 0)
            return null;

        ExtraMaterials homeAD = new ExtraMaterials();
        homeAD.extraValue = response.getExtraValue();
        homeAD.materials = new ArrayList<>();

        // Adds exactly one entry per group, null when the group, its first entity or that entity's
        // model is missing. The indexes of materials therefore line up with response.groups.
        for (AdGroup item : response.groups) {
            AdInfo adInfo = null;

            if (item != null && item.entities != null && item.entities.size() != 0) {
                AdEntity entity;
                // Only the first entity of each group is read, and any later entities are ignored.
                if (item.entities.get(0) != null && ((entity = item.entities.get(0)) != null)
                        && (entity.model != null)) {
                    adInfo = new AdInfo();

                    final AdModel model = entity.model;

                    OperateData meta = model.operate;
                    if (meta != null) {
                        // The command is copied field by field into a new AdCommand, with new Link
                        // and Option objects. Edits to the copy do not touch the response's own
                        // command objects, but param, extra and the other values are assigned as
                        // they are.
                        final AdInfo.OperateInfo operateInfo = new AdInfo.OperateInfo();
                        operateInfo.type = meta.type;
                        if (meta.command != null && operateInfo.command == null) {
                            operateInfo.command = new AdCommand();
                            operateInfo.command.url = meta.command.url;
                            operateInfo.command.type = meta.command.type;
                            operateInfo.command.target = meta.command.target;

                            operateInfo.command.param = meta.command.param;
                            operateInfo.command.source = meta.command.source;
                            operateInfo.command.extra = meta.command.extra;

                            if (meta.command.link != null) {
                                operateInfo.command.link = new AdCommand.Link();
                                operateInfo.command.link.url = meta.command.link.url;
                                operateInfo.command.link.name = meta.command.link.name;
                            }

                            if (meta.command.option != null) {
                                operateInfo.command.option = new AdCommand.Option();
                                operateInfo.command.option.value = meta.command.option.value;
                                operateInfo.command.option.key = meta.command.option.key;
                            }
                        }

                        adInfo.operateInfo = operateInfo;
                        adInfo.style = model.operate.style;

                        // adInfo.command takes the operate command only when nothing has set it
                        // earlier.
                        if (adInfo.command == null && operateInfo.command != null) {
                            adInfo.command = operateInfo.command;
                        }
                    }

                    // trackUrls is always non-null after this line, though it can be empty.
                    adInfo.trackUrls = new JSONArray();

                    if (model.trackers != null
                            && model.trackers.size() > 0
                    ) {
                        for (FeedAd.Tracker track : model.trackers) {
                            String impression = track.showUrl;
                            String click = track.clickUrl;

                            JSONObject data = new JSONObject();
                            try {
                                // org.json's put removes a key whose value is null, so a missing
                                // show or click url is simply absent from that tracker object.
                                data.put("show_url", impression);
                                data.put("click_url", click);

                                adInfo.trackUrls.put(data);
                            } catch (JSONException e) {
                                NovelLogger.logError(e);
                            }
                        }
                    }

                    // Defaults to 0 when there is no video, which leads the switch to the
                    // horizontal video layouts.
                    int videoScreen = 0;
                    FeedAd.Video videoInfo = model.video;
                    if (videoInfo != null) {
                        videoScreen = videoInfo.screenType;
                    }

                    String type = entity.type;
                    if (!TextUtils.isEmpty(type)) {
                        // Maps entity types to layout names. For example, "ad_video_download" with
                        // screenType 2 becomes "largeVideoDownloadVertical", and with any other
                        // screenType it becomes "largeVideoDownload". "banner" passes through
                        // unchanged, and an unknown or empty type gives a null layout.
                        switch (type) {
                            case "banner":
                                break;
                            case "ad_small_image_download":
                            case "ad_small_image":
                                type = "small";
                                break;
                            case "ad_big_image_download":
                                type = "largeDownload";
                                break;
                            case "ad_three_image":
                                type = "three";
                                break;
                            case "ad_video_check":
                                if (videoScreen == 2) {
                                    type = "largeVideoVertical";
                                } else if (videoScreen == 3) {
                                    type = "largeVideo";
                                } else {
                                    type = "largeVideo";
                                }
                                break;
                            case "ad_video_download":
                                if (videoScreen == 2) {
                                    type = "largeVideoDownloadVertical";
                                } else if (videoScreen == 3) {
                                    type = "largeVideoDownload";
                                } else {
                                    type = "largeVideoDownload";
                                }
                                break;
                            case "ad_big_image":
                                type = "large";
                                break;
                            case "ad_three_image_download":
                                type = "threeDownload";
                                break;
                            default:
                                type = null;
                                break;
                        }
                    } else {
                        type = null;
                    }

                    adInfo.layout = type;
                    adInfo.videoScreen = videoScreen;

                    // The inner AdItem is built from the same operate data but gets its own
                    // AdCommand copy, separate from the one on adInfo, so changing either copy
                    // leaves the other as it was.
                    final AdItem inner = new AdItem();
                    OperateData mainOperate = model.operate;

                    AdItem.AdOperate operate = null;

                    if (mainOperate != null) {
                        operate = new AdItem.AdOperate();
                        operate.type = mainOperate.type;
                        operate.description = mainOperate.description;

                        if (mainOperate.command != null && operate.command == null) {
                            operate.command = new AdCommand();
                            operate.command.url = mainOperate.command.url;
                            operate.command.type = mainOperate.command.type;
                            operate.command.target = mainOperate.command.target;
                            operate.command.param = mainOperate.command.param;
                            operate.command.source = mainOperate.command.source;
                            operate.command.extra = mainOperate.command.extra;

                            if (mainOperate.command.link != null) {
                                operate.command.link = new AdCommand.Link();
                                operate.command.link.url = mainOperate.command.link.url;
                                operate.command.link.name = mainOperate.command.link.name;
                            }

                            if (mainOperate.command.option != null) {
                                operate.command.option = new AdCommand.Option();
                                operate.command.option.value = mainOperate.command.option.value;
                                operate.command.option.key = mainOperate.command.option.key;
                            }
                        }
                    }

                    inner.operate = operate;

                    FeedAd.Video video = model.video;
                    if (video != null) {
                        inner.videoDuration = NovelUtility.parseLongOrDefault(video.duration);
                    }

                    FeedAd.Material _source = model.material;
                    if (_source != null) {
                        inner.title = _source.title;
                        inner.brandName = _source.brandName;
                        inner.appName = _source.appName;
                        inner.packageName = _source.packageName;
                    }

                    VideoCard _video = model.videoCard;
                    if (_video != null) {
                        AdItem.VideoBanner banner = new AdItem.VideoBanner();
                        banner.title = _video.title;
                        banner.description = _video.description;
                        banner.iconUrl = _video.iconUrl;
                        banner.buttonText = _video.buttonText;
                        banner.coverUrl = _video.coverUrl;
                        banner.videoUrl = _video.videoUrl;
                        banner.width = _video.width;
                        banner.height = _video.height;
                        // String.valueOf turns the card's duration into text, so 15 becomes "15".
                        banner.duration = String.valueOf(_video.duration);
                        banner.size = _video.size;
                        banner.resolution = _video.resolution;
                        banner.endTitle = _video.endTitle;
                        banner.endDescription = _video.endDescription;
                        banner.endButtonText = _video.endButtonText;

                        inner.videoBanner = banner;
                        inner.playMode = _video.playMode;

                        if (inner.operate != null && inner.operate.target != null) {
                            inner.targetUrl = inner.operate.target.url;
                        }

                        inner.videoExtra = _video.videoExtra;
                    }

                    if (model.stats != null) {
                        inner.appStats = new AdItem.AppStats();
                        // read but not used
                        int statsValue = model.stats.value;
                    }

                    if (inner.operate != null
                            && inner.operate.command != null) {
                        // inner.command points at the same object as inner.operate.command, so a
                        // change through either one is seen by both.
                        inner.command = inner.operate.command;
                    }

                    adInfo.adItem = inner;
                    // The bundle holds the model's own material, trackers, stats and video objects
                    // by reference, not copies.
                    FeedAd.Bundle modelc = new FeedAd.Bundle();
                    modelc.material = model.material;
                    modelc.trackers = model.trackers;
                    modelc.stats = model.stats;
                    modelc.video = model.video;

                    adInfo.bundle = modelc;
                    if (adInfo.adItem != null) {
                        adInfo.adItem.extra = entity.extra;
                    }

                    // The entity's extra goes both onto the AdItem and into adInfo.extraParam.
                    adInfo.extraParam = entity.extra;

                    FeedAd.Material metaF = model.material;
                    if (metaF != null) {
                        adInfo.title = metaF.title;
                        adInfo.iconUrl = metaF.iconUrl;
                        adInfo.brandName = metaF.brandName;
                        adInfo.description = metaF.description;
                        // text mirrors description, so both hold the same string.
                        adInfo.text = adInfo.description;

                        List<AdImage> kinds = metaF.images;
                        // images is built only for a non-empty list, and it holds just each
                        // image's url. Otherwise this method leaves the field unset.
                        if (kinds != null && kinds.size() > 0) {
                            adInfo.images = new ArrayList<>();
                            for (AdImage kind : model.material.images) {
                                adInfo.images.add(kind.url);
                            }
                        }

                        adInfo.appName = model.material.appName;
                        adInfo.packageName = model.material.packageName;
                    }
                }
            }

            homeAD.materials.add(adInfo);
        }

        return homeAD;
    }
}
