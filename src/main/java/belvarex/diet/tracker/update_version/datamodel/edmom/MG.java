package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Magnesium entry of an Edamam recipe, stored under the "MG" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class MG extends Nutrient {
}
