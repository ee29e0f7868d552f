package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Folate (DFE) entry of an Edamam recipe, stored under the "FOLDFE" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FOLDFE extends Nutrient {
}
