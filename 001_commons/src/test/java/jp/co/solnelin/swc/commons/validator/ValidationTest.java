/*
 * Checks the validation engine against the sample's own rule and form definitions, loaded from the
 * folder set in the @BeforeClass method. One test posts through SampleWebApp and checks the
 * rendered page: message order, the error colour on failing fields and the focus. The others call
 * FormValidationManager and Validator directly to check each rule, error messages filled with
 * parameters, the checkErr flag that skips a field until reset, required-only handling of empty
 * fields, and the exceptions for a missing form definition or an undefined rule.
 */
package jp.co.solnelin.swc.commons.validator;

import static jp.co.solnelin.swc.commons.struts.SampleScreenTest.assertContains;
import static jp.co.solnelin.swc.commons.struts.SampleScreenTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.struts.AbstractActionForm;
import jp.co.solnelin.swc.commons.struts.SampleWebApp;
import jp.co.solnelin.swc.commons.struts.sample.form.SampleFrameCheckForm;
import jp.co.solnelin.swc.commons.struts.ui.Text;
import jp.co.solnelin.swc.commons.validator.exceptions.ValidationCheckerImplException;
import jp.co.solnelin.swc.commons.validator.exceptions.ValidationFrameException;

import org.junit.BeforeClass;
import org.junit.Test;

/** Server-side validation with the sample's engine and form definitions */
public class ValidationTest {

	@BeforeClass
	public static void sampleProperties() {
		// Runs once before any test, so every engine call in this class reads the sample webapp's
		// properties.
		StcLibProperty.propertiesDir = "src/main/webapp/WEB-INF/properties";
	}

	@Test
	public void runValidationOnTheSampleScreenShowsEachFailingRuleOnce() throws Exception {
		SampleWebApp browser = new SampleWebApp();
		// The opening GET gets a session cookie, so the following post runs in the same session as
		// the screen.
		browser.open("/SampleFrameCheck.do");
		// Seven values fail: text2 is full-width, text4 is empty, password1 contains O, password2
		// is 130, and row 2 and row 4 of plurallist fail their rules.
		String page = browser.press("/SampleFrameCheck.do", new String[] { "actionCode", "submit_run_validation", "text2_field.value", "ぜんかくもじ", "text4_field.value", "",
				"password1_field.value", "abO", "password2_field.value", "130", "plurallist[2].text2_field.value", "2.5", "plurallist[4].text2_field.value", "x",
				"plurallist[4].text4_field.value", "a-1" }, null);
		// One message per failing rule, joined by <br> in the order the definitions check them.
		assertContains(page, "<span id=\"message\" style=\"color:#ff0000;font-weight:bold;\">テキスト2は半角文字で入力してください。<br>テキスト4は必須です。<br>"
				+ "パスワード1は半角英字で入力してください。ただし_-は入力可能です。lIOは入力不可能です。<br>"
				+ "パスワード2は0以上100以下で入力してください。<br>明細のテキスト2は半角の整数で入力してください。<br>"
				+ "明細のテキスト4は半角の英数字で入力してください。<br></span>");
		// Rows 2 and 4 both fail text2, yet the message for that detail field appears only once.
		assertEquals(1, count(page, "明細のテキスト2は"));
		assertContains(page, "name=\"text2_field.value\" size=\"16\" value=\"ぜんかくもじ\" style=\"background-color:#ffcccc;;\"");
		assertContains(page, "name=\"text4_field.value\" size=\"16\" value=\"\" style=\"background-color:#ffcccc;;\"");
		assertContains(page, "name=\"plurallist[4].text2_field.value\" size=\"16\" value=\"x\" style=\"background-color:#ffcccc;;\"");
		assertContains(page, "name=\"plurallist[2].text2_field.value\" size=\"16\" value=\"2.5\" style=\"background-color:#ffcccc;;\"");
		// Fields not in error keep an empty style, and plurallist[1], which was not posted, keeps
		// its value in the form.
		assertContains(page, "name=\"text1_field.value\" size=\"16\" value=\"ぜんかくもじ\" style=\"\"");
		assertContains(page, "name=\"plurallist[1].text2_field.value\" size=\"16\" value=\"1234567890\" style=\"\"");
		// Focus goes to the first failing field.
		assertContains(page, "'focus': 'text2_field.value'");

		page = browser.press("/SampleFrameCheck.do", new String[] { "actionCode", "submit_run_validation", "radio_exist_false.value", "on", "text4_field.value", "" }, null);
		// With radio_exist_false on, text4 is rendered hidden, and the error colour is appended
		// after the hidden style instead of replacing it.
		assertContains(page, "name=\"text4_field.value\" size=\"16\" value=\"\" style=\"visibility: hidden;background-color:#ffcccc;;\"");
	}

	@Test
	public void eachCheckerAcceptsWhatItsRuleAllowsAndRefusesTheRest() throws Exception {
		FormValidationManager manager = new FormValidationManager();
		// Each row holds a rule name, a value it must accept and a value it must refuse, or null
		// when there is none. For example, 範囲 accepts 100 but refuses 100.5, 半角整数 refuses the
		// leading zero in 012, and 半角実数 refuses 1. and 1e3.
		String[][] cases = {
				// rule, accepted, refused
				{ "必須", "x", "" },
				{ "範囲", "100", "100.5" },
				{ "範囲", "0", "abc" },
				{ "半角文字", "ab-1 ", "aあ" },
				{ "半角文字", "line 1\r\nline 2\n", null },
				{ "半角英字", "ab_C-", "abO" },
				{ "半角英字", "Zz", "a1" },
				{ "半角英数字", "aZ09", "a-1" },
				{ "半角数字", "0123", "-1" },
				{ "半角整数", "-120", "012" },
				{ "半角実数", "-0.25", "1." },
				{ "半角実数", "10", "1e3" },
				{ "チェックなし", "なんでも", null } };
		for (int i = 0; i < cases.length; i++) {
			// The message names the rule and value, so a failure shows which row broke.
			assertTrue(cases[i][0] + " accepts " + cases[i][1], manager.executeValidation(cases[i][1], cases[i][0]));
			if (cases[i][2] != null) {
				assertFalse(cases[i][0] + " refuses " + cases[i][2], manager.executeValidation(cases[i][2], cases[i][0]));
			}
		}
	}

	@Test
	public void aRulesErrMsgReplacesTheDefaultWithItsParametersFilledIn() throws Exception {
		ValidationTargets targets = new ValidationTargets();
		Text age = new Text();
		age.setValue("130");
		// Key "1" pairs the value with its label, and the label fills in the message.
		targets.setValue("1", age);
		targets.setLabel("1", "年齢");
		ValidationResult result = Validator.getInstance().executeValid(targets, "範囲");
		// The range limits 0 and 100 in the message come from the rule's parameters, not from the
		// value.
		assertEquals("[年齢は0以上100以下で入力してください。]", result.getErrorMessageList().toString());
		// The failing Text object itself is reported, so a screen can mark it.
		assertTrue(result.getInvalidObjects().contains(age));
		result = Validator.getInstance().executeValid(targets, "半角英字");
		assertEquals("[年齢は半角英字で入力してください。ただし_-は入力可能です。lIOは入力不可能です。]", result.getErrorMessageList().toString());
	}

	@Test
	public void anElementInErrorIsNotCheckedAgainUntilResetClearsIt() throws Exception {
		SampleFrameCheckForm form = new SampleFrameCheckForm();
		form.getText1_field().setValue("x");
		form.getText2_field().setValue("ぜんかくもじ");
		form.getText4_field().setValue("12");
		// A field already flagged as in error is skipped, so validation passes and no message is
		// set.
		form.getText2_field().setCheckErr(true);
		FormValidationManager manager = new FormValidationManager();
		assertTrue(manager.executeValidations(form, "submit_no_validation"));
		assertEquals("", form.getMessage().getTxt());

		// reset with null arguments clears the flag, so the next run checks text2 again.
		form.reset(null, null);
		assertFalse(manager.executeValidations(form, "submit_no_validation"));
		assertEquals("[テキスト2は半角文字で入力してください。]", manager.getErrorMessageList().toString());
		assertEquals("text2_field.value", form.getFocus());
		// The failure flags the field again.
		assertTrue(form.getText2_field().isCheckErr());
	}

	@Test
	public void anEmptyFieldFailsRequiredAloneAndAnOptionalOneIsNotChecked() throws Exception {
		SampleFrameCheckForm form = new SampleFrameCheckForm();
		form.getText1_field().setValue("x");
		form.getText2_field().setValue("abc");
		// text4_field is empty: 必須 alone, not 半角数字; password2_field is empty and optional: 範囲 would refuse ""
		FormValidationManager manager = new FormValidationManager();
		assertFalse(manager.executeValidations(form, "submit_no_validation"));
		assertEquals("[テキスト4は必須です。]", manager.getErrorMessageList().toString());
		assertEquals("text4_field.value", form.getFocus());
	}

	@Test
	public void aMissingDefinitionOrAnUndefinedRuleIsAnError() throws Exception {
		FormValidationManager manager = new FormValidationManager();
		try {
			// An anonymous form has no definition, so the frame exception reports that it does not
			// exist.
			manager.executeValidations(new AbstractActionForm() {
			}, "any");
			fail();
		} catch (ValidationFrameException e) {
			assertTrue(e.getMessage().indexOf("存在しません") >= 0);
		}
		try {
			manager.executeValidation("x", "未定義のルール");
			fail();
		} catch (ValidationCheckerImplException e) {
			assertTrue(e.getMessage().indexOf("未定義のルール") >= 0);
		}
	}
}
