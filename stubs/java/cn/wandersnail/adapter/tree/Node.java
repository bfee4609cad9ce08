/* Stand-in for the maker's cn.wandersnail.adapter library: Node. Written from its callers. */
package cn.wandersnail.adapter.tree;

/**
 * A node of a tree kept as a flat list for TreeListAdapter. Each node has an id, the id of its
 * parent, and its level (0 for a root); a node is the child of the node one level up whose id is
 * its parent id.
 */
public class Node<T extends Node<T>> {
    private final int id;
    private final int parentId;
    private final int level;
    private boolean expand;
    boolean hasChild;

    public Node(int id, int parentId, int level, boolean expand) {
        this.id = id;
        this.parentId = parentId;
        this.level = level;
        this.expand = expand;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Whether its children are shown.
     */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Whether the list it belongs to holds a child of it, as of the adapter's last refresh.
     */
    public boolean hasChild() {
        return hasChild;
    }
}
