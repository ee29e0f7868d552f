package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Energy (kcal) entry of an Edamam recipe, stored under the "ENERC_KCAL" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class ENERCKCAL extends Nutrient {
}
