/*
 * Holds a title with an optional _id, both Strings; the one-argument constructor sets only title,
 * leaving _id null until set_id is called.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class ModelInactive
{
    String _id,title;

    public ModelInactive(String title) {
        this.title = title;
    }

    public ModelInactive(String _id, String title)
    {
        this._id = _id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
