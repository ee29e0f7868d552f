package belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the nutrition service's natural/exercise call: the exercises found in the spoken text.
 */
public class activity_datamodel {

    /**
     * Stays null, not empty, when the reply has no exercises key, so check before iterating.
     */
    @SerializedName("exercises")
    @Expose
    private List<Exercise> exercises = null;

    public List<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(List<Exercise> exercises) {
        this.exercises = exercises;
    }
}
