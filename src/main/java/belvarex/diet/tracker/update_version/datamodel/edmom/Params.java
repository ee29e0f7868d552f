/*
 * Request values kept as a list of strings per key and parsed by Gson; each key expects a JSON
 * array, and a bare string under one makes Gson throw JsonSyntaxException.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Params implements Serializable {

    @Expose
    private List<String> q;
    @Expose
    private List<String> from;
    @SerializedName("app_id")
    private List<String> appId;
    @SerializedName("app_key")
    private List<String> appKey;
    @Expose
    private List<Object> sane;
    @Expose
    private List<String> to;

    public List<String> getQ() {
        return q;
    }

    public List<String> getFrom() {
        return from;
    }

    public List<String> getAppId() {
        return appId;
    }

    public List<String> getAppKey() {
        return appKey;
    }

    public List<Object> getSane() {
        return sane;
    }

    public List<String> getTo() {
        return to;
    }

    public void setQ(List<String> q) {
        this.q = q;
    }

    public void setFrom(List<String> from) {
        this.from = from;
    }

    public void setAppId(List<String> appId) {
        this.appId = appId;
    }

    public void setAppKey(List<String> appKey) {
        this.appKey = appKey;
    }

    public void setSane(List<Object> sane) {
        this.sane = sane;
    }

    public void setTo(List<String> to) {
        this.to = to;
    }

}
