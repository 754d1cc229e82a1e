/*
 * Pairs a display name with a page address; both start null and are only stored and returned, with
 * no check on the url.
 */
package buiness.work.bean;

/**
 * One entry of the statistics menu: its name and the page it opens.
 */
public class WorkMainItemBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
