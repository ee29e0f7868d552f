/*
 * One attribute and value pair from a food item's nutrient list, read from the keys attr_id and
 * value; both are boxed, so an absent key leaves null.
 */
package belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullNutrient {

    @SerializedName("attr_id")
    @Expose
    private Integer attrId;
    @SerializedName("value")
    @Expose
    private Double value;


    public Integer getAttrId() {
        return attrId;
    }



    public Double getValue() {
        return value;
    }

    public void setAttrId(Integer attrId) {
        this.attrId = attrId;
    }


    public void setValue(Double value) {
        this.value = value;
    }

}
