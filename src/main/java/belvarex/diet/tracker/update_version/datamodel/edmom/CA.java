package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Calcium entry of an Edamam recipe, stored under the "CA" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class CA extends Nutrient {
}
