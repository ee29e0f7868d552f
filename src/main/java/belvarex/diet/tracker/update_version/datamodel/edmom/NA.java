package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Sodium entry of an Edamam recipe, stored under the "NA" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class NA extends Nutrient {
}
