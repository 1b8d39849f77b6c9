package app.novel.response;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * One material group of a pirated-book ad, in the shape ExtraMaterials reads: the extra
 * parameters and the material objects.
 */
public class PirateAdMaterial {
    @SerializedName("id")
    public String id;

    @SerializedName("extra")
    public List<Map<String, Object>> extra;

    @SerializedName("material")
    public List<Map<String, Object>> material;
}
