package cz.ixlavo.rup.bj2nb.kopenogram.treepainter;

import java.awt.Color;

import org.openide.util.NbPreferences;

/**
 * Kopenogram settings stored as texts in the module's preferences
 */
public class Settings {

	/**
	 * Settings with their default values
	 */
	public enum Property {
		FONT_SIZE("12"),
		VERTICAL_GAP("4"),
		HORIZONTAL_GAP("6"),
		NUMBER_OF_SYMBOLS_IN_EXPRESSION("60"),
		/** 1 shows the key words, 0 hides them */
		KOPENOGRAM_KEY_WORDS("1"),
		METHOD_HEAD_COLOR("#A0A0A0"),
		METHOD_BODY_COLOR("#E6E6E6"),
		CYCLE_HEAD_COLOR("#5FA55A"),
		CYCLE_BODY_COLOR("#C8E6C0"),
		SWITCH_HEAD_COLOR("#E0A030"),
		SWITCH_BODY_COLOR("#F8DCA0"),
		TRY_HEAD_COLOR("#7070C0"),
		TRY_BODY_COLOR("#C8C8F0"),
		CATCH_HEAD_COLOR("#C07070"),
		CATCH_BODY_COLOR("#F0C8C8"),
		FINALLY_HEAD_COLOR("#70A0A0"),
		FINALLY_BODY_COLOR("#C8E8E8"),
		SYNCHRONIZED_HEAD_COLOR("#A070A0"),
		SYNCHRONIZED_BODY_COLOR("#E8C8E8"),
		EXPRESSION_COLOR("#FFFFC0"),
		LABEL_COLOR("#C0C0FF"),
		BREAK_COLOR("#FF8080"),
		CONTINUE_COLOR("#FFB0B0"),
		THROW_COLOR("#FF4040");

		private final String defaultValue;

		Property(String defaultValue) {
			this.defaultValue = defaultValue;
		}
	}

	/**
	 * @param property setting to read
	 * @return the stored text, or the default one
	 */
	public static String getProperty(Property property) {
		return NbPreferences.forModule(Settings.class).get(property.name(), property.defaultValue);
	}

	/**
	 * @param color colour as text, such as #FF8080
	 * @return the colour
	 */
	public static Color decodeColorProperty(String color) {
		return Color.decode(color);
	}

	private Settings() {
	}
}
