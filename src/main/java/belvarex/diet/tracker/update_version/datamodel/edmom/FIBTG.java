package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Dietary fibre entry of an Edamam recipe, stored under the "FIBTG" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FIBTG extends Nutrient {
}
