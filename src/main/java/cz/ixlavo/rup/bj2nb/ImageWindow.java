/*
 * Shows a given image in a 600 by 600 frame, drawing it at the top-left corner of a central panel
 * whenever the frame paints; closing the frame ends the whole process.
 */
package cz.ixlavo.rup.bj2nb;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ImageWindow extends JFrame {

	private static final long serialVersionUID = -3830382182919596979L;

	private final BufferedImage img;

	private final JPanel panel = new JPanel();

	public ImageWindow(BufferedImage img) {
		super("Krvavy zvratky");

		// Rejected up front because paint draws the stored image without checking it again.
		if (img == null) {
			throw new IllegalArgumentException("Image must not be null");
		}
		this.img = img;

		setBounds(10, 10, 600, 600);
		setLayout(new BorderLayout());

		add(panel, BorderLayout.CENTER);

		setVisible(true);
		
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				// Exits the JVM, not just this frame.
				System.exit(0);
			}
			
		});
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics panelGraphics = panel.getGraphics();
		panelGraphics.drawImage(img, 0, 0, null);
		panelGraphics.dispose();
	}

}
