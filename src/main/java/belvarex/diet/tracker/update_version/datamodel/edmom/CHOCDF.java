package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Carbohydrate entry of an Edamam recipe, stored under the "CHOCDF" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class CHOCDF extends Nutrient {
}
