/*
 * Holds one nutrient row: a name, a unit and two doubles, main_value and get_value. The only
 * constructor sets all four, so there is no empty instance.
 */
package belvarex.diet.tracker.update_version.datamodel;

public class Datamodel_micro_show {
    String name,unit;
    double main_value, get_value;

    /**
     * The argument order is name, main_value, get_value, unit, which is not the field declaration
     * order. Swapping the two doubles compiles without error.
     */
    public Datamodel_micro_show(String name, double main_value, double get_value, String unit) {
        this.name = name;
        this.main_value = main_value;
        this.get_value = get_value;
        this.unit = unit;
    }

    public double getGet_value() {
        return get_value;
    }

    public double getMain_value() {
        return main_value;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public void setGet_value(double get_value) {
        this.get_value = get_value;
    }

    public void setMain_value(double main_value) {
        this.main_value = main_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
