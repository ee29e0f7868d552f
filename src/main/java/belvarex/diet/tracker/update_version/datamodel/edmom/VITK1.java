package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Vitamin K entry of an Edamam recipe, stored under the "VITK1" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class VITK1 extends Nutrient {
}
