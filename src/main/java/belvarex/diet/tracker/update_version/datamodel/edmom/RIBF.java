package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Riboflavin (B2) entry of an Edamam recipe, stored under the "RIBF" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class RIBF extends Nutrient {
}
