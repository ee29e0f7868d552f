package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Trans fat entry of an Edamam recipe, stored under the "FATRN" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FATRN extends Nutrient {
}
