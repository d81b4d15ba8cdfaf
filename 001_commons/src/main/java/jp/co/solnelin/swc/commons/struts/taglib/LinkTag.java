/*
 * Renders an anchor element for a Link UI bean found by name and property, and does most of the
 * work in doEndTag. doStartTag stores the bean in uiElement and resets the reused text and
 * parameter map, and the body is buffered. doAfterBody stops after one pass, and doEndTag reads
 * the body straight from bodyContent. doEndTag then writes name, href, target, event handlers,
 * styles, the disabled flag and the bean's attributes, followed by an optional image, the trimmed
 * body and the bean's formatted text. Styles combine the page style with the bean's visibility,
 * existence, text colour, background and extended style.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.Format;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.Link;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;

public class LinkTag extends org.apache.struts.taglib.html.LinkTag{

	/**
	 * Defaults to the Struts form-bean key, so without a name attribute the property is looked up
	 * on the enclosing form's bean.
	 */
	protected String name = "org.apache.struts.taglib.html.BEAN";
	
	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;

	}
	
	/**
	 * Bean for the current tag call; set in doStartTag, read by every prepare method and by
	 * doEndTag, and cleared in release.
	 */
	Link uiElement = null;
	
	public int doStartTag() throws JspException {
		Object element = TagUtils.getInstance().lookup(pageContext, name, property, null);
		uiElement = (Link)element;
		text = null;
        // The parameter map is reused between calls and emptied here, so parameters from an
        // earlier link do not carry over into calculateURL.
        if (parameters != null) {
            parameters.clear();
        } else {
            parameters = new HashMap();
        }
       	// EVAL_BODY_TAG buffers the body so that doEndTag can read it from bodyContent.
       	return (EVAL_BODY_TAG);
	}

	public int doAfterBody() throws JspException{

		// Stops after one body pass without copying it into text; doEndTag reads bodyContent
		// directly instead.
		return SKIP_BODY;
		
	}

	protected String prepareStyles() throws JspException {
        
        // Initialize variables we will need
        StringBuffer styles = new StringBuffer();
        boolean errorsExist = doErrorsExist();  	        
        
        if (errorsExist && (getErrorStyleId() != null)) {
            prepareAttribute(styles, "id", getErrorStyleId());
        } else {
            prepareAttribute(styles, "id", getStyleId());
        }
        // While errors exist, the error style replaces the computed one; otherwise the enhanced
        // style is HTML-filtered.
        if (errorsExist && (getErrorStyle() != null)) {
            prepareAttribute(styles, "style", getErrorStyle());
        } else {
            prepareAttribute(styles, "style", TagUtils.getInstance().filter(getStyleEnhance()));
        }
	        
        // Add the "disabled" declaration if necessary
        Set<String> classValues = new HashSet<String>();
        // Collecting classes in a HashSet writes a disabled class equal to the style class only
        // once; the joined order is not fixed.
        if (!uiElement.isEnable() && TagLibConst.DISABLED_ELEMENT_CLASS != null && TagLibConst.DISABLED_ELEMENT_CLASS.length() > 0) {
        	classValues.add(TagLibConst.DISABLED_ELEMENT_CLASS);
        }
	    if (errorsExist && (getErrorStyleClass() != null)) {
	        classValues.add(getErrorStyleClass());
	    } else if (getStyleClass() != null) {
        	classValues.add(getStyleClass());
        }
		// Attach the class attribute
	    String classValuesStr = StringUtils.join(classValues.toArray(new String[0]), " ");
        if ((classValuesStr != null && classValuesStr.trim().length() > 0) || getStyleClass() != null || (errorsExist && (getErrorStyleClass() != null))) {
            prepareAttribute(styles, "class", classValuesStr);
        }
        // Apply the title attribute
        prepareAttribute(styles, "title", message(getTitle(), getTitleKey()));

        // Apply the alt attribute
        prepareAttribute(styles, "alt", message(getAlt(), getAltKey()));	      
        
        // Create the internationalization attributes
        prepareInternationalization(styles);
        
        // Return the resulting attributes
        return (styles.toString());
        
	}

	private String getStyleEnhance() throws JspException {
	
		// color, bgcolor and exStyle are tested by length, so the bean must give empty strings for
		// unset values; this style has no error-style step.
		final String color = uiElement.getColor();
		final String bgcolor = uiElement.getBgcolor();
		final String exStyle = uiElement.getStyle();
		final boolean visible = uiElement.isVisible();
		final boolean exist = uiElement.isExist();
		String s = getStyle();
		if(s == null){
			s = "";
		}
	   // Each block first adds ';' when the buffer is non-empty and lacks one. Example: no page
	   // style, color "red" and exist false give "visibility: hidden;color:red;".
	   StringBuffer styles = new StringBuffer(s);
	// 表示状態
		if(!visible){
			if(styles.length() > 0){
				char c = styles.charAt(styles.length() - 1);
				if(c != ';'){
					styles.append(";");
				}
			}
			styles.append("display:none;");
		}		
		// 存在状態
		if(!exist){
			if(styles.length() > 0){
				char c = styles.charAt(styles.length() - 1);
				if(c != ';'){
					styles.append(";");
				}
			}
			styles.append("visibility: hidden");
		}
		// 文字色
		if(color.length() > 0){
			if(styles.length() > 0){
				char c = styles.charAt(styles.length() - 1);
				if(c != ';'){
					styles.append(";");
				}
			}
			styles.append("color:");
			styles.append(color);
			styles.append(";");
		}
		// 背景色
		if(bgcolor.length() > 0){
			if(styles.length() > 0){
				char c = styles.charAt(styles.length() - 1);
				if(c != ';'){
					styles.append(";");
				}
			}
			styles.append("background-color:");
			styles.append(bgcolor);
			styles.append(";");
		}
		// 拡張設定
		if(exStyle.length() > 0){
			if(styles.length() > 0){
				char c = styles.charAt(styles.length() - 1);
				if(c != ';'){
					styles.append(";");
				}
			}
			styles.append(exStyle);
			// Makes sure the extended style ends in ';' even when the bean's text does not.
			char c = styles.charAt(styles.length() - 1);
			if(c != ';'){
				styles.append(";");
			}
		}
		return styles.toString();
	}

	protected String prepareEnable() throws JspException {
	
	    if(uiElement.isEnable()){
    		return "";
    	}else{
    		// Appended directly after the styles, hence the surrounding spaces.
    		return " disabled " ;
    	}
	}
	
	public int doEndTag() throws JspException {

        // Create an appropriate "A" element based on our parameters
        StringBuffer results = new StringBuffer("<a");

        // prepareAttribute skips null values, so the anchor name appears only when linkName is
        // set.
        prepareAttribute(results, "name", getLinkName());
        // Omit href attribute for stand-alone anchor
        if ((getLinkName() == null) || (getForward() != null) 
            || (getHref() != null) || (getPage() != null) 
            || (getAction() != null)) {
            // href はそのまま書き、action・forward・page からは URL を組み立てる
            prepareAttribute(results, "href", (getHref() != null) ? href : calculateURL());
        }
        prepareAttribute(results, "target", getTarget());
        prepareAttribute(results, "accesskey", getAccesskey());
        prepareAttribute(results, "tabindex", getTabindex());

        // Writes property as a name attribute, preceded by the indexed bean reference when
        // indexed.
        results.append(" name=\"");
	    if (indexed) {
	      prepareIndex(results, name);
	    }
	    results.append(property);
	    results.append("\"");

        results.append(prepareEventHandlers());
        results.append(prepareStyles());
        results.append(prepareEnable());

        results.append(prepareAttributes());
	    prepareOtherAttributes(results);

        // The start tag is closed before the content, so the image and text below end up inside
        // the anchor.
        results.append(">");
        StringBuffer content = new StringBuffer();
        // Append the body content (if any)
        if (bodyContent != null) {
            // Body text is trimmed and kept only if it is non-empty.
            String value = bodyContent.getString().trim();
            if (value.length() > 0) {
            	content.append(value);
            }
        }

        // Append the (formatted) link text
        String value = uiElement.getTxt();
        // When the bean has a Format, the text goes through UiObjectFormatter; a ParseException
        // becomes a JspException, and nothing is written.
        Format format = uiElement.getFormat();
        if(format != null){
		    try {
				value = new UiObjectFormatter(format).format(value);
			} catch (ParseException e) {
				throw new JspException(e);
			}
        }
        // The link text is HTML-filtered and always follows the body content.
        content.append(TagUtils.getInstance().filter(value));
		// 画像
		String image = uiElement.getImage();
    	// The image tag goes into results before content, so it comes ahead of body and text.
    	// Example: image "a.png", empty body and txt "Next" end the anchor with <img
    	// src='a.png'>Next</a>.
    	if(image.length() > 0){
    		results.append("<img src='");
    		results.append(TagUtils.getInstance().filter(image));
    		results.append("'>");
       	}
        
        if (content.length() > 0) {
        	results.append(content);
        }

        // Append the required closing anchor tag
        results.append("</a>");

        // Print this element to our output writer
        TagUtils.getInstance().write(pageContext, results.toString());

        // Continue processing this page
        return (EVAL_PAGE);

    }
    
	protected String prepareAttributes() throws JspException {
	
	    StringBuffer buffer = new StringBuffer();
	    // Each entry becomes key="value" with the value HTML-filtered; the order follows the
	    // HashMap.
	    HashMap linkMap = uiElement.getAttributes();
	    if(linkMap == null || linkMap.size() == 0){
	    	return buffer.toString(); 
	    }
	    Iterator iterator = linkMap.keySet().iterator();
	    while (iterator.hasNext()) {
	    	String key = (String) iterator.next();
	        buffer.append(" ");
	        buffer.append(key);
	        buffer.append("=\"");
	        buffer.append(TagUtils.getInstance().filter((String)linkMap.get(key)));
	        buffer.append("\" ");
	    }
        return buffer.toString();

	}
	
    public void release() {

		// Clears the bean before the parent resets its attributes, so a pooled tag keeps nothing
		// from its last use.
		uiElement = null;
		super.release();
	}   
}
