package cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterConfig;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * Text on a filled and outlined rectangle
 */
public class Bar extends PainterElement {

	private static final long serialVersionUID = 1L;
	/**
	 * Render context of the plain graphics of a BufferedImage, which kopenograms are painted on
	 */
	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, false, false);

	private final String text;
	private final Color color;
	private final Color borderColor;
	private final Color textColor;

	public Bar(String text, Color color) {
		this(text, color, Color.BLACK, Color.BLACK);
	}

	/**
	 * @param text text of the bar
	 * @param color fill colour
	 * @param borderColor colour of the outline
	 * @param textColor colour of the text
	 */
	public Bar(String text, Color color, Color borderColor, Color textColor) {
		this.text = text;
		this.color = color;
		this.borderColor = borderColor;
		this.textColor = textColor;
	}

	/**
	 * @return text of the bar, before it is cut
	 */
	public String getText() {
		return text;
	}

	@Override
	protected Dimension measure(PainterConfig config, Point position) {
		final String shown = shownText(config);
		final LineMetrics metrics = config.font.getLineMetrics(shown, RENDER_CONTEXT);
		final int width = (int) Math.ceil(config.font.getStringBounds(shown, RENDER_CONTEXT).getWidth());
		final int height = (int) Math.ceil(metrics.getAscent() + metrics.getDescent());
		return new Dimension(width + 2 * config.horizontalGap, height + 2 * config.verticalGap);
	}

	@Override
	protected void paintElement(Graphics g, PainterConfig config, Point position, Dimension dimension) {
		g.setColor(color);
		g.fillRect(position.x, position.y, dimension.width, dimension.height);
		g.setColor(borderColor);
		g.drawRect(position.x, position.y, dimension.width, dimension.height);
		g.setColor(textColor);
		g.setFont(config.font);
		final String shown = shownText(config);
		final LineMetrics metrics = config.font.getLineMetrics(shown, RENDER_CONTEXT);
		g.drawString(shown, position.x + config.horizontalGap,
				position.y + config.verticalGap + Math.round(metrics.getAscent()));
	}

	private String shownText(PainterConfig config) {
		return text.length() > config.textMaxChars ? text.substring(0, config.textMaxChars) : text;
	}
}
