// Stand-in for Material's Sheet interface (com.google.android.material.sheet) under the name the
// code uses: a bottom or side sheet behavior, with its state (1 dragging, 2 settling, 3 expanded,
// 4 collapsed, 5 hidden, 6 half expanded) and the drag helper moving its view.
package unnamed;

public interface SheetTarget {
    int getState();

    /** Moves the sheet to a stable state (3, 4, 5 or 6), animating when laid out. */
    void setState(int state);

    /** Records a new state and tells whoever listens, without moving the sheet. */
    void setStateInternal(int state);

    DragHelper getDragHelper();
}
