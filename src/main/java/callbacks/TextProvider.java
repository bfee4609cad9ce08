/*
 * Declares three per-index string lookups: text, title and summary for each index.
 */
package callbacks;

public interface TextProvider {
    String getText(int index);
    String getTitle(int index);
    String getSummary(int index);
}
