package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Thiamin (B1) entry of an Edamam recipe, stored under the "THIA" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class THIA extends Nutrient {
}
