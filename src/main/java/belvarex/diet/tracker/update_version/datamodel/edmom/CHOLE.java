package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Cholesterol entry of an Edamam recipe, stored under the "CHOLE" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class CHOLE extends Nutrient {
}
