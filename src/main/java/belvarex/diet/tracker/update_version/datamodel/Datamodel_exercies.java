/*
 * Holds one exercise entry. Every value, including numeric ones such as mets, duration, calories,
 * points and steps, is kept as a String. The fields are package-private, so classes in this
 * package can read them directly as well as through the getters and setters.
 */
package belvarex.diet.tracker.update_version.datamodel;

public class Datamodel_exercies {
    /**
     * Every field starts null, and callers must parse the numbers themselves. steps, stepsS and
     * steps_view are three separate values, and nothing here keeps them in step with each other.
     */
    String name,mets,id,intensity,duration,activity_calories,activity_points,date,e_type,steps_view,steps,stepsS;

    /**
     * Leaves every field null so the setters can fill them one by one.
     */
    public Datamodel_exercies() {
    }

    /**
     * The second argument, user_val, is stored in mets; all other fields stay null.
     */
    public Datamodel_exercies(String name, String user_val) {
        this.name = name;
        this.mets = user_val;
    }

    public String getSteps_view() {
        return steps_view;
    }

    public void setSteps_view(String steps_view) {
        this.steps_view = steps_view;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }


    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public String getMets() {
        return mets;
    }

    public void setMets(String mets) {
        this.mets = mets;
    }

    public String getStepsS() {
        return stepsS;
    }

    public void setStepsS(String stepsS) {
        this.stepsS = stepsS;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getActivity_calories() {
        return activity_calories;
    }

    public void setActivity_calories(String activity_calories) {
        this.activity_calories = activity_calories;
    }

    public String getActivity_points() {
        return activity_points;
    }

    public void setActivity_points(String activity_points) {
        this.activity_points = activity_points;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getE_type() {
        return e_type;
    }

    public void setE_type(String e_type) {
        this.e_type = e_type;
    }
}
