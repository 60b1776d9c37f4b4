/*
 * Builds the drawing of a switch statement: a head bar with the selector expression sits above a
 * horizontal row that holds one bar-with-body per case, in source order. Each case body is filled
 * by processing its statements through the generator, with vertical separators between them. A
 * foot bar closes any non-default case whose last statement is not a break. A case's last colour
 * turns from black to the body colour when the case before it had no statements.
 */
package cz.ixlavo.rup.bj2nb.kopenogram.treegenerator;

import com.sun.source.tree.BreakTree;
import com.sun.source.tree.CaseTree;
import com.sun.source.tree.StatementTree;
import com.sun.source.tree.SwitchTree;

import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.OverPainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.PainterElement;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainter.Settings;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Bar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.BarWithBody;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.FootBar;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.HorizontalContainer;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.Separator;
import cz.ixlavo.rup.bj2nb.kopenogram.treepainterElement.VerticalContainer;

import java.awt.Color;
import java.util.List;

public class SwitchProcessor extends AbstractProcessor<SwitchTree> {
	@Override
	public PainterElement processTypedObject(SwitchTree object, TreeGenerator generator) {
		int kkw = Integer.parseInt(Settings.getProperty(Settings.Property.KOPENOGRAM_KEY_WORDS));
		String shc = Settings.getProperty(Settings.Property.SWITCH_HEAD_COLOR);
		String sbc = Settings.getProperty(Settings.Property.SWITCH_BODY_COLOR);
		Color lbc = Color.BLACK;
		
		HorizontalContainer hContainer = new HorizontalContainer();
		VerticalContainer vContainer = new VerticalContainer();
		// Doubled twice, the marker becomes four copies; this is the foot bar text for cases that
		// fall through.
		String text = "\u25ba";
		String keyWord="";
		for (int i = 0; i < 2; i++) {
			text = text.concat(text);
		}
		
		
		if(kkw == 1) {
			keyWord = "Switch";
		}
		
		Bar bar  = new Bar(keyWord+object.getExpression().toString(), Settings.decodeColorProperty(shc));
		vContainer.addChild(bar);	

		boolean firstCase = true;
		// oCaseEmpty records whether the latest non-default case had no statements; firstCase
		// keeps the first case from taking the body colour.
		boolean oCaseEmpty = false;
		
		for (CaseTree oCase : object.getCases()) {
			// The copy is taken before this case's statements are processed, so over elements
			// created inside the case are not in its own avoid list.
			List<OverPainterElement> overElements = generator.getCopyOverElements();
			// default branch
			if (oCase.getExpression() == null) {
				if (oCaseEmpty) {
					lbc = Settings.decodeColorProperty(sbc);
				}
				BarWithBody caseBody = new BarWithBody("\u25bc", Settings.decodeColorProperty(shc), Settings.decodeColorProperty(sbc), Settings.decodeColorProperty(shc), lbc);
				boolean first = true;
				for (StatementTree statement : oCase.getStatements()) {
					if (!first) {
						caseBody.addChild(Separator.VERTICAL);
					}
					first = false;
					caseBody.addChild(generator.processObject(statement));
				}
				
				hContainer.addChild(caseBody);
				caseBody.setAvoidElements(overElements);
			} else {
				if (kkw == 1) {
					keyWord="Case ";
				}
				
				
				// Example: for "case 1: case 2: f(); break;", case 1 is first and empty, so it
				// keeps black and sets oCaseEmpty; case 2 then takes the body colour and clears
				// the flag.
				if(oCase.getStatements().isEmpty()) {
					if(!firstCase && oCaseEmpty){
							lbc = Settings.decodeColorProperty(sbc);
					}
					oCaseEmpty=true;
				}else {
					if(!firstCase && oCaseEmpty){
							lbc = Settings.decodeColorProperty(sbc);
					}
					oCaseEmpty=false;

					}
				BarWithBody caseBody = new BarWithBody(keyWord+oCase.getExpression().toString(), Settings.decodeColorProperty(shc), Settings.decodeColorProperty(sbc),
						Settings.decodeColorProperty(shc), lbc);
				
				// caseBodyMethod returns the same caseBody it fills, so the avoid list set on the
				// next line applies to the child already placed in the row.
				hContainer.addChild(caseBodyMethod(caseBody, generator, shc, text, oCase));
				caseBody.setAvoidElements(overElements);
				// Reset so that only the case right after an empty one takes the body colour.
				lbc = Color.BLACK;
			}
			firstCase = false;
		}
		vContainer.addChild(hContainer);
		return vContainer;
	}

	private PainterElement caseBodyMethod(BarWithBody caseBody, TreeGenerator generator, String shc, String text,
			CaseTree oCase) {
		boolean first = true;
		int last = 0;
		for (StatementTree statement : oCase.getStatements()) {
			if (!first) {
				caseBody.addChild(Separator.VERTICAL);
			}
			first = false;
			caseBody.addChild(generator.processObject(statement));
			// last counts the statements added and equals the list size only on the final pass, so
			// at most one foot bar is added, and a case with no statements gets none.
			last++;
			// a case not ending with break falls through, which is shown by a foot bar
			if ((last == oCase.getStatements().size()) && !(oCase.getStatements().get(oCase.getStatements().size() - 1) instanceof BreakTree)) {
				caseBody.addChild(Separator.VERTICAL);
				FootBar footBar = new FootBar(text, Settings.decodeColorProperty(shc), Color.BLACK, Color.BLACK);
				caseBody.addChild(footBar);
			}
		}
		return caseBody;
	}
}
