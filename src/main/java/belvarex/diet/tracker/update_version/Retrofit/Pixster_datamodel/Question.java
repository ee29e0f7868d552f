/*
 * Holds one paged server reply as Gson fills it from JSON, mapping the keys "totalpage", "status",
 * "page" and "response" onto fields that are read and written only through plain getters and
 * setters.
 */
package belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    @SerializedName("totalpage")
    @Expose
    private Integer totalpage;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("response")
    @Expose
    private List<Response> response = null;

    public String getPage() {
        return page;
    }

    public List<Response> getResponse() {
        return response;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalpage() {
        return totalpage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalpage(Integer totalpage) {
        this.totalpage = totalpage;
    }

}
