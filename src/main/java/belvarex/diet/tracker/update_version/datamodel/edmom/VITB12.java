package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Vitamin B12 entry of an Edamam recipe, stored under the "VITB12" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class VITB12 extends Nutrient {
}
