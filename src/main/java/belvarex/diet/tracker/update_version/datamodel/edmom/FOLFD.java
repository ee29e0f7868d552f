package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Folate from food entry of an Edamam recipe, stored under the "FOLFD" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FOLFD extends Nutrient {
}
