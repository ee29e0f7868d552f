package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Phosphorus entry of an Edamam recipe, stored under the "P" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class P extends Nutrient {
}
