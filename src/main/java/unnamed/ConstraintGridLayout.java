/*
 * Positions a group's child widgets as a virtual layout. Each child is flagged inVirtualLayout
 * rather than joined to the container, and applyLayoutStrategy later wires their anchors, either
 * through the stored chain objects or, for layout style 2, as a grid of column and row heads.
 * getWidth and getHeight resolve a child's size when its dimension behaviour is 3, and call
 * measure when a percentage size changes it. measure borrows the parent container's measurer and
 * copies the reported size and baseline back onto the widget, and the strategy pass ends by
 * clearing needsLayout.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintGridLayout extends WidgetGroup {

    public int maxColumns;
    /**
     * Scratch request reused by every measure call; its inputs are overwritten and its measured
     * outputs are read back right after the measurer returns.
     */
    public MeasureRequest measureResult = new MeasureRequest();
    public WidgetMeasurer measurerInUse;
    public int firstHorizontalStyle;
    public int firstVerticalStyle;
    public int horizontalStyle;
    public int verticalStyle;
    public int lastHorizontalStyle;
    public int lastVerticalStyle;
    public float firstHorizontalBias;
    public float firstVerticalBias;
    public float horizontalBias;
    public float verticalBias;
    public float lastHorizontalBias;
    public float lastVerticalBias;
    public int horizontalGap;
    public int verticalGap;
    public int horizontalAlign;
    public int verticalAlign;
    public int layoutStyle;
    public int wrapMode;
    public int packingStyle;
    /**
     * Chain objects applied in list order by layout styles 1 and 3; style 0 uses only the first
     * one.
     */
    public ArrayList chains;
    /**
     * Row head for each row index; every cell in that row copies its top and bottom from this
     * widget.
     */
    public LayoutWidget[] rowChains;
    /**
     * Column head for each column index; cells in that column copy its left and right.
     */
    public LayoutWidget[] columnChains;
    /**
     * Grid shape read by style 2: element 0 is the column count and element 1 the row count.
     */
    public int[] chainCounts;
    /**
     * Cells are addressed row-major, as row * columns + column, unless packingStyle is 1, which
     * switches to column * rows + row.
     */
    public LayoutWidget[] gridCells;
    public int cellCount;
    public int topMargin;
    public int bottomMargin;
    public int startMargin;
    public int endMargin;
    public int leftMargin;
    public int rightMargin;
    public boolean needsLayout;
    public int measurerSource;

    @Override
    public final void addChildrenToConstraintWidgetContainer() {
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (child != null) {
                child.inVirtualLayout = true;
            }
        }
    }

    /**
     * Returns the height for a widget whose vertical behaviour is 3, by heightMatchMode: 0 gives
     * 0, 1 keeps the current height, 2 takes heightPercent of size, and 3 derives it from the
     * width and dimensionRatio rounded to nearest. Any other case returns the current height, and
     * a null widget gives 0.
     */
    public final int getHeight(LayoutWidget widget, int size) {
        if (widget != null) {
            int[] behaviours = widget.dimensionBehaviors;
            if (behaviours[1] == 3) {
                int matchMode = widget.heightMatchMode;
                if (matchMode == 0) {
                    return 0;
                }
                if (matchMode == 2) {
                    // For example, heightPercent 0.5 with size 300 gives 150; if the widget is not
                    // already 150 tall, it is remeasured at that height while its horizontal
                    // behaviour and width stay as they are.
                    int height = (int) (widget.heightPercent * ((float) size));
                    if (height != widget.getHeight()) {
                        widget.measureRequested = true;
                        measure(behaviours[0], widget.getWidth(), 1, height, widget);
                    }
                    return height;
                } else if (matchMode == 1) {
                    return widget.getHeight();
                } else {
                    if (matchMode == 3) {
                        // A width of 100 with ratio 1.5 gives 150 + 0.5, truncated to 150; adding
                        // 0.5 before the cast rounds halves up for positive values.
                        return (int) ((((float) widget.getWidth()) * widget.dimensionRatio) + 0.5f);
                    }
                }
            }
            return widget.getHeight();
        }
        return 0;
    }

    /**
     * Horizontal counterpart of getHeight, driven by widthMatchMode and widthPercent; mode 3
     * derives the width from the height times dimensionRatio.
     */
    public final int getWidth(LayoutWidget widget, int size) {
        if (widget != null) {
            int[] behaviours = widget.dimensionBehaviors;
            if (behaviours[0] == 3) {
                int matchMode = widget.widthMatchMode;
                if (matchMode == 0) {
                    return 0;
                }
                if (matchMode == 2) {
                    int width = (int) (widget.widthPercent * ((float) size));
                    if (width != widget.getWidth()) {
                        widget.measureRequested = true;
                        measure(1, width, behaviours[1], widget.getHeight(), widget);
                    }
                    return width;
                } else if (matchMode == 1) {
                    return widget.getWidth();
                } else {
                    if (matchMode == 3) {
                        return (int) ((((float) widget.getHeight()) * widget.dimensionRatio) + 0.5f);
                    }
                }
            }
            return widget.getWidth();
        }
        return 0;
    }

    public final void measure(int horizontalBehaviour, int width, int verticalBehaviour, int height, LayoutWidget widget) {
        WidgetMeasurer measurer;
        WidgetContainer container;
        // If no measurer is cached yet, the parent container's measurer is stored and the loop
        // checks again.
        while (true) {
            measurer = this.measurerInUse;
            if (measurer != null) {
                break;
            }
            container = parent;
            if (container == null) {
                break;
            }
            this.measurerInUse = container.measurer;
        }
        MeasureRequest request = this.measureResult;
        request.horizontalBehaviour = horizontalBehaviour;
        request.verticalBehaviour = verticalBehaviour;
        request.horizontalSize = width;
        request.verticalSize = height;
        // The measurer fills the measured width, height and baseline fields of the shared request,
        // and the next lines copy them onto the widget.
        measurer.measure(widget, request);
        widget.setWidth(request.measuredWidth);
        widget.setHeight(request.measuredHeight);
        widget.hasBaseline = request.measuredHasBaseline;
        widget.setBaselineDistance(request.measuredBaseline);
    }

    @Override
    public final void applyLayoutStrategy(ConstraintSolver solver, boolean optimize) {
        int index;
        LayoutWidget cell;
        ArrayList<ConstraintChain> chainList = this.chains;
        super.applyLayoutStrategy(solver, optimize);
        boolean rtl = parent != null && parent.rtl;
        int style = this.layoutStyle;
        if (style != 0) {
            if (style == 1) {
                int size = chainList.size();
                for (int i = 0; i < size; i++) {
                    // Each chain gets its index and whether it is the last one; with three chains,
                    // only index 2 gets true.
                    chainList.get(i).applyConstraints(i, rtl, i == size - 1);
                }
            } else if (style != 2) {
                if (style == 3) {
                    int size = chainList.size();
                    for (int i = 0; i < size; i++) {
                        chainList.get(i).applyConstraints(i, rtl, i == size - 1);
                    }
                }
            } else if (!(this.chainCounts == null || this.columnChains == null || this.rowChains == null)) {
                // Clears the cells' anchors so that the connections made below replace, rather
                // than add to, any existing ones.
                for (int i = 0; i < this.cellCount; i++) {
                    this.gridCells[i].resetAnchors();
                }
                int[] counts = this.chainCounts;
                int columns = counts[0];
                int rows = counts[1];
                float bias = this.firstHorizontalBias;
                LayoutWidget previous = null;
                for (int column = 0; column < columns; column++) {
                    // In right-to-left mode heads are visited from the last column back: with 3
                    // columns, column 0 reads columnChains[2], and a first bias of 0.3 becomes
                    // 0.7.
                    if (rtl) {
                        index = (columns - column) - 1;
                        bias = 1.0f - this.firstHorizontalBias;
                    } else {
                        index = column;
                    }
                    LayoutWidget head = this.columnChains[index];
                    if (head != null) {
                        WidgetAnchor anchor = head.left;
                        if (head.visibility != 8) {
                            // Only the head visited at column 0 is attached to the group's left
                            // edge and carries the first chain style and bias.
                            if (column == 0) {
                                head.connect(anchor, left, this.leftMargin);
                                head.horizontalChainStyle = this.firstHorizontalStyle;
                                head.horizontalBiasPercent = bias;
                            }
                            if (column == columns - 1) {
                                head.connect(head.right, right, this.rightMargin);
                            }
                            // Adjacent visible heads are connected both ways, linking them into
                            // one horizontal chain with horizontalGap between them. A null or
                            // visibility-8 head is skipped and leaves previous unchanged, so the
                            // next visible head links past it.
                            if (column > 0 && previous != null) {
                                WidgetAnchor previousRight = previous.right;
                                head.connect(anchor, previousRight, this.horizontalGap);
                                previous.connect(previousRight, anchor, 0);
                            }
                            previous = head;
                        }
                    }
                }
                // previous is cleared here so that no row head links to the last column head.
                previous = null;
                // Rows follow the same pattern vertically, using the top and bottom margins and
                // verticalGap, and are never reversed for right-to-left.
                for (int row = 0; row < rows; row++) {
                    LayoutWidget head = this.rowChains[row];
                    if (head != null) {
                        WidgetAnchor anchor = head.top;
                        if (head.visibility != 8) {
                            if (row == 0) {
                                head.connect(anchor, top, this.topMargin);
                                head.verticalChainStyle = this.firstVerticalStyle;
                                head.verticalBiasPercent = this.firstVerticalBias;
                            }
                            if (row == rows - 1) {
                                head.connect(head.bottom, bottom, this.bottomMargin);
                            }
                            if (row > 0 && previous != null) {
                                WidgetAnchor previousBottom = previous.bottom;
                                head.connect(anchor, previousBottom, this.verticalGap);
                                previous.connect(previousBottom, anchor, 0);
                            }
                            previous = head;
                        }
                    }
                }
                for (int column = 0; column < columns; column++) {
                    for (int row = 0; row < rows; row++) {
                        // With 3 columns and 2 rows, the cell at row 1, column 0 is index 3; with
                        // packingStyle 1 it is 0 * 2 + 1 = 1.
                        int cellIndex = (row * columns) + column;
                        if (this.packingStyle == 1) {
                            cellIndex = (column * rows) + row;
                        }
                        LayoutWidget[] cells = this.gridCells;
                        // Indexes past the end of gridCells, null cells and visibility-8 cells are
                        // left unconnected.
                        if (cellIndex < cells.length && (cell = cells[cellIndex]) != null && cell.visibility != 8) {
                            LayoutWidget columnHead = this.columnChains[column];
                            LayoutWidget rowHead = this.rowChains[row];
                            // A head cell is not tied to itself, because the column and row loops
                            // above have already placed it.
                            if (cell != columnHead) {
                                cell.connect(cell.left, columnHead.left, 0);
                                cell.connect(cell.right, columnHead.right, 0);
                            }
                            if (!(cell == rowHead)) {
                                cell.connect(cell.top, rowHead.top, 0);
                                cell.connect(cell.bottom, rowHead.bottom, 0);
                            }
                        }
                    }
                }
            }
        } else if (chainList.size() > 0) {
            // Style 0 applies only the first chain, and marks it as the last.
            chainList.get(0).applyConstraints(0, rtl, true);
        }
        this.needsLayout = false;
    }
}
