/*
 * Extends the sample screen's action with press methods that the request tests call by actionCode.
 * Each method takes the Struts arguments plus the MethodIndexMap of the pressed row and returns a
 * forward name. An empty name gives the screen back with whatever was set on the form, so pressed
 * writes a message the tests can find on the page. The other methods each lead to one outcome a
 * test checks: a forward missing from the config, a real forward, a DAO timeout, a window close
 * and every display setting at once. The two nested filters run before any press method and cut it
 * short with "next" when the request asks them to.
 */
package jp.co.solnelin.swc.commons.struts;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.solnelin.swc.commons.dao.DaoTimeOutException;
import jp.co.solnelin.swc.commons.struts.sample.action.SampleFrameCheckAction;
import jp.co.solnelin.swc.commons.struts.sample.form.SampleFrameCheckForm;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Test action of the module "t": the sample screen, whose presses say on the page what reached them.
 */
public class PressAction extends SampleFrameCheckAction {

	/**
	 * indexmap is null for a press on the main form; for "plurallist[3].submit1_field" it maps
	 * plurallist to 3, giving "submit1_field plurallist=3".
	 */
	private String pressed(ActionForm form, String method, MethodIndexMap indexmap) {
		((AbstractActionForm) form).addMessage(method + (indexmap == null ? " main" : " plurallist=" + indexmap.get("plurallist")));
		// Empty forward: the same screen is redisplayed with the message.
		return "";
	}

	public String submit1_field(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) {
		return pressed(form, "submit1_field", indexmap);
	}

	public String a1_field(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) {
		return pressed(form, "a1_field", indexmap);
	}

	public String toUnknownForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) {
		// No forward of this name exists in the config, which ends on the error page.
		return "nowhere";
	}

	public String toNext(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) {
		// A configured forward; the tests see it as a refresh page.
		return "next";
	}

	public String busy(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) throws Exception {
		// The framework turns this into the load message on the screen, not an HTTP error.
		throw new DaoTimeOutException("the DAO did not finish in time");
	}

	public String close(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) {
		((AbstractActionForm) form).setClose();
		return "";
	}

	public String showAll(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap) {
		SampleFrameCheckForm form = (SampleFrameCheckForm) actionform;
		// The newline is written into the page's script as an escaped \n.
		form.setAlert("saved\nnext");
		// Focus is given as a row element and reaches the page as its full name,
		// plurallist[2].text2_field.value.
		form.setFocus(((jp.co.solnelin.swc.commons.struts.sample.form.rows.SampleFrameCheckFormPlurallistBean) form.getPlurallist().get(2)).getText2_field());
		form.setPopUpWindow(new PopUpWindow("help.html", "help"));
		// The tests see the OK method as a server call and the cancel method as client-only.
		form.setConfirmWindow("Send?", "submit1_field", "clientOnly");
		WindowController controller = new WindowController();
		controller.setTargetWindowName("parentWindow");
		controller.setMethodName("refresh");
		form.setWindowController(controller);
		form.addMessage("done");
		form.addMessage("second");
		// The screen's value for this element comes out grouped in thousands.
		form.getText2_field().setFormat(new DecimalFormat("#,##0"));
		form.getText4_field().setValue("20261210");
		// The stored string value is shown in the yyyy/MM/dd pattern.
		form.getText4_field().setFormat(new SimpleDateFormat("yyyy/MM/dd"));
		return "";
	}

	/** Named by the controller's actionFilterName: forwards to "next" when asked */
	public static class ControllerFilter implements AbstractActionFilterIf {
		public String process(ActionMapping mapping, AbstractActionForm form, HttpServletRequest request, HttpServletResponse response) {
			// Any other value returns null, which lets the press go on to its method.
			return "controller".equals(request.getParameter("filter")) ? "next" : null;
		}
	}

	/** Named by the mapping's parameter */
	public static class MappingFilter implements AbstractActionFilterIf {
		public String process(ActionMapping mapping, AbstractActionForm form, HttpServletRequest request, HttpServletResponse response) {
			// Same rule as the controller filter, keyed on "mapping".
			return "mapping".equals(request.getParameter("filter")) ? "next" : null;
		}
	}
}
