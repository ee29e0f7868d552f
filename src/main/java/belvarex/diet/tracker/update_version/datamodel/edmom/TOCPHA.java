package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Vitamin E entry of an Edamam recipe, stored under the "TOCPHA" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class TOCPHA extends Nutrient {
}
