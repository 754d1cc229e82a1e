/*
 * Carries one search text over the event bus; the text is fixed at construction.
 */
package buiness.device.event;

/**
 * Posted with the text typed into a list's search box.
 */
public class SearchStrEvent {
    private String searchStr;

    public SearchStrEvent(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }
}
