package cz.ixlavo.rup.bj2nb.kopenogram.treepainter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores and reads back the painted element trees
 */
public class PainterUtils {

	/**
	 * Writes the whole tree of elements into the file
	 * 
	 * @param element root of the tree
	 * @param fileName file to write
	 */
	public static void saveToFile(Object element, String fileName) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))) {
			out.writeObject(element);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param fileName file written by {@link #saveToFile(Object, String)}
	 * @return the tree read back, null when it can't be read
	 */
	public static Object readFromFile(String fileName) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	private PainterUtils() {
	}
}
