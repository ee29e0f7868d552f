/*
 * Carries one answer entry as seven String fields with getters and setters and no logic; each
 * field stays null until it is set.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_answer {
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    String  id,
            username,
            answer_image,
            comment,
            email,
            date_and_time,
            image;

    public String getAnswer_image() {
        return answer_image;
    }

    public void setAnswer_image(String answer_image) {
        this.answer_image = answer_image;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The accessors spell Date_and_Time with capitals although the field is date_and_time. Any
     * string is accepted, and no date format is checked.
     */
    public String getDate_and_Time() {
        return date_and_time;
    }

    public void setDate_and_Time(String date_and_Time) {
        this.date_and_time = date_and_Time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
