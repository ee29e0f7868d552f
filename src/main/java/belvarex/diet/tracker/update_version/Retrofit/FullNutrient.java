package belvarex.diet.tracker.update_version.Retrofit;

/**
 * One nutrient of a food (attr_id, value) in the nutrition service's answers: the same entry as the
 * branded items' nutrient lists.
 */
public class FullNutrient extends belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.FullNutrient {
}
