/*
 * Lets SelectionTracker read, set and skip item selections by adapter position.
 */
package app.selection.drag;

/**
 * A list whose items SelectionTracker can select by adapter position.
 */
public interface Selectable {

    boolean isSelectable(int adapterPosition);

    void setSelected(int adapterPosition, boolean selected);

    boolean isSelected(int adapterPosition);
}
