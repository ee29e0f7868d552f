package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Iron entry of an Edamam recipe, stored under the "FE" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FE extends Nutrient {
}
