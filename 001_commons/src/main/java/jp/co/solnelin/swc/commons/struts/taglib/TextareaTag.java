/*
 * Renders a <textarea> bound to a TextArea UI object found through the name and property
 * attributes. renderTextareaElement looks the object up into uiElement first, then builds the tag.
 * It uses a name ending in ".value" and the inherited access key, tab index, cols and rows. It
 * adds event handlers, styles merged with the object's colors, visibility, classes and error
 * state, a readonly flag and the object's extra attributes. The content is the tag's value or else
 * the object's value, formatted and then escaped.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.Format;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.TextArea;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;

public class TextareaTag extends org.apache.struts.taglib.html.TextareaTag {
	/**
	 * Set in renderTextareaElement and read by every helper below it, so none of them may run
	 * before that lookup.
	 */
	TextArea uiElement = null;
	/**
	 * Example: property "memo" gives the name "memo.value", so the submitted text addresses the
	 * nested value property. With indexed set, the index prefix for name goes before it.
	 */
	protected String prepareName() throws javax.servlet.jsp.JspException {

        StringBuffer results = new StringBuffer();
        if (this.indexed) {
            prepareIndex(results, name);
        }
        results.append(property + ".value");

        return results.toString();

    }
	/**
	 * The error id and error style replace the normal ones when errors exist. The disabled class
	 * is joined with either the error class or the style class in a HashSet, so duplicates
	 * collapse and the order is not fixed. The class attribute appears only if there is something
	 * to put in it.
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
	 * Builds on the tag's style with display:none when invisible, visibility: hidden when not
	 * existing, then color, background-color, the TextArea's style and finally an error style.
	 * Each part is preceded by a semicolon when the text so far lacks one. Color, background color
	 * and style must be non-null.
	 */
	private String getStyleEnhance() throws JspException{
		String color =	uiElement.getColor();

		String bgcolor = uiElement.getBgcolor();
		String exStyle = uiElement.getStyle();
		boolean visible = uiElement.isVisible();
		boolean exist = uiElement.isExist();
		boolean err =  uiElement.isCheckErr();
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
		// check Error
		if(err){
			// With a check error flagged, the request must carry a Map under "javascriptvalues",
			// and its "errElementStyle" entry, if present, is appended last. Example: style
			// "width:100%" with errElementStyle "border:1px solid red" gives
			// "width:100%;border:1px solid red;".
			Map map = (Map)(pageContext.getRequest().getAttribute("javascriptvalues"));

			Object errStyle = map.get("errElementStyle");
			if(errStyle != null){
				if(styles.length() > 0 && styles.charAt(styles.length() - 1) != ';'){
					styles.append(";");
				}
				styles.append(errStyle);
				styles.append(";");
			}
		}
		return styles.toString();
	}
	/**
	 * Uses readonly rather than disabled, so the text cannot be edited but is still sent with the
	 * form.
	 */
	protected String prepareEnable() throws JspException {
		if(uiElement.isEnable()){
			return "";
		}
		return " readonly ";
	}
	 /**
     * Render the textarea element.
     * 
     * @exception JspException if a JSP exception has occurred
     */
    protected String renderTextareaElement() throws JspException {
    	// Must precede every call below, as they all read uiElement.
    	uiElement = (TextArea)TagUtils.getInstance().lookup(pageContext, name, property, null);
        StringBuffer results = new StringBuffer("<textarea");

        prepareAttribute(results, "name", prepareName());

        prepareAttribute(results, "accesskey", getAccesskey());
        prepareAttribute(results, "tabindex", getTabindex());
        prepareAttribute(results, "cols", getCols());
        prepareAttribute(results, "rows", getRows());
        results.append(prepareEventHandlers());
        results.append(prepareStyles());
        results.append(prepareEnable());
        results.append(this.prepareAttributes());
        results.append(">");
        results.append(renderData());
        results.append("</textarea>");

        return (results.toString());

    }
    protected String renderData() throws JspException {
        // The tag's own value attribute, when set, takes priority over the TextArea's value; null
        // from both renders an empty textarea.
        String data = value;
        if (data == null) {
        	data = uiElement.getValue();
        }

        if (data == null) {
           data = "";
        }
        Format format = uiElement.getFormat();
		if(format != null){
			try {
				data = new UiObjectFormatter(format).format(data);
			} catch (ParseException e) {
				// Text that does not match the Format stops rendering with a JspException.
				throw new JspException(e);
			}
		}

        // Escaped after formatting, so characters produced by the Format are escaped too.
        return  TagUtils.getInstance().filter(data);
    }
    /**
     * Each attribute map entry becomes key="value" with both sides escaped. Values must be
     * Strings, and order follows the HashMap. A null or empty map adds nothing.
     */
    protected String prepareAttributes() throws JspException {
		StringBuffer bf = new StringBuffer();
		HashMap mp = uiElement.getAttributes();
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
	public void release() {

        // Cleared before the parent's release, so a pooled instance keeps no TextArea from an
        // earlier use.
        uiElement = null;
        super.release();
	}
}
