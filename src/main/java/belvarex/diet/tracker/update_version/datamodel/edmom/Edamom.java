/*
 * Top-level result of a recipe search, parsed by Gson with each field name used as its JSON key.
 * The hits list leads through each Hit to its Recipe, and params holds a Params object of string
 * lists. Every field is boxed or a reference, so absent keys leave nulls.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Edamom implements Serializable {

    @Expose
    private String q;
    /**
     * Long rather than int; a fractional JSON number under from, to or count fails parsing with
     * JsonSyntaxException.
     */
    @Expose
    private Long from;
    @Expose
    private Params params;
    @Expose
    private Long to;
    @Expose
    private Long count;
    @Expose
    private Boolean more;
    @Expose
    private List<Hit> hits;

    public String getQ() {
        return q;
    }

    public Long getFrom() {
        return from;
    }

    public Params getParams() {
        return params;
    }

    public Long getTo() {
        return to;
    }

    public Long getCount() {
        return count;
    }

    public Boolean getMore() {
        return more;
    }

    public List<Hit> getHits() {
        return hits;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setTo(Long to) {
        this.to = to;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setMore(Boolean more) {
        this.more = more;
    }

    public void setHits(List<Hit> hits) {
        this.hits = hits;
    }

}
