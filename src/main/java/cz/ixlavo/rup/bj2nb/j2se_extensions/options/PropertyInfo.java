package cz.ixlavo.rup.bj2nb.j2se_extensions.options;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;

/**
 * This class is used to save property value
 * 
 * @param <T> type of the value
 */
public class PropertyInfo<T> {

    private final Settings.Property prop;
    private final T value;

    PropertyInfo(Settings.Property prop, T value) {
        this.prop = prop;
        this.value = value;
    }
}
