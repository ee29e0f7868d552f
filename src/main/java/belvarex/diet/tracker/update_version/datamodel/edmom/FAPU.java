package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Polyunsaturated fat entry of an Edamam recipe, stored under the "FAPU" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FAPU extends Nutrient {
}
