package cz.ixlavo.rup.bj2nb.j2se_extensions.options;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;

/**
 * This class is used to save property integer value
 * 
 *
 */
public class PropertyNumberInfo extends PropertyInfo<Integer> {

    PropertyNumberInfo (Settings.Property prop, Integer number) {
        super(prop, number);
    }
}
