/*
 * Renders one HTML radio input for a Struts form from a Radio model object looked up on the page,
 * instead of from a plain bean property. doStartTag first finds that model and stores it in
 * uiElement. It then calls renderRadioElement, which builds the tag through prepareName,
 * prepareStyles, prepareEnable and prepareAttributes; each of these reads uiElement, so the lookup
 * must come first. The model's value, enable flag, colors, visibility and extra attributes decide
 * the name suffix, checked state, style, class and disabled output. release drops the model
 * reference.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.Radio;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;

/**
 * ラジオボタンのカスタムタグ
 */
public class RadioTag extends org.apache.struts.taglib.html.RadioTag {

	/**
	 * The Radio model found in doStartTag and shared by every prepare method; it is null before
	 * doStartTag and after release, so those methods must only run during rendering.
	 */
	Radio uiElement = null;

	/**
	 * Returns the current value of the UI element.
	 * 
	 * @throws JspException
	 *             if an exception occurs
	 */
	private String currentValue() throws JspException {

		String current = uiElement.getValue();

		// Null maps to "" so renderRadioElement can call equals without a null check; an empty
		// current value then checks the button only when its server value is also "".
		return (current == null) ? "" : current;
	}

	/**
	 * Appends ".value" to the property name.
	 */
	protected String prepareName() throws JspException {

		StringBuffer results = new StringBuffer();

		if (this.indexed) {
			// With indexed set, the Struts base prepends the bean name and the current iteration
			// index to the property, giving a name such as "rows[2].agree.value".
			prepareIndex(results, this.name);
		}

		// The request parameter binds to the value property of the Radio model; for example,
		// property "agree" yields "agree.value".
		results.append(property + ".value");

		return results.toString();
	}

	/**
	 * Renders the id, style, class, title, alt and locale attributes.
	 */
	protected String prepareStyles() throws JspException {
		StringBuffer styles = new StringBuffer();

		// if in error
		boolean errorsExist = doErrorsExist();

		if (errorsExist && getErrorStyleId() != null) {
			prepareAttribute(styles, "id", getErrorStyleId());
		} else {
			prepareAttribute(styles, "id", getStyleId());
		}

		if (errorsExist && getErrorStyle() != null) {
			prepareAttribute(styles, "style", getErrorStyle());
		} else {
			// When errors exist and errorStyle is set, it replaces the whole enhanced style, so
			// the model's visibility, background and error styles are not emitted.
			prepareAttribute(styles, "style", getStyleEnhance());
		}

		// get class
		Set<String> classValues = new HashSet<String>();

		// Disabled class 设置
		if ((!uiElement.isEnable())
				&& (TagLibConst.DISABLED_ELEMENT_CLASS != null)
				&& (TagLibConst.DISABLED_ELEMENT_CLASS.length() > 0)) {
			// A HashSet merges duplicate class names but gives no fixed order in the joined
			// string.
			classValues.add(TagLibConst.DISABLED_ELEMENT_CLASS);
		}

		if (errorsExist && getErrorStyleClass() != null) {
			classValues.add(getErrorStyleClass());
		} else if (getStyleClass() != null) {
			classValues.add(getStyleClass());
		}

		String classValuesStr = StringUtils.join(classValues
				.toArray(new String[] {}), " ");

		// The extra clauses emit class even when the joined string is blank; for example,
		// styleClass "" joins to "" and still renders class="".
		if ((classValuesStr != null && classValuesStr.trim().length() > 0)
				|| (getStyleClass() != null)
				|| (errorsExist && getErrorStyleClass() != null)) {

			prepareAttribute(styles, "class", classValuesStr);

		}
		// Title
		prepareAttribute(styles, "title", this
				.message(getTitle(), getTitleKey()));
		// Alt
		prepareAttribute(styles, "alt", this.message(getAlt(), getAltKey()));
		// Locale
		prepareInternationalization(styles);

		return styles.toString();
	}

	/**
	 * Builds the inline style from the settings of the UI element.
	 */
	private String getStyleEnhance() throws JspException {

		// bgcolor and exStyle are read with length() directly, so the model must supply non-null
		// strings for both.
		String bgcolor = uiElement.getBgcolor();
		String exStyle = uiElement.getStyle();
		boolean visible = uiElement.isVisible();
		boolean exist = uiElement.isExist();
		boolean err = uiElement.isCheckErr();

		String s = this.getStyle();

		if (s == null) {
			s = "";
		}

		// Style
		StringBuffer styles = new StringBuffer(s);

		// Visible
		if (!visible) {

			// Each block appends ";" only when the buffer is non-empty and does not already end in
			// one; for example, style "a:b" with visible false gives "a:b;display:none;".
			if (styles.length() > 0) {
				char c = styles.charAt(styles.length() - 1);
				if (c != ';') {
					styles.append(";");
				}
			}
			// visible
			styles.append("display:none;");

		}

		// Exist
		if (!exist) {
			if (styles.length() > 0) {
				char c = styles.charAt(styles.length() - 1);
				if (c != ';') {
					styles.append(";");
				}
			}

			// This is written without a trailing semicolon, and later blocks add one before their
			// own text; adding bgcolor "red" gives "...visibility: hidden;background-color:red;".
			styles.append("visibility: hidden");

		}

		// Background-color背景颜色
		if (bgcolor.length() > 0) {

			if (styles.length() > 0) {
				char c = styles.charAt(styles.length() - 1);
				if (c != ';') {
					styles.append(";");
				}
			}

			styles.append("background-color:");
			styles.append(bgcolor);
			styles.append(";");

		}

		// Style add
		if (exStyle.length() > 0) {

			if (styles.length() > 0) {
				char c = styles.charAt(styles.length() - 1);
				if (c != ';') {
					styles.append(";");
				}
			}

			styles.append(exStyle);

			// The appended custom style is closed with ";" if it lacks one, so the error style
			// below can follow directly.
			char c = styles.charAt(styles.length() - 1);
			if (c != ';') {
				styles.append(";");
			}

		}

		// Error element style 设置
		if (err) {

			// Consulted only when the model's error flag is set; the request attribute must then
			// hold a Map, and a missing errElementStyle entry leaves the style unchanged.
			Map map = (Map) pageContext.getRequest().getAttribute(
					"javascriptvalues");

			Object errStyle = map.get("errElementStyle");

			if (errStyle != null) {

				if (styles.length() > 0 && styles.charAt(styles.length() - 1) != ';') {
					styles.append(";");
				}
				styles.append(errStyle);
				styles.append(";");

			}

		}

		return styles.toString();

	}

	/**
	 * disable/enable
	 */
	protected String prepareEnable() throws JspException {

		if (uiElement.isEnable()) {
			return "";
		} else {
			return " disabled ";
		}

	}

	/**
	 * Renders the radio input element.
	 */
	protected String renderRadioElement(String serverValue, String currentValue)
			throws JspException {

		StringBuffer results = new StringBuffer("<input type=\"radio\"");

		prepareAttribute(results, "name", prepareName());

		prepareAttribute(results, "accesskey", getAccesskey());

		prepareAttribute(results, "tabindex", getTabindex());

		results.append(" value=\"");

		// The value is HTML-filtered by TagUtils so that quotes and angle brackets cannot break
		// the attribute.
		results.append(TagUtils.getInstance().filter(serverValue));
		results.append("\"");

		// The comparison is exact and case-sensitive, and it decides only this one button's
		// checked state.
		if (serverValue.equals(currentValue)) {
			results.append(" checked=\"checked\"");
		}

		results.append(prepareEventHandlers());// onblur, onclick...
		results.append(prepareStyles());// id/style/class/title/alt/locale
		results.append(prepareEnable());// disabled
		results.append(prepareAttributes());// extra attributes of the UI element
		results.append(getElementClose());

		return results.toString();
	}

	/**
	 * Looks up the UI element and writes the radio element.
	 */
	public int doStartTag() throws JspException {

		uiElement = (Radio) TagUtils.getInstance()
				.lookup(pageContext, name, property, null);

		// Rendering must follow the lookup above because every prepare method reads uiElement.
		String radioTag = this.renderRadioElement(this.serverValue(),
				this.currentValue());
		
		TagUtils.getInstance().write(pageContext, radioTag);

		// Clears any body text so that the buffered body of this use starts empty.
		text = null;

		return EVAL_BODY_BUFFERED;

	}

	private String serverValue() throws JspException {

		// Without idName the value attribute is used as given; with it, the value is read from the
		// property named by value on the bean named idName, and null becomes "".
		if (idName == null) {
			return value;
		}

		String serverValue = lookupProperty(idName, value);

		return (serverValue == null) ? "" : serverValue;
	}

	protected String prepareAttributes() throws JspException {

		StringBuffer bf = new StringBuffer();

		// Each model attribute is written as key="value"; values are HTML-filtered, keys are
		// written as is, and the order follows HashMap iteration.
		HashMap mp = uiElement.getAttributes();

		if (mp != null && mp.size() != 0) {
			Iterator it = mp.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				bf.append(" ");
				bf.append(key);
				bf.append("=\"");
				bf.append(TagUtils.getInstance().filter((String) mp.get(key)));
				bf.append("\" ");

			}
		}

		return bf.toString();
	}

	/**
	 * Releases the UI element.
	 */
	public void release() {

		// Clearing the model before the base release keeps a pooled tag instance from holding the
		// previous page's object.
		uiElement = null;

		super.release();
	}

}
