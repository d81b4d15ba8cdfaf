/*
 * Drives the sample screen in HtmlUnit's headless browser to check the validation that runs in the
 * page before anything is sent. Each test opens the screen through SampleWebApp, fills inputs by
 * name, presses submit_no_validation and reads the message span through the page's script engine.
 * A press that fails the check leaves the same HtmlPage object in place, so assertSame proves
 * nothing was posted; a press that passes yields a new page rendered by the server.
 */
package jp.co.solnelin.swc.commons.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Test;

/** The client-side check of the page include, in a headless browser (script errors fail the test) on the sample screen */
public class ClientCheckTest {

	/**
	 * Inline style added to an input that failed a check; the tests use endsWith, so it must come
	 * last in the style attribute.
	 */
	static final String ERROR_STYLE = "background-color:#ffcccc;";

	/**
	 * JUnit builds a new test instance for each test method, so every test gets its own client and
	 * its own cookies.
	 */
	WebClient client = new WebClient();

	@After
	public void close() {
		// Closing after each test releases the client's windows and their scripts.
		client.close();
	}

	HtmlPage open() throws Exception {
		// The instance is not kept; it is constructed before the static port is read.
		new SampleWebApp();
		return client.getPage("http://localhost:" + SampleWebApp.port + "/SampleFrameCheck.do");
	}

	static HtmlInput input(HtmlPage page, String name, String value) {
		// Lookup is by the name attribute, so the names here must match the JSP exactly, row
		// prefix included.
		HtmlInput input = page.getElementByName(name);
		input.setValue(value);
		return input;
	}

	static String messages(HtmlPage page) {
		// Read through script so the result shows what the page's own code wrote into the span,
		// not the markup the server sent.
		return (String) page.executeJavaScript("document.getElementById('message').innerHTML").getJavaScriptResult();
	}

	/** The values the screen opens with pass, password2_field among them: empty, it is not checked (範囲 would refuse "") */
	@Test
	public void failingValuesStayInTheBrowserMarkedAndCorrectOnesAreSent() throws Exception {
		HtmlPage page = open();
		((HtmlElement) page.getByXPath("//input[@name='radio_bgcolor.value' and @value='on']").get(0)).click();
		// Full-width text breaks the half-width rule; "2.5" breaks the integer rule in row 1.
		HtmlInput text2 = input(page, "text2_field.value", "ぜんかく");
		HtmlInput row1Text2 = input(page, "plurallist[1].text2_field.value", "2.5");

		assertSame(page, page.getElementByName("submit_no_validation").click());
		assertEquals("テキスト2は半角文字で入力してください。<br>明細のテキスト2は半角の整数で入力してください。<br>", messages(page));
		assertEquals("color:#ff0000;font-weight:bold;", page.getElementById("message").getAttribute("style"));
		assertTrue(text2.getAttribute("style").endsWith(ERROR_STYLE));
		assertTrue(row1Text2.getAttribute("style").endsWith(ERROR_STYLE));
		assertFalse(page.getElementByName("text4_field.value").getAttribute("style").contains(ERROR_STYLE));
		// The first failing input, in message order, takes the focus.
		assertSame(text2, page.getFocusedElement());
		// Still no server colour, because the failed press never reached the server.
		assertFalse(text2.getAttribute("style").contains("#000000"));

		text2.setValue("12345");
		row1Text2.setValue("25");
		// With both values corrected the press is posted and a new page comes back.
		HtmlPage sent = page.getElementByName("submit_no_validation").click();
		assertTrue(sent != page);
		assertEquals("", messages(sent));
		assertEquals("12345", sent.getElementByName("text2_field.value").getAttribute("value"));
		assertTrue(sent.getElementByName("text2_field.value").getAttribute("style").contains("background-color:#000000;"));
	}

	@Test
	public void requiredAloneParametersInMessagesEachMessageOnceAndTheNextCheckClearsTheLast() throws Exception {
		HtmlPage page = open();
		input(page, "text4_field.value", "");
		HtmlInput password1 = input(page, "password1_field.value", "abO");
		input(page, "password2_field.value", "130");
		input(page, "plurallist[0].text2_field.value", "x");
		// Rows 0 and 3 both fail the same rule, yet the expected text holds that message once.
		HtmlInput row3Text2 = input(page, "plurallist[3].text2_field.value", "-0");
		input(page, "plurallist[2].text4_field.value", "a-1");
		page.getElementByName("submit_no_validation").click();
		assertEquals("テキスト4は必須です。<br>パスワード1は半角英字で入力してください。ただし_-は入力可能です。lIOは入力不可能です。<br>"
				+ "パスワード2は0以上100以下で入力してください。<br>明細のテキスト2は半角の整数で入力してください。<br>"
				+ "明細のテキスト4は半角の英数字で入力してください。<br>", messages(page));
		assertTrue(row3Text2.getAttribute("style").endsWith(ERROR_STYLE));

		password1.setValue("ab_-");
		// Full-width digits inside the range raise no message on the next press.
		input(page, "password2_field.value", "５０");
		assertSame(page, page.getElementByName("submit_no_validation").click());
		assertEquals("テキスト4は必須です。<br>明細のテキスト2は半角の整数で入力してください。<br>明細のテキスト4は半角の英数字で入力してください。<br>", messages(page));
		// The next check removes the previous error marking from an input that now passes.
		assertEquals("", password1.getAttribute("style"));
	}
}
