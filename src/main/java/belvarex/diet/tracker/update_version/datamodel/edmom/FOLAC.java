package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Folic acid entry of an Edamam recipe, stored under the "FOLAC" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FOLAC extends Nutrient {
}
