package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Saturated fat entry of an Edamam recipe, stored under the "FASAT" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FASAT extends Nutrient {
}
