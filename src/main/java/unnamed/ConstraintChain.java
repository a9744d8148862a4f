/*
 * Groups consecutive grid cells into one chain, which is a row when orientation is 0 and a column
 * otherwise, and connects their anchors. addWidget is called once per widget to add up the
 * main-axis extent and to track the widget with the largest cross extent. distributeSpace then
 * shares leftover space among widgets with behavior 3 and recomputes those totals.
 * applyConstraints resets and reconnects the cells from firstIndex to firstIndex+count-1 in
 * parent.gridCells. Chains link to neighbouring chains through the anchors they are given, and
 * configure retargets a chain without clearing what it has accumulated.
 */
package unnamed;

public final class ConstraintChain {
    /**
     * Number of widgets added; with firstIndex it fixes the range of parent.gridCells this chain
     * covers.
     */
    public int count;
    public int bottomMargin;
    public int rowEndMargin;
    public int orientation;
    /**
     * The widget with the largest cross extent, its height in a row or its width in a column;
     * other cells align to it, and it carries the chain style of the cross direction.
     */
    public LayoutWidget firstWidget;
    public int firstSize;
    /**
     * In a row, the sum of widths plus one horizontalGap for each widget whose visibility is not
     * 8; in a column, the width of firstWidget.
     */
    public int totalSize;
    /**
     * Offset into parent.gridCells of this chain's first cell.
     */
    public int firstIndex;
    public WidgetAnchor startAnchor;
    public int rowStartMargin;
    public WidgetAnchor startCrossAnchor;
    public WidgetAnchor endCrossAnchor;
    public int topMargin;
    public final ConstraintGridLayout parent;
    public WidgetAnchor endAnchor;
    /**
     * Count of widgets whose main-axis behavior is 3; their main size is counted as 0 until
     * distributeSpace measures them.
     */
    public int matchParentCount;
    public int spec;
    /**
     * In a column, the sum of heights plus one verticalGap for each widget whose visibility is not
     * 8; in a row, the height of firstWidget.
     */
    public int totalCross;


    public ConstraintChain(ConstraintGridLayout parent, int orient, WidgetAnchor start, WidgetAnchor startCross, WidgetAnchor end, WidgetAnchor endCross, int spec2) {
        this.parent = parent;
        this.firstWidget = null;
        this.firstSize = 0;
        this.totalSize = 0;
        this.totalCross = 0;
        this.firstIndex = 0;
        this.count = 0;
        this.matchParentCount = 0;
        this.orientation = orient;
        this.startAnchor = start;
        this.startCrossAnchor = startCross;
        this.endAnchor = end;
        this.endCrossAnchor = endCross;
        // Margins map as parent.leftMargin toward startAnchor, parent.topMargin toward
        // startCrossAnchor, parent.rightMargin toward endAnchor and parent.bottomMargin toward
        // endCrossAnchor, the same slots that configure fills.
        this.topMargin = parent.leftMargin;
        this.rowStartMargin = parent.topMargin;
        this.bottomMargin = parent.rightMargin;
        this.rowEndMargin = parent.bottomMargin;
        this.spec = spec2;
    }

    public final void addWidget(LayoutWidget widget) {
        if (this.orientation == 0) {
            int size = this.parent.getWidth(widget, this.spec);
            if (widget.dimensionBehaviors[0] == 3) {
                this.matchParentCount++;
                // A behavior-3 width counts as zero here, so its real width comes only from
                // distributeSpace.
                size = 0;
            }
            // Example: widths 40, 0 for a behavior-3 widget, and 60, with a gap of 8 and all
            // visible, give 48+8+68 = 124, and getCrossSize removes one trailing gap to give 116.
            this.totalSize += (widget.visibility != 8 ? this.parent.horizontalGap : 0) + size;
            int cross = this.parent.getHeight(widget, this.spec);
            // The strict comparison keeps the earliest widget when two have the same cross extent.
            if (this.firstWidget == null || this.firstSize < cross) {
                this.firstWidget = widget;
                this.firstSize = cross;
                this.totalCross = cross;
            }
        } else {
            int h = this.parent.getWidth(widget, this.spec);
            int cross2 = this.parent.getHeight(widget, this.spec);
            if (widget.dimensionBehaviors[1] == 3) {
                this.matchParentCount++;
                cross2 = 0;
            }
            // A column mirrors the row case: heights plus verticalGap add up, and the widest
            // widget is tracked.
            this.totalCross += cross2 + (widget.visibility != 8 ? this.parent.verticalGap : 0);
            if (this.firstWidget == null || this.firstSize < h) {
                this.firstWidget = widget;
                this.firstSize = h;
                this.totalSize = h;
            }
        }
        this.count++;
    }

    /**
     * counterIndex is this chain's position among the chains, 0 for the first. counterDirection
     * visits cells in reverse order. When control is true, the chain is treated as the final one
     * and ties to the end cross anchor.
     */
    public final void applyConstraints(int counterIndex, boolean counterDirection, boolean control) {
        int last;
        int lastWeight = this.count;
        // Every non-null cell in range drops its old anchors first, so connections from an earlier
        // pass do not survive; the loop stops at parent.cellCount.
        for (int i = 0; i < lastWeight && this.firstIndex + i < this.parent.cellCount; i++) {
            LayoutWidget child = this.parent.gridCells[this.firstIndex + i];
            if (child != null) {
                child.resetAnchors();
            }
        }
        // If the chain is empty or has no firstWidget, only the reset above happens.
        if (lastWeight != 0 && this.firstWidget != null) {
            // True only for a chain that is both first and final, so container-wide cross
            // alignment is used only when there is a single chain.
            boolean canApplyGroups = control && counterIndex == 0;
            int firstVis = -1;
            int lastVis = -1;
            // firstVis and lastVis are iteration positions of the first and last cells with
            // visibility 0, and stay -1 when there are none.
            for (int i2 = 0; i2 < lastWeight; i2++) {
                int m;
                if (counterDirection) {
                    m = (lastWeight - 1) - i2;
                } else {
                    m = i2;
                }
                if (this.firstIndex + m >= this.parent.cellCount) {
                    break;
                }
                LayoutWidget child2 = this.parent.gridCells[this.firstIndex + m];
                if (child2 != null && child2.visibility == 0) {
                    if (firstVis == -1) {
                        firstVis = i2;
                    }
                    lastVis = i2;
                }
            }
            if (this.orientation == 0) {
                this.firstWidget.verticalChainStyle = this.parent.verticalStyle;
                WidgetAnchor baseLeft = this.firstWidget.bottom;
                WidgetAnchor baseRight = this.firstWidget.top;
                int leftMargin = this.rowStartMargin;
                // Rows after the first get an extra verticalGap above them.
                if (counterIndex > 0) {
                    leftMargin += this.parent.verticalGap;
                }
                baseRight.connect(this.startCrossAnchor, leftMargin);
                if (control) {
                    // Only the final row pins its bottom to endCrossAnchor; earlier rows stay
                    // linked to the next row instead.
                    baseLeft.connect(this.endCrossAnchor, this.rowEndMargin);
                }
                if (counterIndex > 0) {
                    // The owner of startCrossAnchor gets its bottom connected back to this row's
                    // top, so the two rows are linked both ways.
                    this.startCrossAnchor.owner.bottom.connect(baseRight, 0);
                }
                // Widget whose baseline the others align to
                LayoutWidget matchChain = this.firstWidget;
                // In baseline mode, if the tallest widget has no baseline, the first cell in
                // visiting order that has one becomes the reference; if none has one, firstWidget
                // stays the reference.
                if (this.parent.verticalAlign == 3 && !this.firstWidget.hasBaseline) {
                    int i4 = 0;
                    while (i4 < lastWeight) {
                        int m2 = counterDirection ? (lastWeight - 1) - i4 : i4;
                        if (this.firstIndex + m2 >= this.parent.cellCount) {
                            break;
                        }
                        LayoutWidget index = this.parent.gridCells[this.firstIndex + m2];
                        if (index.hasBaseline) {
                            matchChain = index;
                            break;
                        }
                        i4++;
                    }
                }
                LayoutWidget previous = null;
                for (int i5 = 0; i5 < lastWeight; i5++) {
                    int f;
                    if (counterDirection) {
                        f = (lastWeight - 1) - i5;
                    } else {
                        f = i5;
                    }
                    if (this.firstIndex + f >= this.parent.cellCount) {
                        // Returning here also skips cross alignment for the remaining cells once
                        // the range runs past cellCount.
                        return;
                    }
                    LayoutWidget current = this.parent.gridCells[this.firstIndex + f];
                    if (current != null) {
                        WidgetAnchor topAnchor = current.top;
                        WidgetAnchor baseRight2 = current.bottom;
                        WidgetAnchor leftAnchor = current.left;
                        // The first visited cell is tied to startAnchor with topMargin.
                        if (i5 == 0) {
                            current.connect(leftAnchor, this.startAnchor, this.topMargin);
                        }
                        // Chain style and bias go on the cell at offset 0, which is visited last
                        // when counterDirection is true, and the bias is then mirrored: 0.25
                        // becomes 0.75.
                        if (f == 0) {
                            int lastWeight2 = this.parent.horizontalStyle;
                            float lastAlignment = this.parent.horizontalBias;
                            if (counterDirection) {
                                lastAlignment = 1.0f - lastAlignment;
                            }
                            // The first chain uses the firstHorizontal values and otherwise the
                            // final chain uses the lastHorizontal values, where -1 means unset; a
                            // chain that is both first and final takes the first values.
                            if (this.firstIndex == 0 && this.parent.firstHorizontalStyle != -1) {
                                last = this.parent.firstHorizontalStyle;
                                lastWeight2 = last;
                                lastAlignment = this.parent.firstHorizontalBias;
                                if (counterDirection) {
                                    lastAlignment = 1.0f - lastAlignment;
                                }
                            } else if (control && this.parent.lastHorizontalStyle != -1) {
                                last = this.parent.lastHorizontalStyle;
                                lastWeight2 = last;
                                lastAlignment = this.parent.lastHorizontalBias;
                                if (counterDirection) {
                                    lastAlignment = 1.0f - lastAlignment;
                                }
                            }
                            current.horizontalChainStyle = lastWeight2;
                            current.horizontalBiasPercent = lastAlignment;
                        }
                        // The last visited cell is tied to endAnchor with bottomMargin.
                        if (i5 == lastWeight - 1) {
                            current.connect(current.right, this.endAnchor, this.bottomMargin);
                        }
                        if (previous != null) {
                            WidgetAnchor baseRight3 = previous.right;
                            // Neighbours are linked both ways, with the gap on the current left
                            // and 0 on the previous right.
                            leftAnchor.connect(baseRight3, this.parent.horizontalGap);
                            // The first visible cell's left link gets topMargin as goneMargin, and
                            // the previous cell's right link gets bottomMargin when that cell is
                            // the last visible one; each is set only if the anchor is connected.
                            if (i5 == firstVis) {
                                int topMargin2 = this.topMargin;
                                if (leftAnchor.isConnected()) {
                                    leftAnchor.goneMargin = topMargin2;
                                }
                            }
                            baseRight3.connect(leftAnchor, 0);
                            if (i5 == lastVis + 1) {
                                int bottomMargin2 = this.bottomMargin;
                                if (baseRight3.isConnected()) {
                                    baseRight3.goneMargin = bottomMargin2;
                                }
                            }
                        }
                        // For cells other than firstWidget, verticalAlign 0 ties tops and 1 ties
                        // bottoms to firstWidget. Baseline mode ties baselines when both have one.
                        // Any other value ties both edges, to the container cross anchors when
                        // canApplyGroups holds and to firstWidget otherwise. Baseline mode without
                        // usable baselines falls into that last case.
                        if (current != this.firstWidget) {
                            int secondaryIndex = this.parent.verticalAlign;
                            if (secondaryIndex == 3 && matchChain.hasBaseline && current != matchChain && current.hasBaseline) {
                                current.baseline.connect(matchChain.baseline, 0);
                            } else if (secondaryIndex != 0) {
                                if (secondaryIndex == 1) {
                                    baseRight2.connect(baseLeft, 0);
                                } else if (canApplyGroups) {
                                    topAnchor.connect(this.startCrossAnchor, this.rowStartMargin);
                                    baseRight2.connect(this.endCrossAnchor, this.rowEndMargin);
                                } else {
                                    topAnchor.connect(baseRight, 0);
                                    baseRight2.connect(baseLeft, 0);
                                }
                            } else {
                                topAnchor.connect(baseRight, 0);
                            }
                        }
                        previous = current;
                    }
                }
                return;
            }
            // Column branch: the widest widget carries the horizontal chain style, and columns
            // chain side by side.
            this.firstWidget.horizontalChainStyle = this.parent.horizontalStyle;
            WidgetAnchor baseTop = this.firstWidget.left;
            WidgetAnchor baseBottom = this.firstWidget.right;
            int topMargin3 = this.topMargin;
            // Columns after the first get an extra horizontalGap before them.
            if (counterIndex > 0) {
                topMargin3 += this.parent.horizontalGap;
            }
            // When reversed, the column hangs from endAnchor, the final column reaches
            // startAnchor, and the link back goes through the owner of endAnchor.
            if (counterDirection) {
                baseBottom.connect(this.endAnchor, topMargin3);
                if (control) {
                    baseTop.connect(this.startAnchor, this.bottomMargin);
                }
                if (counterIndex > 0) {
                    this.endAnchor.owner.left.connect(baseBottom, 0);
                }
            } else {
                baseTop.connect(this.startAnchor, topMargin3);
                if (control) {
                    baseBottom.connect(this.endAnchor, this.bottomMargin);
                }
                if (counterIndex > 0) {
                    this.startAnchor.owner.right.connect(baseTop, 0);
                }
            }
            LayoutWidget previous2 = null;
            // Cells are visited in array order here; counterDirection changes only the horizontal
            // sides used.
            for (int f2 = 0; f2 < lastWeight; f2++) {
                if (this.firstIndex + f2 >= this.parent.cellCount) {
                    return;
                }
                LayoutWidget current2 = this.parent.gridCells[this.firstIndex + f2];
                if (current2 != null) {
                    WidgetAnchor leftAnchor2 = current2.left;
                    WidgetAnchor topAnchor2 = current2.top;
                    WidgetAnchor baseBottom2 = current2.right;
                    if (f2 == 0) {
                        current2.connect(topAnchor2, this.startCrossAnchor, this.rowStartMargin);
                        int lastWeight3 = this.parent.verticalStyle;
                        float lastAlignment2 = this.parent.verticalBias;
                        // Same first and final overrides as in rows, but the vertical bias is
                        // never mirrored.
                        if (this.firstIndex == 0 && this.parent.firstVerticalStyle != -1) {
                            last = this.parent.firstVerticalStyle;
                            lastWeight3 = last;
                            lastAlignment2 = this.parent.firstVerticalBias;
                        } else if (control && this.parent.lastVerticalStyle != -1) {
                            last = this.parent.lastVerticalStyle;
                            lastWeight3 = last;
                            lastAlignment2 = this.parent.lastVerticalBias;
                        }
                        current2.verticalChainStyle = lastWeight3;
                        current2.verticalBiasPercent = lastAlignment2;
                    }
                    if (f2 == lastWeight - 1) {
                        current2.connect(current2.bottom, this.endCrossAnchor, this.rowEndMargin);
                    }
                    if (previous2 != null) {
                        WidgetAnchor baseRight4 = previous2.bottom;
                        // Vertical neighbour links follow the row scheme, with verticalGap and
                        // with rowStartMargin and rowEndMargin as gone margins.
                        topAnchor2.connect(baseRight4, this.parent.verticalGap);
                        if (f2 == firstVis) {
                            int startMargin = this.rowStartMargin;
                            if (topAnchor2.isConnected()) {
                                topAnchor2.goneMargin = startMargin;
                            }
                        }
                        baseRight4.connect(topAnchor2, 0);
                        if (f2 == lastVis + 1) {
                            int endMargin = this.rowEndMargin;
                            if (baseRight4.isConnected()) {
                                baseRight4.goneMargin = endMargin;
                            }
                        }
                    }
                    if (current2 != this.firstWidget) {
                        // horizontalAlign 0 ties the start side, 1 the end side and 2 both sides
                        // to the widest widget; the start side is the right edge when reversed.
                        // Group anchors are used only in the forward case, and other values add no
                        // horizontal link.
                        int primaryIndex = this.parent.horizontalAlign;
                        if (counterDirection) {
                            if (primaryIndex == 0) {
                                baseBottom2.connect(baseBottom, 0);
                            } else if (primaryIndex == 1) {
                                leftAnchor2.connect(baseTop, 0);
                            } else if (primaryIndex == 2) {
                                leftAnchor2.connect(baseTop, 0);
                                baseBottom2.connect(baseBottom, 0);
                            }
                        } else if (primaryIndex == 0) {
                            leftAnchor2.connect(baseTop, 0);
                        } else if (primaryIndex == 1) {
                            baseBottom2.connect(baseBottom, 0);
                        } else if (primaryIndex == 2) {
                            if (canApplyGroups) {
                                leftAnchor2.connect(this.startAnchor, this.topMargin);
                                baseBottom2.connect(this.endAnchor, this.bottomMargin);
                            } else {
                                leftAnchor2.connect(baseTop, 0);
                                baseBottom2.connect(baseBottom, 0);
                            }
                        }
                    }
                    previous2 = current2;
                }
            }
        }
    }

    /**
     * Subtracts one trailing verticalGap in a column: heights 20 and 30 with a gap of 5 give 60-5
     * = 55.
     */
    public final int getMainSize() {
        int s = this.totalCross;
        if (this.orientation == 1) {
            return s - this.parent.verticalGap;
        }
        return s;
    }

    /**
     * Subtracts one trailing horizontalGap in a row, like getMainSize does for columns.
     */
    public final int getCrossSize() {
        int s = this.totalSize;
        if (this.orientation == 0) {
            return s - this.parent.horizontalGap;
        }
        return s;
    }

    /**
     * Example: a space of 100 shared by 3 behavior-3 widgets gives 33 each, and 1 is left
     * unassigned. Only widgets whose match mode is 0 are resized, but all behavior-3 widgets count
     * in the divisor. Nothing happens when matchParentCount is 0.
     */
    public final void distributeSpace(int space) {
        ConstraintGridLayout parent;
        int last;
        if (this.matchParentCount != 0) {
            int lastWeight = this.count;
            int lastWeightValue = space / this.matchParentCount;
            for (int i = 0; i < lastWeight && this.firstIndex + i < this.parent.cellCount; i++) {
                LayoutWidget child = this.parent.gridCells[this.firstIndex + i];
                if (this.orientation == 0) {
                    if (child != null && child.dimensionBehaviors[0] == 3 && child.widthMatchMode == 0) {
                        this.parent.measure(1, lastWeightValue, child.dimensionBehaviors[1], child.getHeight(), child);
                    }
                } else if (child != null && child.dimensionBehaviors[1] == 3 && child.heightMatchMode == 0) {
                    this.parent.measure(child.dimensionBehaviors[0], child.getWidth(), 1, lastWeightValue, child);
                }
            }
            // Totals are rebuilt from the measured sizes; in rows, child2.getWidth() is read
            // directly so the new widths count, and matchParentCount is left unchanged.
            this.totalCross = 0;
            this.totalSize = 0;
            this.firstWidget = null;
            this.firstSize = 0;
            int lastWeight2 = this.count;
            for (int j = 0; j < lastWeight2 && this.firstIndex + j < this.parent.cellCount; j++) {
                LayoutWidget child2 = this.parent.gridCells[this.firstIndex + j];
                if (this.orientation == 0) {
                    int cross = child2.getWidth() + (child2.visibility != 8 ? this.parent.horizontalGap : 0);
                    this.totalSize += cross;
                    int crossSize = this.parent.getHeight(child2, this.spec);
                    if (this.firstWidget == null || this.firstSize < crossSize) {
                        this.firstWidget = child2;
                        this.firstSize = crossSize;
                        this.totalCross = crossSize;
                    }
                } else {
                    int h = this.parent.getWidth(child2, this.spec);
                    int crossSize2 = this.parent.getHeight(child2, this.spec);
                    parent = this.parent;
                    if (child2.visibility != 8) {
                        last = parent.verticalGap;
                    } else {
                        last = 0;
                    }
                    this.totalCross += crossSize2 + last;
                    if (this.firstWidget == null || this.firstSize < h) {
                        this.firstWidget = child2;
                        this.firstSize = h;
                        this.totalSize = h;
                    }
                }
            }
        }
    }

    /**
     * Retargets anchors, margins and orientation only; count, firstIndex, firstWidget and the
     * totals stay as they were.
     */
    public final void configure(int orient, WidgetAnchor start, WidgetAnchor startCross, WidgetAnchor end, WidgetAnchor endCross, int startMargin, int leftMargin, int endMargin, int rightMargin, int spec2) {
        this.orientation = orient;
        this.startAnchor = start;
        this.startCrossAnchor = startCross;
        this.endAnchor = end;
        this.endCrossAnchor = endCross;
        this.topMargin = startMargin;
        this.rowStartMargin = leftMargin;
        this.bottomMargin = endMargin;
        this.rowEndMargin = rightMargin;
        this.spec = spec2;
    }
}
