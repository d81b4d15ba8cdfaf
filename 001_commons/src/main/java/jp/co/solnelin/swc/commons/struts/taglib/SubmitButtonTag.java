/*
 * Renders a Struts submit input whose look and enabled state come from a Submit UI object found
 * through the name and property attributes. All rendering happens in doEndTag, which first looks
 * up the Submit into uiElement. It then assembles the element from the inherited open and close
 * text, the name, button attributes and event handlers. It adds styles merged with the Submit's
 * colors, visibility and classes, a disabled flag and the Submit's extra attributes.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.Submit;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.Constants;
import org.apache.struts.taglib.html.SubmitTag;

public class SubmitButtonTag  extends SubmitTag {
	/**
	 * <p>フォームの名前を指定します(ex.form0).</p>
	 * <p>The attribute corresponding to the property value.</p>
	 */
	protected String name = Constants.BEAN_KEY;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;

	}

	/**
	 * Set at the start of doEndTag and read by prepareStyles, prepareEnable and prepareAttributes,
	 * which depend on it being set first.
	 */
	Submit uiElement = null;

		/**
		 * The error id and error style replace the normal ones when errors exist. The disabled
		 * class from TagLibConst joins either the error class or the style class in a HashSet, so
		 * duplicates collapse and their order is not fixed. A class attribute is written only when
		 * there is a class to show.
		 */
		protected String prepareStyles() throws JspException {

				StringBuffer styles = new StringBuffer();

				boolean errorsExist = this.doErrorsExist();


				if (errorsExist && getErrorStyleId() != null) {
					this.prepareAttribute(styles, "id", getErrorStyleId());
				} else {
					this.prepareAttribute(styles, "id", this.getStyleId());
				}

				if (errorsExist && getErrorStyle() != null) {
					this.prepareAttribute(styles, "style", getErrorStyle());
				} else {
					this.prepareAttribute(styles, "style", getStyleEnhance());
				}
				// ビジネスロジックの制御からCSSのクラスがある場合、その属性をあわせる
				Set<String> classValues = new HashSet<String>();
				if(!uiElement.isEnable() && TagLibConst.DISABLED_ELEMENT_CLASS!= null && TagLibConst.DISABLED_ELEMENT_CLASS.length() > 0){
					classValues.add(TagLibConst.DISABLED_ELEMENT_CLASS);
				}
				if (errorsExist && getErrorStyleClass() != null) {
					classValues.add(getErrorStyleClass());
				} else  if (getStyleClass() != null) {
					classValues.add(getStyleClass());
				}
				String classValuesStr  = StringUtils.join(classValues.toArray(new String[0]), " ");
				if((classValuesStr != null && classValuesStr.trim().length() >0 ) || getStyleClass() != null  || (errorsExist && getErrorStyleClass() != null)){
					this.prepareAttribute(styles, "class", classValuesStr);
				}

				this.prepareAttribute(styles, "title", message(this.getTitle(), this.getTitleKey()));
				this.prepareAttribute(styles, "alt", message(this.getAlt(), this.getAltKey()));

				this.prepareInternationalization(styles);

				return (styles.toString());
			}
/**
 * Appends to the tag's style, with a semicolon between parts, display:none when invisible,
 * visibility: hidden when not existing, then color, background-color and the Submit's own style.
 * Example: no tag style, bgcolor "#eee" and nothing else set gives "background-color:#eee;".
 * Color, background color and style must be non-null.
 */
private String getStyleEnhance() throws JspException{
			String color =	uiElement.getColor();
			String bgcolor = uiElement.getBgcolor();
			String exStyle = uiElement.getStyle();
			boolean visible = uiElement.isVisible();
			boolean exist = uiElement.isExist();
			String s = this.getStyle();
			if(s == null){
				s = "";
			}
			StringBuffer styles = new StringBuffer(s);
			if(!visible){
				if(styles.length() >0){
					char c = styles.charAt(styles.length()-1);
					if(c!=';') styles.append(";");
				}
				styles.append("display:none;");
			}
			if(!exist){
				if(styles.length() >0){
					char c = styles.charAt(styles.length()-1);
					if(c!=';') styles.append(";");
				}
				styles.append("visibility: hidden");
			}
			if(color.length() > 0){
				if(styles.length() >0){
					char c = styles.charAt(styles.length()-1);
					if(c!=';') styles.append(";");
				}
				styles.append("color:");
				styles.append(color);
				styles.append(";");
			}
			if(bgcolor.length() > 0){
				if(styles.length() >0){
					char c = styles.charAt(styles.length()-1);
					if(c!=';') styles.append(";");
				}
				styles.append("background-color:");
				styles.append(bgcolor);
				styles.append(";");
			}
			if(exStyle.length() > 0){
				if(styles.length() >0){
					char c = styles.charAt(styles.length()-1);
					if(c!=';') styles.append(";");
				}
				styles.append(exStyle);
				char c = styles.charAt(styles.length()-1);
				if(c!=';') styles.append(";");
			}
			return styles.toString();
		}
		/**
		 * A disabled Submit gets the bare disabled attribute, so browsers neither click it nor
		 * send its name and value with the form.
		 */
		protected String prepareEnable() throws JspException {
			if(uiElement.isEnable()){
				return "";
			}
			return " disabled ";
		}

	public int doEndTag() throws JspException {
		// Looked up before anything is rendered, because prepareStyles, prepareEnable and
		// prepareAttributes all read uiElement.
		this.uiElement = (Submit)TagUtils.getInstance().lookup(pageContext, name, property, null);
		// Create an appropriate "input" element based on our parameters
		StringBuffer results = new StringBuffer();
		results.append(this.getElementOpen());
		this.prepareAttribute(results, "name", prepareName());

		this.prepareButtonAttributes(results);

		results.append(this.prepareEventHandlers());
		results.append(this.prepareStyles());
		this.prepareOtherAttributes(results);
		// Placed after the other attributes and carries its own surrounding spaces.
		results.append(prepareEnable());
		results.append(this.prepareAttributes());
		results.append(this.getElementClose());
		TagUtils.getInstance().write(pageContext, results.toString());

		// Continue processing this page

		return (EVAL_PAGE);

	}



	/**
	 * Null without a property; with indexed set, the index prefix for name precedes the property.
	 */
	protected String prepareName() throws JspException {

		if (this.property == null){
			return (null);
		}

		StringBuffer results = new StringBuffer();
		if (this.indexed) {
			prepareIndex(results, name);
		}
		results.append(this.property);

		return results.toString();

	}
	/**
	 * Each attribute map entry becomes key="value" with both sides escaped. Values must be
	 * Strings, and order follows the HashMap.
	 */
	protected String prepareAttributes() throws JspException {
		StringBuffer bf = new StringBuffer();
		HashMap mp = this.uiElement.getAttributes();
		if(mp == null|| mp.size() == 0 ) return bf.toString();
		Iterator it = mp.keySet().iterator();
		String key;
		while(it.hasNext()){
			key = (String)it.next();
			bf.append(" ");
			bf.append(TagUtils.getInstance().filter(key));
			bf.append("=\"");
			bf.append(TagUtils.getInstance().filter((String)mp.get(key)));
			bf.append("\" ");
		}
		return bf.toString();
	}
	// --------------------------------------------------------- Public Methods
	public void release() {
		// Cleared so a pooled instance does not keep a Submit from an earlier use.
		this.uiElement = null;
		super.release();

	}

}
