package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Vitamin D entry of an Edamam recipe, stored under the "VITD" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class VITD extends Nutrient {
}
