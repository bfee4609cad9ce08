/*
 * Declares three string lookups: a label and hint by position, a name by index.
 */
package callbacks;

public interface LabelProvider {
    String getLabel(int position);
    String getName(int index);
    String getHint(int position);
}
