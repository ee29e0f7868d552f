package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Niacin (B3) entry of an Edamam recipe, stored under the "NIA" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class NIA extends Nutrient {
}
