package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Protein entry of an Edamam recipe, stored under the "PROCNT" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class PROCNT extends Nutrient {
}
