/*
 * One labelled nutrient entry in a recipe's digest list, built by Gson with each field bound to
 * the JSON key of the same name, since no field has @SerializedName. Its sub list holds nested Sub
 * entries of the same shape, giving a two-level breakdown. Serializable lets it travel inside a
 * serialized Recipe, which works only if every object reached through sub is serializable too.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Digest implements Serializable {

    @Expose
    private String label;
    @Expose
    private String schemaOrgTag;
    @Expose
    private String tag;
    @Expose
    private Double total;
    @Expose
    private Double daily;
    @Expose
    private String unit;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is missing.
     */
    @Expose
    private Boolean hasRDI;
    @Expose
    private List<Sub> sub;

    public String getLabel() {
        return label;
    }

    public String getSchemaOrgTag() {
        return schemaOrgTag;
    }

    public String getTag() {
        return tag;
    }

    public Double getTotal() {
        return total;
    }

    public Double getDaily() {
        return daily;
    }

    public String getUnit() {
        return unit;
    }

    public Boolean getHasRDI() {
        return hasRDI;
    }

    public List<Sub> getSub() {
        return sub;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSchemaOrgTag(String schemaOrgTag) {
        this.schemaOrgTag = schemaOrgTag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setDaily(Double daily) {
        this.daily = daily;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setHasRDI(Boolean hasRDI) {
        this.hasRDI = hasRDI;
    }

    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

}
