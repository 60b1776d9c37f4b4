package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.OverPainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A head bar with the name across the whole width and under it a body with a left
 * strip and the children stacked top to bottom.
 */
public class BarWithBody extends PainterElement {

	private static final long serialVersionUID = 1L;

	private final Bar head;
	private final VerticalContainer body = new VerticalContainer();
	private final Color bodyColor;
	private final Color borderColor;
	private final Color leftBorderColor;
	private final List<OverPainterElement> avoidElements = new ArrayList<>();

	/**
	 * @param name text of the head
	 * @param headColor fill colour of the head
	 * @param bodyColor fill colour of the body
	 * @param borderColor colour of the outline
	 * @param leftBorderColor colour of the left border line of the body
	 */
	public BarWithBody(String name, Color headColor, Color bodyColor, Color borderColor, Color leftBorderColor) {
		this.head = new Bar(name, headColor, borderColor, Color.BLACK);
		this.bodyColor = bodyColor;
		this.borderColor = borderColor;
		this.leftBorderColor = leftBorderColor;
	}

	public BarWithBody addChild(PainterElement child) {
		body.addChild(child);
		return this;
	}

	public List<PainterElement> getChildren() {
		return body.getChildren();
	}

	public String getName() {
		return head.getText();
	}

	/**
	 * The children are moved down so that none lies under these elements.
	 * 
	 * @param avoidElements elements painted over the tree
	 */
	public void setAvoidElements(List<? extends OverPainterElement> avoidElements) {
		this.avoidElements.clear();
		this.avoidElements.addAll(avoidElements);
	}

	@Override
	protected Dimension measure(PainterConfig config, Point position) {
		final Dimension headDim = head.getDimension(config, position);
		final int bodyTop = childrenTop(position.y + headDim.height);
		final Dimension bodyDim = body.getDimension(config, new Point(position.x + config.horizontalGap, bodyTop));
		return new Dimension(Math.max(headDim.width, config.horizontalGap + bodyDim.width),
				bodyTop - position.y + bodyDim.height + config.verticalGap);
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		final int x = position.x;
		final int right = x + dimension.width;
		final int bottom = position.y + dimension.height;
		final Dimension headDim = head.getDimension(config, position);
		final int headBottom = position.y + headDim.height;

		g.setColor(bodyColor);
		g.fillRect(x, headBottom, dimension.width, dimension.height - headDim.height);
		head.paint(g, config, position, new Dimension(dimension.width, headDim.height));

		final Point bodyPosition = new Point(x + config.horizontalGap, childrenTop(headBottom));
		final Dimension bodyDim = body.getDimension(config, bodyPosition);
		body.paint(g, config, bodyPosition, new Dimension(dimension.width - config.horizontalGap, bodyDim.height));

		g.setColor(borderColor);
		g.drawLine(right, headBottom, right, bottom);
		g.drawLine(x, bottom, right, bottom);
		g.setColor(leftBorderColor);
		g.drawLine(x, headBottom + 1, x, bottom - 1);
	}

	/**
	 * @return the top of the children, below every avoided element that reaches lower
	 */
	private int childrenTop(int top) {
		for (OverPainterElement element : avoidElements) {
			final Rectangle bounds = element.getBounds();
			top = Math.max(top, bounds.y + bounds.height);
		}
		return top;
	}
}
