/*
 * Runs each Struts request by calling a method on an AbstractAction subclass, chosen by the
 * "actionCode" request parameter, and then picks the page that follows. processActionPerform works
 * in a fixed order: it checks the forward configuration (debug only), checks the referer, runs the
 * configured action filters, and then either builds a fresh form for "init" or calls the named
 * method by reflection. Failures are logged with a dump of the request and session, and most of
 * them clear every session attribute before returning the "error" forward. flowPage turns the name
 * an action returns into a forward: either another configured forward, possibly sent as a
 * client-side refresh page, or a redisplay of "this" with a map of page-script values kept in the
 * "javascriptvalues" request attribute.
 */
package jp.co.solnelin.swc.commons.struts;

import java.beans.DefaultPersistenceDelegate;
import java.beans.Encoder;
import java.beans.XMLEncoder;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoTimeOutException;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.struts.ui.PassWord;
import jp.co.solnelin.swc.commons.util.InstancePool;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ForwardConfig;

public class RequestProcessor extends org.apache.struts.action.RequestProcessor {

	/**
	 * When this parameter is absent or empty, the action code is treated as "init".
	 */
	public static final String REQPRM_KEY_ACTION_CODE = "actionCode";
	/**
	 * Used when an action or filter returns null, "" or this name. checkStrutsConfig requires
	 * exactly one forward with this name, and its path must contain ".jsp".
	 */
	public static final String FOWARD_THIS = "this";
	/**
	 * Returned whenever processing fails, always after invalidSession has emptied the session.
	 */
	public static final String FOWARD_ERROR = "error";

	/**
	 * Overrides the Struts hook that runs the action. Action names that are not "init" go through
	 * checkRequest first, then through the filters, so a filter never sees a request that failed
	 * the referer check. The cast below sits outside the try, so a mapping whose action does not
	 * extend AbstractAction fails before any error handling.
	 */
	protected ActionForward processActionPerform(HttpServletRequest request, HttpServletResponse response, Action actn, ActionForm actionForm, ActionMapping mapping) throws IOException, ServletException {

		AbstractAction actionClass = (AbstractAction) actn;
		boolean goToErrorPage = false;

		String action = new String("");
		String goTo = new String("");
		try {
			if (StcLog.getInstance().getLog().isDebugEnabled()) {
				// Only checked when debug logging is on. A bad configuration throws
				// IllegalStateException, which the generic catch turns into the error page.
				checkStrutsConfig(mapping);
			}

			action = request.getParameter(REQPRM_KEY_ACTION_CODE);
			if (action == null || action.length() <= 0) {
				action = "init";
			}
			// Throws IllegalAccessException for a non-init code without a matching referer, which
			// ends on the error page with the session cleared.
			checkRequest(action, request);
			ControllerConfig cfg = (ControllerConfig) mapping.getModuleConfig().getControllerConfig();

			// The controller-wide filter comes first, then the mapping's parameter. For example,
			// controller filter "a.F" and parameter "b.G,c.H" give "a.F,b.G,c.H". A trailing comma
			// left when no parameter is set is skipped by the tokenizer.
			String filters = "";
			if (cfg.getActionFilterName() != null) {
				filters += cfg.getActionFilterName() + ",";
			}
			if (mapping.getParameter() != null) {
				filters += mapping.getParameter();
			}
			// A non-empty result from a filter skips the action method entirely, and that result
			// is used as the forward name.
			String fowardTo = executeActionFilter(filters, request, response, actn, actionForm, mapping);
			if (fowardTo != null) {
				if (StcLog.getInstance().getLog().isDebugEnabled()) {
					System.out.println("ActionFilterによりディスパッチ要求がありました。" + fowardTo);
				}
				return flowPage(mapping, actionForm, request, fowardTo, response, actionClass);
			}

			if (action.equals("init")) {
				if (StcLog.getInstance().getLog().isDebugEnabled()) {
					System.out.println(actionClass.getClass().getName() + "を初期化します。");
				}
				String formName = mapping.getAttribute();
				String formClassName = actionForm.getClass().getName();
				// "init" throws away the form Struts filled from the request and stores a new
				// instance, made with the no-arg constructor, under the mapping's attribute. The
				// local variable is replaced too, so flowPage receives the new form. goTo stays
				// "", so the current page is redisplayed.
				actionForm = (ActionForm) Class.forName(formClassName).newInstance();
				request.getSession().setAttribute(formName, actionForm);
				actionClass.init(mapping, actionForm, request, response, request.getSession());
			} else {
				// Throws NoSuchMethodException when the action class has no public method with
				// this name and the six-parameter action signature.
				goTo = callMethod(mapping, actionForm, request, response, action, actionClass);
			}

		} catch (java.lang.reflect.InvocationTargetException e) {
			// Exceptions thrown inside a method called by reflection arrive wrapped, so the real
			// cause is taken out before deciding how to handle it.
			Throwable t = e.getTargetException();

			// A DAO timeout is not fatal. A message is set on the form and control falls through
			// to flowPage with goTo still "", so the same page is shown again with the message in
			// red.
			if (t instanceof DaoTimeOutException) {
				AbstractActionForm form = (AbstractActionForm) actionForm;
				form.getMessage().setTxt("システム負荷が高くなっています。もう少し経ってから再度実行してください。");
				form.getMessage().setColor("#ff0000");
			} else {
				goToErrorPage = true;
			}
			String log = createExceptionMessage(t, request, actionForm);
			if (StcLog.getInstance().getLog().isDebugEnabled()) {
				System.out.println(log);
			}
			StcLog.getInstance().getLog().error(log);

		} catch (java.lang.NoSuchMethodException e) {
			String log = "アクションコード " + action + " に対応するメソッドが" + actionClass.getClass().getName() + "に実装されていません。";
			if (StcLog.getInstance().getLog().isDebugEnabled()) {
				System.out.println(log);
			}
			StcLog.getInstance().getLog().error(log);
			goToErrorPage = true;

		} catch (Exception e) {
			String log = createExceptionMessage(e, request, actionForm);
			StcLog.getInstance().getLog().error(log);
			if (StcLog.getInstance().getLog().isDebugEnabled()) {
				System.out.println(log);
			}
			goToErrorPage = true;
		}

		// The session is emptied, not invalidated, before the error forward is returned.
		if (goToErrorPage) {
			invalidSession(request);
			return mapping.findForward(FOWARD_ERROR);
		}
		return flowPage(mapping, actionForm, request, goTo, response, actionClass);
	}

	/**
	 * Builds one multi-line log text: the exception message, one "class,method,line" entry per
	 * stack frame, the request URL and query string, the parameters, the headers, and each session
	 * attribute encoded as XML. Parameter values that address a PassWord property of the form are
	 * masked. So are the cookie and authorization headers, and PassWord objects inside session
	 * attributes.
	 */
	private String createExceptionMessage(Throwable exception, HttpServletRequest request, ActionForm form) {

		StringBuffer logMsgBuffer = new StringBuffer();
		//  exception
		StackTraceElement[] elm = exception.getStackTrace();
		logMsgBuffer.append(exception.getMessage());
		logMsgBuffer.append(System.getProperty("line.separator"));
		logMsgBuffer.append("[exception]");
		logMsgBuffer.append(System.getProperty("line.separator"));
		for (int i = 0; i < elm.length; i++) {
			logMsgBuffer.append(elm[i].getClassName());
			logMsgBuffer.append(",");
			logMsgBuffer.append(elm[i].getMethodName());
			logMsgBuffer.append(",");
			logMsgBuffer.append(elm[i].getLineNumber());
			logMsgBuffer.append(System.getProperty("line.separator"));
		}
		logMsgBuffer.append("[/exception]");
		logMsgBuffer.append(System.getProperty("line.separator"));

		//request
		logMsgBuffer.append("RequestURL=" + request.getRequestURL());
		logMsgBuffer.append(System.getProperty("line.separator"));
		logMsgBuffer.append("RequestQueryString=" + request.getQueryString());
		logMsgBuffer.append(System.getProperty("line.separator"));

		//requestから取得できるparameter
		logMsgBuffer.append("[requestParameters]");
		logMsgBuffer.append(System.getProperty("line.separator"));
		Map parameterMap = request.getParameterMap();
		Iterator iterator = parameterMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String values[] = (String[]) parameterMap.get(key);
			// All values of one parameter go on a single line with nothing between them. For
			// example, "k" with values "a" and "b" gives "k=ak=b".
			for (int i = 0; i < values.length; i++) {
				// パスワードはログに出さない
				logMsgBuffer.append(key + "=" + (isPassWord(form, key) ? "****" : values[i]));
			}
			logMsgBuffer.append(System.getProperty("line.separator"));
		}
		logMsgBuffer.append("[/requestParameters]");
		logMsgBuffer.append(System.getProperty("line.separator"));

		//requestHeader帳票
		Enumeration enumerations = request.getHeaderNames();
		logMsgBuffer.append("[requestHeaders]");
		logMsgBuffer.append(System.getProperty("line.separator"));
		while (enumerations.hasMoreElements()) {
			String key = (String) enumerations.nextElement();
			String value = request.getHeader(key);
			// credentials are not written to the log
			if ("cookie".equalsIgnoreCase(key) || "authorization".equalsIgnoreCase(key)) {
				value = "****";
			}
			logMsgBuffer.append(key + "=" + value);
			logMsgBuffer.append(System.getProperty("line.separator"));
		}
		logMsgBuffer.append("[/requestHeaders]");
		logMsgBuffer.append(System.getProperty("line.separator"));

		// session帳票
		HttpSession session = request.getSession(false);
		if (session != null) {
			logMsgBuffer.append("[session]");
			logMsgBuffer.append(System.getProperty("line.separator"));
			Enumeration enumeration = session.getAttributeNames();
			while (enumeration.hasMoreElements()) {
				String key = (String) enumeration.nextElement();
				// If encoding one attribute fails, only that entry is replaced by the fixed note,
				// and the loop goes on to the next attribute.
				try {
					logMsgBuffer.append(key + "=");
					logMsgBuffer.append(System.getProperty("line.separator"));
					logMsgBuffer.append(convertObjectToXMLString(session.getAttribute(key)));
					logMsgBuffer.append(System.getProperty("line.separator"));
				} catch (Exception e) {
					logMsgBuffer.append("sessionの詳細を取得できませんでした");
				}
			}
			logMsgBuffer.append("[/session]");
			logMsgBuffer.append(System.getProperty("line.separator"));
		}
		return logMsgBuffer.toString();
	}

	/**
	 * Encodes any object with java.beans.XMLEncoder into memory. The persistence delegate
	 * registered for PassWord has an empty initialize, so a PassWord is written only as a no-arg
	 * construction and none of its properties appear in the output.
	 */
	private String convertObjectToXMLString(Object o) throws IOException {
		XMLEncoder encoder = null;
		ByteArrayOutputStream stream = null;
		String ret = "";
		try {
			stream = new ByteArrayOutputStream();
			encoder = new XMLEncoder(stream);
			// パスワードの値はログに出さない
			encoder.setPersistenceDelegate(PassWord.class, new DefaultPersistenceDelegate() {
				protected void initialize(Class type, Object oldInstance, Object newInstance, Encoder out) {
				}
			});
			encoder.writeObject(o);
			encoder.flush();
			encoder.close();
			// XMLEncoder writes UTF-8 by default, so the bytes are decoded with the same charset.
			ret = new String(stream.toByteArray(), "UTF-8");
		} finally {
			encoder.close();
			stream.close();
		}
		return ret;
	}

	/** パラメータ名が Form の PassWord の値を指すか */
	private boolean isPassWord(ActionForm form, String key) {
		try {
			// Cuts the 6-character ".value" suffix off and reads that property from the form. For
			// example, "login.pw.value" reads "login.pw". The result is true only when that
			// property holds a PassWord. Any lookup failure, such as a missing property or a null
			// in a nested path, gives false.
			return key.endsWith(".value") && PropertyUtils.getProperty(form, key.substring(0, key.length() - 6)) instanceof PassWord;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Removes every attribute but keeps the session object and its id. request.getSession()
	 * creates a session if none exists.
	 */
	protected void invalidSession(HttpServletRequest request) {
		Enumeration enm = request.getSession().getAttributeNames();
		while (enm.hasMoreElements()) {
			String key = (String) enm.nextElement();
			request.getSession().removeAttribute(key);
		}
	}

	/**
	 * Splits an action code such as "list[3].edit" into a method name and an index map. The method
	 * is the text after the last "]." ("edit"). The tokenizer splits on the characters ']' and
	 * '.', giving "list[3" and "edit". Each token with "[" after its first character adds
	 * name→index, here list=3. "a[1].b[2].save" gives {a=1, b=2} and method "save". Codes without
	 * "]." after their first character are used whole, with a null map. A non-numeric index throws
	 * NumberFormatException.
	 */
	private ActionProfileBean createIndex(String action) {

		ActionProfileBean bean = new ActionProfileBean();
		if (action.indexOf("].") > 0) {

			MethodIndexMap mp = new MethodIndexMap();
			String methodname = action.substring(action.lastIndexOf("].") + 2, action.length());
			StringTokenizer tknzr = new StringTokenizer(action, "].");
			while (tknzr.hasMoreElements()) {
				String element = (String) tknzr.nextElement();
				if (element.indexOf("[") > 0) {
					int index = Integer.parseInt(element.substring(element.indexOf("[") + 1, element.length()));
					String indexName = element.substring(0, element.indexOf("["));
					mp.put(indexName, index);
				}
			}
			bean.setMp(mp);
			bean.setActionCode(methodname);
		} else {
			bean.setActionCode(action);
			bean.setMp(null);
		}
		return bean;
	}

	/**
	 * getMethod also finds inherited public methods. The argument types must match exactly, and
	 * the sixth argument is the index map, null for plain codes. The value returned is cast to
	 * String and used as the forward name.
	 */
	private String callMethod(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response, String action, AbstractAction actionClass) throws Exception {

		ActionProfileBean actnPrflBean = createIndex(action);

		Class[] type = new Class[6];

		type[0] = ActionMapping.class;
		type[1] = ActionForm.class;
		type[2] = HttpServletRequest.class;
		type[3] = HttpServletResponse.class;
		type[4] = HttpSession.class;
		type[5] = MethodIndexMap.class;

		Method meth = actionClass.getClass().getMethod(actnPrflBean.getActionCode(), type);
		Object[] arguments = new Object[6];
		arguments[0] = mapping;
		arguments[1] = actionForm;
		arguments[2] = request;
		arguments[3] = response;
		arguments[4] = request.getSession();
		arguments[5] = actnPrflBean.getMp();

		if (StcLog.getInstance().getLog().isDebugEnabled()) {
			System.out.println(actionClass.getClass().getName() + "#" + actnPrflBean.getActionCode() + "を実行します。");
		}
		// Logged at info level for every dispatched call, with the session id and thread name, so
		// concurrent requests can be told apart.
		StcLog.getInstance().getLog().info(actionClass.getClass().getName() + "#" + actnPrflBean.getActionCode() + "   sessionId=" + request.getSession().getId() + " threadName=" + Thread.currentThread().getName());
		return (String) meth.invoke(actionClass, arguments);
	}

	/**
	 * Enforces these rules: exactly one forward named "this" whose path contains ".jsp", and every
	 * other forward's path must contain ".do", which includes the "error" forward. A non-redirect
	 * forward only produces a warning. Any other breach throws IllegalStateException.
	 */
	private void checkStrutsConfig(ActionMapping mapping) throws IOException, ServletException {

		ForwardConfig[] configs = mapping.findForwardConfigs();
		boolean thisExist = false;

		for (int i = 0; i < configs.length; i++) {
			if (configs[i].getName().equals(FOWARD_THIS)) {
				if (thisExist) {
					throw new IllegalStateException("Struts-config.xmlのフォワード設定にthis指定が複数あります。");
				} else if (configs[i].getPath().indexOf(".jsp") < 0) {
					throw new IllegalStateException("Struts-config.xmlのフォワード設定thisにはjspを指定します。");
				}
				thisExist = true;
			} else {
				if (configs[i].getPath().indexOf(".do") < 0) {
					throw new IllegalStateException("Struts-config.xmlのフォワード設定" + configs[i].getName() + "には.doを指定します。");
				} else if (!configs[i].getRedirect()) {
					StcLog.getInstance().getLog().warn("redirect指定がされていません。Struts-config.xml 設定を見直す必要があります。");
				}
			}
		}
		if (!thisExist) {
			throw new IllegalStateException("Struts-config.xmlのフォワード設定にthis指定が存在しません。thisに当ページのjspを記述してください。");
		}
	}

	/**
	 * For a named forward, an unknown name logs an error, clears the session and returns "error".
	 * Otherwise the page's form is removed from the session when it equals this form, so leaving a
	 * page drops its form. With no name or "this", the page is redisplayed with script values. The
	 * "this" forward is returned only if the response is not yet committed, and null otherwise.
	 */
	private ActionForward flowPage(ActionMapping mapping, ActionForm form, HttpServletRequest request, String goTo, HttpServletResponse response, AbstractAction actn) throws IOException {

		AbstractActionForm actionForm = (AbstractActionForm) form;
		ActionForward afrd = null;
		if (goTo != null && goTo.length() > 0 && !goTo.equals(FOWARD_THIS)) {
			afrd = mapping.findForward(goTo);
			if (afrd == null) {
				StcLog.getInstance().getLog().error("foward名 " + goTo + "がStruts設定ファイルに存在しません。");
				invalidSession(request);
				return mapping.findForward(FOWARD_ERROR);
			}
			Object o = request.getSession().getAttribute(mapping.getName());
			if (o != null && o.equals(actionForm)) {
				request.getSession().removeAttribute(mapping.getName());
			}
			if (StcLog.getInstance().getLog().isDebugEnabled()) {
				System.out.println(afrd.getPath() + " へ遷移します。");
			}
			ControllerConfig cfg = (ControllerConfig) mapping.getModuleConfig().getControllerConfig();
			// Instead of a server forward, writes a page that refreshes itself to the target and
			// returns null, so Struts does no further forwarding. The first character of the path
			// is dropped, so "/next.do" becomes "next.do", resolved relative to the current URL.
			if (cfg.isClientRedirect) {
				PrintWriter out = response.getWriter();
				StringBuffer stringBuffer = new StringBuffer("<HTML><HEAD><TITLE></TITLE><META HTTP-EQUIV=Refresh CONTENT=0;URL=");
				stringBuffer.append(afrd.getPath().substring(1));
				stringBuffer.append("><meta http-equiv='Pragma' content='no-cache'>");
				stringBuffer.append("<meta http-equiv='Cache-Control' content='no-cache'>");
				stringBuffer.append("<meta http-equiv='Expires' content='Thu, 01 Dec 1994 16:00:00 GMT'>");
				stringBuffer.append("<meta http-equiv='Content-Type' content='text/html; charset=Shift_JIS'></HEAD><BODY>loading , , ,</BODY></HTML>");
				out.print(stringBuffer.toString());
				return null;
			}
		} else {
			Map javascriptValueMap = createJavascriptValues(actionForm, request, actn);
			// A form that asks to close its window is dropped from the session now, because no
			// later request will use it.
			if (actionForm.getClose()) {
				request.getSession().removeAttribute(mapping.getName());
			}

			request.setAttribute("javascriptvalues", javascriptValueMap);
			if (!response.isCommitted()) {
				afrd = mapping.findForward(FOWARD_THIS);
				if (StcLog.getInstance().getLog().isDebugEnabled()) {
					System.out.println("画面を表示します。");
				}
			}
		}
		return afrd;
	}

	/**
	 * Reads <propertiesDir>/validation/<fileName>.xml with the platform charset. Each backslash is
	 * doubled and the lines are joined without line breaks. Runs of spaces, tabs and '|' between a
	 * '>' and the next '<' are then removed, so "<a>" followed by "  <b>" becomes "<a><b>". A
	 * missing file throws an IOException to the caller.
	 */
	private String loadValidationXML(String fileName) throws IOException {

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(StcLibProperty.propertiesDir).append("/validation/").append(fileName).append(".xml");

		StringBuffer dataBuffer = new StringBuffer();
		FileReader in = new FileReader(stringBuffer.toString());
		BufferedReader br = new BufferedReader(in);
		String line;
		try {
			while ((line = br.readLine()) != null) {
				line = DaoUtils.replace(line, "\\", "\\\\");
				line = DaoUtils.replace(line, "'", "'");
				dataBuffer.append(line);
			}
		} finally {
			br.close();
			in.close();
		}
		String ret = dataBuffer.toString();
		ret = ret.replaceAll(">[ |\t]*<", "><");
		return ret;
	}

	/**
	 * Filters run in list order, and the first non-empty result is returned, so later filters are
	 * not run. Names are split on commas, and blank names are skipped. A name that resolves to
	 * anything other than AbstractActionFilterIf throws ClassCastException, which leads to the
	 * error page.
	 */
	private String executeActionFilter(String filterconfig, HttpServletRequest request, HttpServletResponse response, Action actn, ActionForm actionForm, ActionMapping mapping) throws Exception {

		String fowardTo = null;
		if (filterconfig != null && filterconfig.length() > 0) {
			StringTokenizer trknzr = new StringTokenizer(filterconfig, ",");
			String filetrClassName;
			while (trknzr.hasMoreTokens()) {
				filetrClassName = (String) trknzr.nextElement();
				if (filetrClassName != null && filetrClassName.trim().length() != 0) {
					Object filter = InstancePool.getInstance(filetrClassName);
					if (filter instanceof AbstractActionFilterIf) {
						fowardTo = ((AbstractActionFilterIf) filter).process(mapping, (AbstractActionForm) actionForm, request, response);
						if (fowardTo != null && fowardTo.length() > 0) {
							return fowardTo;
						}
					} else {
						throw new ClassCastException("StrutsConfig.xmlのparameter設定に誤りがあります。");
					}
				}
			}
		}
		return null;
	}

	/**
	 * Marks each confirm button profile as a server method when the action class has a public
	 * method of that name with the action signature. When no such method exists, the flag is left
	 * as it was.
	 */
	private void configureConfirmWindow(AbstractAction action, AbstractActionForm form) {
		ConfirmWindow cW = form.getConfirmWindow();
		ConfirmWindowMethodProfile OkProfile;
		ConfirmWindowMethodProfile NGProfile;
		if (cW != null) {
			OkProfile = cW.getOnOkMethodProfile();
			if (OkProfile != null) {
				if (existInActionMethod(OkProfile.getInvocationTargetMethodName(), action)) {
					OkProfile.setServerMethod(true);
				}
			}
			NGProfile = cW.getOnNgMethodProfile();
			if (NGProfile != null) {
				if (existInActionMethod(NGProfile.getInvocationTargetMethodName(), action)) {
					NGProfile.setServerMethod(true);
				}
			}
		}
	}

	/**
	 * Uses the same six parameter types as callMethod, so true means the name can be sent back as
	 * an action code.
	 */
	private boolean existInActionMethod(String targetMethodName, AbstractAction action) {

		Class[] type = new Class[6];

		type[0] = ActionMapping.class;
		type[1] = ActionForm.class;
		type[2] = HttpServletRequest.class;
		type[3] = HttpServletResponse.class;
		type[4] = HttpSession.class;
		type[5] = MethodIndexMap.class;

		try {
			action.getClass().getMethod(targetMethodName, type);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private void checkRequest(String action, HttpServletRequest request) throws IllegalAccessException {
		if (!action.equals("init")) {
			String rfr = request.getHeader("referer");
			if (rfr == null) {
				throw new IllegalAccessException("他ページから遷移の場合actionCodeにinitを指定します。");
			} else {
				String uri = request.getRequestURI();
				uri = uri.substring(uri.lastIndexOf("/"), uri.lastIndexOf(".do") + 3);
				if (rfr.indexOf(uri) <= 0) {
					throw new IllegalAccessException("他ページから遷移の場合actionCodeにinitを指定します。");
				}
			}
		}
	}

	/**
	 * Most keys get a default ("", "false" or "0"), so the page can read them whether or not the
	 * form set them. The extra popup keys are added only when a popup exists.
	 * scriptValidatorEffect is missing if a validation file cannot be read. The scroll values are
	 * null when those parameters are absent.
	 */
	private Map createJavascriptValues(AbstractActionForm actionForm, HttpServletRequest request, AbstractAction actn) {

		Map javascriptValueMap = new HashMap();

		String focus = actionForm.getFocus();
		if (focus != null && focus.length() > 0) {
			javascriptValueMap.put("focus", focus);
		} else {
			javascriptValueMap.put("focus", "");
		}

		String alert = actionForm.getAlert();
		if (alert != null && alert.length() > 0) {
			javascriptValueMap.put("alertm", alert);
		} else {
			javascriptValueMap.put("alertm", "");
		}

		if (actionForm.getPopUpWindow() != null) {
			javascriptValueMap.put("popUpWindowURL", actionForm.getPopUpWindow().getUrl());
			javascriptValueMap.put("popUpWindowName", actionForm.getPopUpWindow().getName());
			javascriptValueMap.put("popUpWindowStyles", actionForm.getPopUpWindow().getStyles());
			javascriptValueMap.put("popUpWindowEntry", actionForm.getPopUpWindow().getEntry());
		} else {
			javascriptValueMap.put("popUpWindowURL", "");
		}

		// Auto logout is on only when the session configuration enables it and the form does not
		// opt out.
		if (SessionConfig.getInstance().isAutoLogOut()) {
			if (actionForm.isDisableAutoLogout()) {
				javascriptValueMap.put("autologout", "false");
			} else {
				javascriptValueMap.put("autologout", "true");
			}
		} else {
			javascriptValueMap.put("autologout", "false");
		}

		if (SessionConfig.getInstance().isSessionPersistence()) {
			if (actionForm.isDisableSessionPersistence()) {
				javascriptValueMap.put("sessionpersistence", "0");
			} else {
				// getMaxInactiveInterval is in seconds, and ×900 gives 90% of the timeout in
				// milliseconds. For example, 1800 s gives 1620000. A negative interval gives a
				// negative value.
				int time = request.getSession().getMaxInactiveInterval() * 900;
				javascriptValueMap.put("sessionpersistence", String.valueOf(time));
			}
		} else {
			javascriptValueMap.put("sessionpersistence", "0");
		}

		ConfirmWindow cWindow = actionForm.getConfirmWindow();
		javascriptValueMap.put("confirm_message", "");
		javascriptValueMap.put("confirm_ok_methodname", "");
		javascriptValueMap.put("confirm_ok_methodtype", "");
		javascriptValueMap.put("confirm_ng_methodname", "");
		javascriptValueMap.put("confirm_ng_methodtype", "");
		if (cWindow != null) {
			// Must run before the profiles are read, because it sets the server-method flags used
			// for the method types below.
			configureConfirmWindow(actn, actionForm);
			javascriptValueMap.put("confirm_message", cWindow.getMessage());
			ConfirmWindowMethodProfile OkProfile = cWindow.getOnOkMethodProfile();
			if (OkProfile != null) {
				javascriptValueMap.put("confirm_ok_methodname", OkProfile.getInvocationTargetMethodName());
				if (OkProfile.isServerMethod()) {
					javascriptValueMap.put("confirm_ok_methodtype", "server");
				} else {
					javascriptValueMap.put("confirm_ok_methodtype", "client");
				}
			}
			ConfirmWindowMethodProfile NGProfile = cWindow.getOnNgMethodProfile();
			if (NGProfile != null) {
				javascriptValueMap.put("confirm_ng_methodname", NGProfile.getInvocationTargetMethodName());
				if (NGProfile.isServerMethod()) {
					javascriptValueMap.put("confirm_ng_methodtype", "server");
				} else {
					javascriptValueMap.put("confirm_ng_methodtype", "client");
				}
			}
		}

		javascriptValueMap.put("redraw_window_name", "");
		javascriptValueMap.put("redraw_window_function_name", "");
		WindowController redrawBean = actionForm.getWindowController();
		if (redrawBean != null) {
			if (redrawBean.getMethodName() != null && redrawBean.getMethodName().length() > 0
					&& redrawBean.getTargetWindowName() != null && redrawBean.getTargetWindowName().length() > 0) {
				javascriptValueMap.put("redraw_window_name", redrawBean.getTargetWindowName());
				javascriptValueMap.put("redraw_window_function_name", redrawBean.getMethodName());
			} else {
				// Both names are required. The exception is not caught here, so it leaves
				// flowPage.
				throw new IllegalStateException("redraw_windowの指定に誤りがあります。ウィンドウ名とメソッド名が必要です");
			}
		}

		try {
			String validatorEnable = "false";
			// Client validation is skipped when a "disableclientcheck" file exists in the
			// properties directory or the form disables it. Otherwise both the engine XML and the
			// form's XML, named by the form's full class name, are loaded. If the second read
			// fails, the engine XML is already in the map.
			if (!(new File(StcLibProperty.propertiesDir + "/disableclientcheck").exists()) && !actionForm.isDisableClientCheck()) {
				validatorEnable = "true";
				javascriptValueMap.put("validationEngineXML", loadValidationXML("ValidationEngineConfig"));
				javascriptValueMap.put("validationScreenXML", loadValidationXML(actionForm.getClass().getName()));
			}
			javascriptValueMap.put("scriptValidatorEffect", validatorEnable);
		} catch (IOException e) {
			StcLog.getInstance().getLog().warn("validation定義ファイルの読み込みに失敗した為クライアントチェックはおこなわれません。");
		}

		javascriptValueMap.put("errElementStyle", actionForm.getErrElementStyle());
		javascriptValueMap.put("errMessageStyle", actionForm.getErrMessageStyle());
		javascriptValueMap.put("windowclose", Boolean.toString(actionForm.getClose()));
		// Scroll positions are echoed from the request so the page can restore them.
		javascriptValueMap.put("scrTop", request.getParameter("scrollTop"));
		javascriptValueMap.put("scrLeft", request.getParameter("scrollLeft"));
		return javascriptValueMap;
	}

	/**
	 * Checks only the fields declared on the action class itself. Each one must be final or of
	 * type Class, and otherwise an IllegalStateException naming the field is thrown.
	 */
	private void checkAction(Action action) {
		Field[] fields = action.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (!Modifier.isFinal(fields[i].getModifiers()) && !fields[i].getType().getName().equals("java.lang.Class")) {
				throw new IllegalStateException(fields[i].getName() + "はactionのメンバとして適切ではありません。");
			}
		}
	}
}
