/*
 * Pairs a name with a cal value, both plain Strings that start as null; nothing converts cal to a
 * number.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_data_App {

    String name;
    String cal;

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
