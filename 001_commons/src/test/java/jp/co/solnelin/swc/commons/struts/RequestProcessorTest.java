/*
 * Tests the framework's request handling through module "t", whose screen action is PressAction.
 * Each test opens the screen first and then posts presses by actionCode, reading the returned
 * HTML. They check that a press reaches its method with the row index, that filters run before the
 * method and that their forward comes back as a refresh page, that form settings reach the page's
 * script block, and how a timeout, an error, a missing forward and link addresses are handled.
 * assertContains comes from SampleScreenTest.
 */
package jp.co.solnelin.swc.commons.struts;

import static jp.co.solnelin.swc.commons.struts.SampleScreenTest.assertContains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import jp.co.solnelin.stc.log.StcLog;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/** The framework's request handling, through the test module "t" (PressAction on the sample screen) */
public class RequestProcessorTest {

	static final String PRESS = "/t/SampleFrameCheck.do";

	SampleWebApp browser() throws Exception {
		// The screen is opened before any press, as a press normally follows a displayed page.
		SampleWebApp browser = new SampleWebApp();
		browser.open(PRESS);
		return browser;
	}

	@Test
	public void aPressReachesItsMethodWithTheRowIndex() throws Exception {
		SampleWebApp browser = browser();
		assertContains(browser.press(PRESS, new String[] { "actionCode", "submit1_field" }, null), ">submit1_field main<br></span>");
		// The row prefix of the actionCode becomes the index; the method name after the dot is
		// what gets called.
		assertContains(browser.press(PRESS, new String[] { "actionCode", "plurallist[3].submit1_field" }, null), ">submit1_field plurallist=3<br></span>");
		assertContains(browser.press(PRESS, new String[] { "actionCode", "plurallist[0].a1_field" }, null), ">a1_field plurallist=0<br></span>");
	}

	@Test
	public void aForwardThatTheConfigLacksEndsOnTheErrorPage() throws Exception {
		assertContains(browser().press(PRESS, new String[] { "actionCode", "toUnknownForward" }, null), "エラーが発生しました");
	}

	@Test
	public void actionFiltersRunFirstAndTheirForwardIsSentAsTheRefreshPage() throws Exception {
		SampleWebApp browser = browser();
		// A forward is not rendered directly: the page is a zero-second refresh to the screen's
		// address.
		String refresh = "<META HTTP-EQUIV=Refresh CONTENT=0;URL=SampleFrameCheck.do>";
		// The controller filter answers before submit1_field is reached, so only the refresh page
		// comes back.
		assertContains(browser.press(PRESS, new String[] { "actionCode", "submit1_field", "filter", "controller" }, null), refresh);
		// This mapping's parameter names MappingFilter; the controller filter is not triggered
		// here.
		assertContains(browser.press("/t/Filtered.do", new String[] { "filter", "mapping" }, null), refresh);
		// Without the filter parameter both filters return null and the press reaches its method.
		assertContains(browser.press("/t/Filtered.do", new String[] { "actionCode", "submit1_field" }, null), ">submit1_field main<br></span>");
		// A forward returned by the press method itself is also sent as the refresh page.
		assertContains(browser.press(PRESS, new String[] { "actionCode", "toNext" }, null), refresh);
	}

	@Test
	public void whatTheActionSetsOnTheFormReachesThePage() throws Exception {
		SampleWebApp browser = browser();
		String page = browser.press(PRESS, new String[] { "actionCode", "showAll" }, null);
		// The alert's newline appears escaped inside the script literal.
		assertContains(page, "'alertm': 'saved\\nnext'");
		assertContains(page, "'focus': 'plurallist[2].text2_field.value'");
		assertContains(page, "'popUpWindowURL': 'help.html'");
		assertContains(page, "'popUpWindowName': 'help'");
		assertContains(page, "'confirm_message': 'Send?'");
		assertContains(page, "'confirm_ok_methodname': 'submit1_field'");
		assertContains(page, "'confirm_ok_methodtype': 'server'");
		assertContains(page, "'confirm_ng_methodname': 'clientOnly'");
		assertContains(page, "'confirm_ng_methodtype': 'client'");
		assertContains(page, "'redraw_window_name': 'parentWindow'");
		assertContains(page, "'redraw_window_function_name': 'refresh'");
		// Nothing asked to close yet, so the flag is false; the close press below turns it true.
		assertContains(page, "'windowclose': 'false'");
		assertContains(page, "<span id=\"message\" style=\"\">done<br>second<br></span>");
		// 1234567890 with the "#,##0" format gives 1,234,567,890.
		assertContains(page, "name=\"text2_field.value\" size=\"16\" value=\"1,234,567,890\"");
		assertContains(page, "name=\"text4_field.value\" size=\"16\" value=\"2026/12/10\"");
		assertContains(page, "<span id=\"plurallist[0].span1_field\"");

		// The posted scrollTop comes back as scrTop, so the page can restore its scroll position.
		page = browser.press(PRESS, new String[] { "actionCode", "close", "scrollTop", "120" }, null);
		assertContains(page, "'windowclose': 'true'");
		assertContains(page, "'scrTop': '120'");
	}

	@Test
	public void aDaoTimeOutShowsTheLoadMessageOnTheScreen() throws Exception {
		SampleWebApp browser = browser();
		String page = browser.press(PRESS, new String[] { "actionCode", "busy" }, null);
		// A timeout still answers 200; the same screen is rendered, its last row included.
		assertEquals(200, browser.status);
		assertContains(page, "color:#ff0000;\">システム負荷が高くなっています。もう少し経ってから再度実行してください。</span>");
		assertTrue(page.indexOf("name=\"plurallist[4].text1_field.value\"") > 0);
	}

	@Test
	public void anErrorLogsThePressWithoutItsPasswordAndEmptiesTheSession() throws Exception {
		SampleWebApp browser = browser();
		// State of another screen, which must not survive the error.
		browser.session().setAttribute("other", "state of another screen");
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// The appender captures the framework log for this press only and is removed in finally so
		// later tests log as before.
		StcLog.getInstance().getLog().addAppender(appender);
		try {
			browser.pressFromOutside(PRESS, new String[] { "actionCode", "submit1_field", "password1_field.value", "pw-secret", "text1_field.value", "shown" });
		} finally {
			StcLog.getInstance().getLog().removeAppender(appender);
		}
		// The password parameter is masked while other parameters are logged as sent.
		assertContains(log.toString(), "password1_field.value=****");
		assertContains(log.toString(), "text1_field.value=shown");
		assertEquals(-1, log.toString().indexOf("pw-secret"));
		// The whole session is emptied, not just this screen's form.
		assertFalse(browser.session().getAttributeNames().hasMoreElements());
	}

	@Test
	public void aLinkGivenAnActionForwardOrPageGetsItsAddress() throws Exception {
		// a1 names an action of the module, a2 a forward to the root screen, a3 a page inside the
		// module.
		String page = browser().open("/t/Links.do");
		assertContains(page, "<a href=\"/t/SampleFrameCheck.do\" name=\"a1_field\"");
		assertContains(page, "<a href=\"/SampleFrameCheck.do\" name=\"a2_field\"");
		assertContains(page, "<a href=\"/t/help.html\" name=\"a3_field\"");
	}
}
