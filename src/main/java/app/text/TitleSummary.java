/*
 * Plain mutable holder pairing a title with a summary; both fields start null and are stored and
 * returned unchanged.
 */
package app.text;

public class TitleSummary {
    private String title;
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
