package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Potassium entry of an Edamam recipe, stored under the "K" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class K extends Nutrient {
}
