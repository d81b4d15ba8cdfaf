/*
 * Checks that DaoUtils.copy fills a form's UI elements through their bound value, first from a row
 * map keyed by upper-case column names and then from another form.
 */
package jp.co.solnelin.swc.commons.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.struts.sample.form.SampleFrameCheckForm;

import org.junit.Test;

/** DaoUtils.copy into the UI elements of a form, through ValueBindable */
public class FormCopyTest {

	@Test
	public void copyFillsTheValuesOfAFormsElementsFromARowAndFromAnotherForm() throws Exception {
		SampleFrameCheckForm form = new SampleFrameCheckForm();
		Map row = new HashMap();
		row.put("TEXT_1", "あいう");
		row.put("RADIO1_FIELD", "1");
		row.put("SELECT2_FIELD", "3");
		row.put("SPAN1_FIELD", "not copied");
		row.put("SUBMIT1_FIELD", "not copied");
		// The name pair maps text1_field to the TEXT_1 column; the other elements match their
		// column by name.
		DaoUtils.copy(form, row, new String[][] { { "text1_field", "text_1" } });
		assertEquals("あいう", form.getText1_field().getValue());
		assertEquals("1", form.getRadio1_field().getValue());
		assertEquals("3", form.getSelect2_field().getValue());
		// Span and Submit are ValueNotBindable, so their columns are ignored and the text stays
		// empty.
		assertEquals("", form.getSpan1_field().getTxt());

		SampleFrameCheckForm copy = new SampleFrameCheckForm();
		form.getPlurallist().add("row");
		form.getSelect_multi1_field().setValues(new String[] { "1" });
		// Form to form copy takes the bound values only.
		DaoUtils.copy(copy, form);
		assertEquals("あいう", copy.getText1_field().getValue());
		assertEquals("3", copy.getSelect2_field().getValue());
		// Neither the row list nor the SelectMulti values are copied, so the new form keeps its
		// empty defaults.
		assertTrue(copy.getPlurallist().isEmpty());
		assertEquals(0, copy.getSelect_multi1_field().getValues().length);
	}
}
