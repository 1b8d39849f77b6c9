package app.novel.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One ad of the "piratedad" reply: its material groups.
 */
public class PirateAdItem {
    @SerializedName("materials")
    public List<PirateAdMaterial> materials;
}
