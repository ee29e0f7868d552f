package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Sugars entry of an Edamam recipe, stored under the "SUGAR" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class SUGAR extends Nutrient {
}
