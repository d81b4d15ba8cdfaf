/*
 * Renders a <span> for a Span UI object found through the name and property attributes, across
 * three JSP callbacks that share state in fields. doStartTag looks up the Span into uiElement and
 * writes the opening tag. That tag's id, style, class and extra attributes come from the tag
 * attributes merged with the Span's enabled state, visibility, colors and attribute map. The body
 * is buffered, and doAfterBody keeps it, trimmed, in saveBody. doEndTag then writes that body, the
 * Span's escaped and optionally formatted text with line breaks turned into <br>, an optional
 * image and the closing tag.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.Format;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.Span;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.BaseHandlerTag;
import org.apache.struts.taglib.html.Constants;

public class SpanTag extends BaseHandlerTag {

	/**
	 * Set in doStartTag and read by the style, attribute and end-tag code, so those must run after
	 * doStartTag within one use of the tag.
	 */
	Span uiElement = null;

	/**
	 * <p>フォームの名前を指定します(ex.form0).</p>
	 * <p>The attribute corresponding to the property value.</p>
	 */
	protected String name = Constants.BEAN_KEY;

	/**
	 * <p>フォームのプロパティと同じモノを指定します(property value = form property.).</p>
	 */
	protected java.lang.String property = null;

	/**
	 * Trimmed body text kept between doAfterBody and doEndTag; doEndTag clears it after writing,
	 * so a reused tag instance does not repeat it.
	 */
	protected java.lang.String saveBody = null;
	// --------------------------------------------------------- Public Methods

	/**
	 * Return the attribute name.
	 */
	public String getName() {

		return (this.name);

	}

	/**
	 * Set the attribute name.
	 *
	 * @param name The attribute name
	 */
	public void setName(String name) {

		this.name = name;

	}

	/**
	 * Return the property name.
	 */
	public String getProperty() {

		return (this.property);

	}

	/**
	 * Set the property name.
	 *
	 * @param property The property name
	 */
	public void setProperty(String property) {

		this.property = property;

	}


	/**
	 * Start of tag render.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	public int doStartTag() throws JspException {

		// Must come first, because renderSpanStartElement reads uiElement through prepareStyles
		// and prepareAttributes.
		uiElement = (Span) TagUtils.getInstance().lookup(pageContext, name, property, null);
		// Render the span element opening tag
		TagUtils.getInstance().write(pageContext, this.renderSpanStartElement());

		// Store this tag itself as a page attribute
		pageContext.setAttribute(Constants.SELECT_KEY, this);
		// Evaluate the body of this tag
		return (EVAL_BODY_BUFFERED);

	}

	/**
	 * Render prepare  attribute id.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	protected String prepareId() throws JspException {

		StringBuffer results = new StringBuffer();

		// With indexed set, prepareIndex puts the index prefix for name before the property;
		// otherwise the id is the bare property name.
		if (this.indexed) {
			prepareIndex(results, name);
		}
		results.append(this.property);

		return results.toString();

	}

	/**
	 * Render prepare  attributes.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
		protected String prepareStyles() throws JspException {

			StringBuffer styles = new StringBuffer();

			// Computed once, so the id, style and class choices below all agree on whether errors
			// exist.
			boolean errorsExist = this.doErrorsExist();

			if (errorsExist && getErrorStyleId() != null) {
				prepareAttribute(styles, "id", getErrorStyleId());
			} else {
				prepareAttribute(styles, "id", this.getStyleId());
			}

			if (errorsExist && getErrorStyle() != null) {
				prepareAttribute(styles, "style", getErrorStyle());
			} else {
				prepareAttribute(styles, "style", getStyleEnhance());
			}
			// ビジネスロジックの制御からCSSのクラスがある場合、その属性をあわせる
			Set<String> classValues = new HashSet<String>();
			// A HashSet collapses a disabled class equal to the style class into one entry, and
			// its iteration order, not insertion order, decides the order of names in the class
			// attribute.
			if(!uiElement.isEnable() && TagLibConst.DISABLED_ELEMENT_CLASS!= null && TagLibConst.DISABLED_ELEMENT_CLASS.length() > 0){
				classValues.add(TagLibConst.DISABLED_ELEMENT_CLASS);
			}
			// The error class replaces the plain style class rather than adding to it; the
			// disabled class is kept either way.
			if (errorsExist && getErrorStyleClass() != null) {
				classValues.add(getErrorStyleClass());
			} else if (getStyleClass() != null) {
				classValues.add(getStyleClass());
			}
			String classValuesStr  = StringUtils.join(classValues.toArray(new String[0]), " ");
			// Example: a disabled Span with style class "btn" yields "btn" and the disabled class
			// joined by one space; with no classes set and the Span enabled, no class attribute is
			// written.
			if((classValuesStr != null && classValuesStr.trim().length() > 0) || getStyleClass() != null || (errorsExist && getErrorStyleClass() != null)){
				prepareAttribute(styles, "class", classValuesStr);
			}

			prepareAttribute(styles, "title", message(getTitle(), getTitleKey()));
			prepareAttribute(styles, "alt", message(getAlt(), getAltKey()));

			prepareInternationalization(styles);

			return (styles.toString());
		}

	/**
	 * Starts from the tag's style attribute and adds, in this order, display:none when invisible,
	 * visibility: hidden when not existing, then color, background-color and the Span's own style
	 * text. A semicolon goes before each part when the text so far does not end with one. Example:
	 * style "margin:0", invisible, color "red" gives "margin:0;display:none;color:red;". The
	 * Span's color, background color and style must be non-null, since their length is read.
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
			// Closes the appended style text with a semicolon when it lacks one.
			char c = styles.charAt(styles.length()-1);
			if(c!=';') styles.append(";");
		}
		return styles.toString();
	}
	/**
	 * Render the <code>&lt;span&gt;</code> start element.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	protected String renderSpanStartElement() throws JspException {

		// Attributes appear in this order: id from the property, event handlers, style-related
		// attributes, the other base attributes, then the Span's attribute map.
		StringBuffer results = new StringBuffer("<span");
		prepareAttribute(results, "id", prepareId());
		results.append(prepareEventHandlers());
		results.append(prepareStyles());
		prepareOtherAttributes(results);
		results.append(prepareAttributes());
		results.append(">");

		return (results.toString());

	}

	/**
	 * Process the end of this body.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	public int doAfterBody() throws JspException {

		// bodyContent is null when the tag has no body, and saveBody then stays untouched.
		if (bodyContent != null) {
			String value = bodyContent.getString();

			if (value == null) {
				value = "";
			}
			saveBody = value.trim();
		}

		return (SKIP_BODY);

	}
	/**
	 * Process the end of this tag.
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	public int doEndTag() throws JspException {

		StringBuffer results = new StringBuffer();
		if (saveBody != null) {
			results.append(saveBody);
			saveBody = null;
		}
		// The text is HTML-escaped before formatting, so the Format receives the escaped string.
		String value = formatValue(uiElement.getTxt());
		Format format = uiElement.getFormat();
		if(format != null){
			try {
				// A ParseException from text that does not match the Format is rethrown as a
				// JspException and stops rendering.
				value = new UiObjectFormatter(format).format(value);
			} catch (ParseException e) {
				throw new JspException(e);
			}
		}
		// Runs after escaping, so the inserted <br> stays markup; only the platform's own line
		// separator is matched.
		value = replace(value,System.getProperty("line.separator"),"<br>");
		results.append(value);
		String image = uiElement.getImage();
		// The image value must be non-null; an empty string writes no image.
		if(image.length() > 0){
			results.append("<img src='");
			results.append(formatValue(image));
			results.append("'>");
		}
		results.append("</span>");
		TagUtils.getInstance().write(pageContext, results.toString());

		return (EVAL_PAGE);

	}

	/**
	 * Replaces every occurrence of from, scanning left to right and resuming after the inserted
	 * text, so a replacement that contains from is not rescanned. A null or empty from returns the
	 * source unchanged. Example: "a\nb" with "\n" and "<br>" gives "a<br>b".
	 */
	public String replace (String sorce, String from, String to) {

	  if (from == null ||  from.length() == 0)

	     return sorce;

	     StringBuffer b = new StringBuffer(sorce);

	   int t = 0;

	   while ((t = b.indexOf(from,  t)) >= 0) {

	     b.delete(t,  t+from.length());

	     b.insert(t,  to);

	     t += to.length();

	   }

	  return b.toString();

	}
	/**
	 * Render prepareName
	 *
	 *
	 * @exception JspException if a JSP exception has occurred
	 */
	protected String prepareName() throws JspException {

		// Returns null when no property is set; with indexed set, the index prefix for name goes
		// before the property.
		if (property == null){
			return (null);
		}

		if (this.indexed) {
			StringBuffer results = new StringBuffer();
			prepareIndex(results, name);
			results.append(property);
			return results.toString();
		}

		return (this.property);

	}

	// --------------------------------------------------------- Public Methods
	public void release() {

		// Resets every field to its default, so a pooled tag instance starts its next use with no
		// Span, body or property from the previous one.
		super.release();
		this.name = Constants.BEAN_KEY;
		this.property = null;
		this.saveBody = null;
		this.uiElement = null;
	}
	/**
	 * Null becomes the empty string; anything else goes through toString and is HTML-escaped by
	 * TagUtils.filter.
	 */
	protected String formatValue(Object value) throws JspException {
		if (value == null) {
			return "";
		} else {
			return TagUtils.getInstance().filter(value.toString());
		}
	}

	/**
	 * Writes each entry of the Span's attribute map as key="value" with both sides escaped. Map
	 * values must be Strings for the cast, and HashMap order decides attribute order. A null or
	 * empty map adds nothing.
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
}
