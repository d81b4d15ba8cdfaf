/*
 * Runs the sample screen through its own web.xml, struts-config.xml and JSP and checks the HTML
 * that comes back. Each test builds a SampleWebApp, opens the screen, then posts presses with
 * parameters and optional files and reads the page, the HTTP status or the form kept in the
 * session. The tests cover rendering of every element type in the form and in its rows, a round
 * trip of Japanese text, the error page for a bad press, the display settings chosen by the
 * screen's radios, and file upload with and without a configured ContentLocation. assertContains
 * and count are shared with RequestProcessorTest.
 */
package jp.co.solnelin.swc.commons.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.struts.sample.form.SampleFrameCheckForm;

import org.junit.Test;

/** The sample screen through its own web.xml, struts-config.xml and JSP */
public class SampleScreenTest {

	static final String SCREEN = "/SampleFrameCheck.do";

	public static void assertContains(String page, String part) {
		// The message names the missing part, which is easier to read than a bare false.
		assertTrue("page lacks " + part, page.indexOf(part) >= 0);
	}

	public static int count(String page, String part) {
		int n = 0;
		// The search restarts one character after each hit, so overlapping hits count: "aa" in
		// "aaa" gives 2.
		for (int i = page.indexOf(part); i >= 0; i = page.indexOf(part, i + 1)) {
			n++;
		}
		return n;
	}

	@Test
	public void openingShowsEveryElementAndTheRowsAndJapaneseSurvivesARoundTrip() throws Exception {
		SampleWebApp browser = new SampleWebApp();
		String page = browser.open(SCREEN);
		assertEquals(200, browser.status);
		String[] names = { "text1_field.value", "password1_field.value", "checkbox1_field.value", "radio1_field.value", "file1_field.data", "a1_field",
				"a_img1_field", "select1_field.value", "select_multi1_field.values", "textarea1_field.value", "submit1_field" };
		for (int i = 0; i < names.length; i++) {
			assertContains(page, "name=\"" + names[i] + "\"");
			// Each element also appears in row 4, the last row.
			assertContains(page, "name=\"plurallist[4]." + names[i] + "\"");
		}
		// No row 5, so rows stop at index 4.
		assertEquals(0, count(page, "name=\"plurallist[5]."));
		assertContains(page, "name=\"text1_field.value\" size=\"16\" value=\"ぜんかくもじ\"");
		assertContains(page, "<option value='1'  >特売期間中</option>");
		assertContains(page, "<img src='./SampleImage/sampleImage01.jpeg'>");
		assertContains(page, "name=\"radio_bgcolor.value\" value=\"off\" checked=\"checked\"");

		// Kanji and half-width kana in the main form and a row textarea must come back unchanged.
		page = browser.press(SCREEN, new String[] { "actionCode", "submit2_field", "text1_field.value", "漢字とｶﾅ", "plurallist[3].textarea1_field.value", "明細の値" }, null);
		assertContains(page, "name=\"text1_field.value\" size=\"16\" value=\"漢字とｶﾅ\"");
		assertContains(page, "name=\"plurallist[3].textarea1_field.value\" cols=\"16\" rows=\"2\" style=\"\">明細の値</textarea>");
	}

	@Test
	public void aMissingMethodOrAPressFromOutsideEndsOnTheErrorPage() throws Exception {
		SampleWebApp browser = new SampleWebApp();
		browser.open(SCREEN);
		// An actionCode with no matching method ends on the error page.
		assertContains(browser.press(SCREEN, new String[] { "actionCode", "noSuchMethod" }, null), "エラーが発生しました");
		// Reopened because the error may have left no usable screen state for the next press.
		browser.open(SCREEN);
		assertContains(browser.pressFromOutside(SCREEN, new String[] { "actionCode", "submit1_field" }), "エラーが発生しました");
		// After the failed outside press, a normal press still renders the screen.
		assertContains(browser.press(SCREEN, new String[] { "actionCode", "submit1_field" }, null), "name=\"submit1_field\"");
	}

	@Test
	public void submitNoValidationAppliesEachDisplaySettingToEveryElement() throws Exception {
		SampleWebApp browser = new SampleWebApp();
		browser.open(SCREEN);
		// All five display radios on: background, colour, hidden, disabled and style.
		String page = browser.press(SCREEN, new String[] { "actionCode", "submit_no_validation", "radio_bgcolor.value", "on", "radio_color.value", "on",
				"radio_exist_false.value", "on", "radio_enable.value", "on", "radio_style.value", "on" }, null);
		// The order in which the settings are joined into one style string.
		String all = "visibility: hidden;color:#0000FF;background-color:#000000;text-align:center;";
		// Text inputs are made readonly while select, checkbox and submit are disabled; each gets
		// the disabledElement class.
		assertContains(page, "name=\"plurallist[2].text3_field.value\" size=\"16\" value=\"ぜんかくもじ\" style=\"" + all + "\" class=\"disabledElement\" readonly >");
		assertContains(page, "<select name=\"select1_field.value\" style=\"" + all + "\" class=\"disabledElement\" disabled >");
		// The checkbox's style lacks the text colour that the other elements get.
		assertContains(page, "<input type=\"checkbox\" name=\"checkbox1_field.value\" value=\"on\" style=\"visibility: hidden;background-color:#000000;text-align:center;\" class=\"disabledElement\" disabled >");
		assertContains(page, "<input type=\"submit\" name=\"submit4_field\" value=\"ボタン4\" style=\"" + all + "\" class=\"disabledElement\" disabled >");
		// 12 readonly elements in the main form and in each of the 5 rows: 6 * 12 = 72.
		assertEquals("text, password and textarea in the form and its 5 rows", 6 * 12, count(page, "class=\"disabledElement\" readonly >"));

		// Only the background radio on leaves just the background colour in the style.
		page = browser.press(SCREEN, new String[] { "actionCode", "submit_no_validation", "radio_bgcolor.value", "on", "radio_color.value", "off",
				"radio_exist_false.value", "off", "radio_enable.value", "off", "radio_style.value", "off" }, null);
		assertContains(page, "name=\"textarea1_field.value\" cols=\"16\" rows=\"2\" style=\"background-color:#000000;\">");
	}

	@Test
	public void aChosenFileIsSavedUnderContentLocationWithItsName() throws Exception {
		SampleWebApp browser = new SampleWebApp();
		browser.open(SCREEN);
		// The third array gives the file element's name, the file name and its content.
		browser.press(SCREEN, new String[] { "actionCode", "submit1_field" }, new String[] { "plurallist[1].file2_field.data", "発注.csv", "a,b\n1,2\n" });
		assertEquals(200, browser.status);
		// The form is kept in the session under its class name, so the test can read the saved
		// element.
		SampleFrameCheckForm form = (SampleFrameCheckForm) browser.session().getAttribute("SampleFrameCheckForm");
		jp.co.solnelin.swc.commons.struts.ui.File element = ((jp.co.solnelin.swc.commons.struts.sample.form.rows.SampleFrameCheckFormPlurallistBean) form.getPlurallist().get(1)).getFile2_field();
		File saved = new File(element.getFilePath());
		try {
			assertEquals("発注.csv", element.getFileName());
			// The file lands in the upload directory under the main webapp's WEB-INF.
			assertEquals(new File("src/main/webapp/WEB-INF/upload").getCanonicalPath(), saved.getParentFile().getCanonicalPath());
			assertEquals("a,b\n1,2\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		} finally {
			// Deleted in finally so uploads do not pile up between runs.
			saved.delete();
		}
	}

	@Test
	public void withoutContentLocationAChosenFileIsRefused() throws Exception {
		SampleWebApp browser = new SampleWebApp();
		browser.open(SCREEN);
		// The ContentLocation singleton is cleared by reflection so it is built again from the
		// changed properties directory.
		Field instance = ContentLocation.class.getDeclaredField("instance");
		instance.setAccessible(true);
		String dir = StcLibProperty.propertiesDir;
		StcLibProperty.propertiesDir = "src/test/webapp/WEB-INF";
		instance.set(null, null);
		try {
			browser.press(SCREEN, new String[] { "actionCode", "submit1_field" }, new String[] { "file1_field.data", "a.csv", "a,b\n" });
			// With that directory the chosen file is refused and the request ends with status 500.
			assertEquals(500, browser.status);
		} finally {
			StcLibProperty.propertiesDir = dir;
			// Both the directory and the singleton are reset so later tests rebuild it from the
			// usual properties.
			instance.set(null, null);
		}
	}
}
