package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * Total fat entry of an Edamam recipe, stored under the "FAT" key of totalNutrients (amount) and
 * totalDaily (percent of the daily value). Fields are null when absent from the JSON.
 */
public class FAT extends Nutrient {
}
