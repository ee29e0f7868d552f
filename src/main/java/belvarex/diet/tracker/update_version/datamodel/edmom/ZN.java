package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Zinc entry of an Edamam recipe, stored under the "ZN" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class ZN extends Nutrient {
}
