package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Vitamin A (RAE) entry of an Edamam recipe, stored under the "VITA_RAE" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class VITARAE extends Nutrient {
}
