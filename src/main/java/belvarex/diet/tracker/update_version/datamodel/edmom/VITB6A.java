package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Vitamin B6 entry of an Edamam recipe, stored under the "VITB6A" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class VITB6A extends Nutrient {
}
