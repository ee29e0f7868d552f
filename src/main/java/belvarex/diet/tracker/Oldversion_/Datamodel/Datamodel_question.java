/*
 * Holds one question entry: two int identifiers and nine String fields, among them topic, question
 * text, images, profile name, reply, email, description and date-time. Each field has a getter and
 * setter, and there is no logic.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_question {
    /**
     * q_id and q_type are ints, so an object that never had them set reports 0 rather than null,
     * and a caller cannot tell an unset value from a real 0.
     */
    int q_id, q_type;
    /**
     * The String fields start as null. date_time is free text, and no format is parsed or checked.
     */
    String topic, question, question_image, image, profile_name, reply, email, description, date_time;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQ_type() {
        return q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public void setQuestion_image(String question_image) {
        this.question_image = question_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

}
