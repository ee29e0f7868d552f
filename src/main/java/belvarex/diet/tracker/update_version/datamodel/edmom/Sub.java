/*
 * One nested entry in a Digest's sub list, with the same label, tag, total, daily, unit and hasRDI
 * keys as Digest but no list of its own, so the breakdown stops at this level. Gson binds each
 * field to the key of the same name.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Sub implements Serializable {

    @Expose
    private String label;
    @Expose
    private String tag;
    @Expose
    private String schemaOrgTag;
    /**
     * total and daily are boxed Doubles that stay null when absent; check for null before
     * unboxing.
     */
    @Expose
    private Double total;
    @Expose
    private Double daily;
    @Expose
    private String unit;
    @Expose
    private Boolean hasRDI;

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public String getSchemaOrgTag() {
        return schemaOrgTag;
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

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSchemaOrgTag(String schemaOrgTag) {
        this.schemaOrgTag = schemaOrgTag;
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

}
