/*
 * Renders a Struts single-choice select from a SelectOne model looked up on the page, taking the
 * options, selection and display settings from that model. renderSelectStartElement performs the
 * lookup into uiElement before building the start tag, because prepareName, prepareStyles,
 * prepareEnable and prepareAttributes all read it. It then writes the options from the model's
 * item map, marking the one whose key equals the model value. When the model is flagged in error,
 * getStyleEnhance adds the style held in the request's javascriptvalues map and fails if that
 * style is absent.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.Format;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.SelectOne;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.SelectTag;

public class SelectOneTag extends SelectTag {

	/**
	 * Set by renderSelectStartElement and cleared by release; the prepare methods depend on it
	 * being set.
	 */
	SelectOne uiElement = null;

	protected String prepareName() throws JspException {

		StringBuffer results = new StringBuffer();

		if (this.indexed) {
			prepareIndex(results, this.name);
		}

		// The single selection binds to the model's value property; for example, property "pref"
		// gives "pref.value".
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
			// An errorStyle with errors present replaces the enhanced style, so the model's
			// colors, visibility and error style are skipped.
			prepareAttribute(styles, "style", getStyleEnhance());
		}

		// get class
		Set<String> classValues = new HashSet<String>();

		// Disabled class 设置
		if ((!uiElement.isEnable())
				&& (TagLibConst.DISABLED_ELEMENT_CLASS != null)
				&& (TagLibConst.DISABLED_ELEMENT_CLASS.length() > 0)) {
			// The HashSet removes duplicate classes but leaves their order in the joined string
			// undefined.
			classValues.add(TagLibConst.DISABLED_ELEMENT_CLASS);
		}

		if (errorsExist && getErrorStyleClass() != null) {
			classValues.add(getErrorStyleClass());
		} else if (getStyleClass() != null) {
			classValues.add(getStyleClass());
		}

		String classValuesStr = StringUtils.join(classValues
				.toArray(new String[] {}), " ");

		// class is still emitted when blank if styleClass is non-null; for example, styleClass ""
		// renders class="".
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

		// color, bgcolor and exStyle are used with length() directly, so the model must return
		// non-null strings for all three.
		String color = uiElement.getColor();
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

		// visible
		if (!visible) {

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

			// There is no trailing ";" here; a following block inserts it, so bgcolor "red"
			// continues with ";background-color:red;".
			styles.append("visibility: hidden");

		}

		// Color 颜色属性
		if (color.length() > 0) {

			if (styles.length() > 0) {
				char c = styles.charAt(styles.length() - 1);
				if (c != ';') {
					styles.append(";");
				}
			}

			styles.append("color:");
			styles.append(color);
			styles.append(";");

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

			char c = styles.charAt(styles.length() - 1);
			if (c != ';') {
				styles.append(";");
			}

		}

		// Error element style 设置
		if (err) {

			// With the error flag set, the request attribute must hold a Map; errElementStyle is
			// appended after a separator, so "a:b" plus "border:red" gives "a:b;border:red;".
			Map map = (Map) pageContext.getRequest().getAttribute(
					"javascriptvalues");

			Object errStyle = map.get("errElementStyle");

			if (errStyle != null) {

				if (styles.length() > 0 && styles.charAt(styles.length() - 1) != ';') {
					styles.append(";");
				}
				styles.append(errStyle);
				styles.append(";");

			} else {
				// A flagged element with no errElementStyle entry aborts rendering with an
				// unchecked exception instead of drawing without the error style.
				throw new RuntimeException("");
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
	 * Renders the select start tag and its options.
	 */
	protected String renderSelectStartElement() throws JspException {

		// Look up the UI element
		uiElement = (SelectOne) TagUtils.getInstance().lookup(pageContext,
				name, property, null);

		// Create an appropriate "select" element based on our parameters
		StringBuffer results = new StringBuffer("<select");
		prepareAttribute(results, "name", prepareName());
		prepareAttribute(results, "accesskey", getAccesskey());
		prepareAttribute(results, "size", getSize());
		prepareAttribute(results, "tabindex", getTabindex());
		results.append(prepareEventHandlers());
		results.append(prepareStyles());
		results.append(prepareEnable());
		results.append(prepareAttributes());
		results.append(">");

		// Render the option elements

		String selectedValue = uiElement.getValue();
		// Option order follows the LinkedHashMap insertion order; selectedValue must be non-null
		// because length and equals are called on it.
		LinkedHashMap mapItem = uiElement.getItems();

		if (selectedValue.length() > 0) {

			if (!mapItem.containsKey(selectedValue)) {
				// the exception is created but not thrown
				new RuntimeException("");
			}

		}

		Iterator it = mapItem.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();

			String label = (String) mapItem.get(key);

			Format format = uiElement.getFormat();

			// When a format is set, each label is reformatted through UiObjectFormatter, and a
			// ParseException is rethrown as a JspException, which ends rendering.
			if (format != null) {

				try {
					label = new UiObjectFormatter(format).format(label);
				} catch (ParseException e) {

					throw new JspException(e);

				}

			}

			String selected = "";

			// Only the option whose key equals selectedValue exactly is marked; an empty value
			// selects an option only if some key is "".
			if (selectedValue.equals(key)) {
				selected = "selected";
			}

			// Both key and label are HTML-filtered, and single quotes delimit the value.
			results.append("<option value='"
					+ TagUtils.getInstance().filter(key) + "' " + selected
					+ " >" + TagUtils.getInstance().filter(label)
					+ "</option>");
		}

		return (results.toString());

	}

	protected String prepareAttributes() throws JspException {

		StringBuffer bf = new StringBuffer();

		// Model attributes are written as key="value" with filtered values, in HashMap iteration
		// order.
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

		// Clearing the model before super.release keeps a pooled instance from holding the
		// previous request's object.
		uiElement = null;

		super.release();
	}

}
