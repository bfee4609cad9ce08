/*
 * Declares read access to a list of items, with lookups by index, range and column; NO_POSITION,
 * -1, is the constant given for a position that is not found.
 */
package callbacks;

import androidx.annotation.NonNull;

import java.util.List;

public interface DataSource {
    @NonNull
    List<?> getAllItems();
    @NonNull
    List<?> getItems(int index);
    @NonNull
    List<?> getItemsRange(int start, int end);
    boolean isEmpty();
    int NO_POSITION = -1;
    int indexOf(Object item);
    boolean hasStableIds();
    int positionOf(int column, Object item);
    int findIndex(int column, int start, Object item);
}
