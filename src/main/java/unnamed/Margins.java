/*
 * Mutable holder of left, top, right and bottom margins; the four-argument constructor stores
 * converted values, while the empty one leaves all four zero.
 */
package unnamed;

public final class Margins {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public Margins(int left, int top, int right, int bottom) {
		/* Преобразуем dp → px единожды при создании */
		this.left   = LayoutUtils.dp(left);
		this.top    = LayoutUtils.dp(top);
		this.right  = LayoutUtils.dp(right);
		this.bottom = LayoutUtils.dp(bottom);
	}

	public Margins() {}
}
