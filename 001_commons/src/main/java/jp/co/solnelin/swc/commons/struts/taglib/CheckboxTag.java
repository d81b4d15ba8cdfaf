/*
 * Renders an HTML checkbox for a CheckBox UI bean that is looked up by name and property, and
 * builds the whole input tag in doStartTag. doStartTag must run first because it stores the bean
 * in uiElement, and isChecked, prepareStyles, getStyleEnhance, prepareEnable and prepareAttributes
 * all read that field. The bean decides the checked state, the disabled flag, the extra attributes
 * and the inline style. getStyleEnhance builds that style from visibility, existence, background,
 * the extended style and an error style taken from the request. release clears the bean so a
 * pooled tag does not hold on to it.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.CheckBox;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;

public class CheckboxTag extends org.apache.struts.taglib.html.CheckboxTag {


	/**
	 * Bean rendered by the current tag call; set in doStartTag and cleared in release.
	 */
	CheckBox uiElement = null;
	protected String prepareStyles() throws JspException {
        
	        // Initialize variables we will need
	        StringBuffer styles = new StringBuffer();
	        boolean errorsExist = doErrorsExist();
	        	        
	        // When validation errors exist and an error style id is set, it replaces the normal
	        // id; style and class below make the same error-first choice.
	        if (errorsExist && (getErrorStyleId() != null)) {
	            prepareAttribute(styles, "id", getErrorStyleId());
	        } else {
	            prepareAttribute(styles, "id", getStyleId());
	        }	      
	        
	        // An error style replaces the whole computed style, so bean-driven visibility and
	        // colours are dropped while errors show; otherwise the enhanced style is HTML-filtered
	        // before it goes inside the quoted attribute.
	        if (errorsExist && (getErrorStyle() != null)) {
	            prepareAttribute(styles, "style", getErrorStyle());
	        } else {
	            prepareAttribute(styles, "style", TagUtils.getInstance().filter(getStyleEnhance()));
	        }	      
	        
	        // Add the "disabled" declaration if necessary
	        Set<String> classValues = new HashSet<String>();
	        // A HashSet is used, so a disabled class equal to the style class is written only
	        // once; the order of the joined class names is not fixed.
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
	
	/**
	 * 表示制御に合わせて、変換されたスタイル
	 * @return　表示に影響するのスタイル
	 * @throws JspException
	 */
    private String getStyleEnhance() throws JspException {
		
		// bgcolor and exStyle are tested by length, so the bean must give empty strings, not null,
		// for unset values.
		final String bgcolor = uiElement.getBgcolor();
		final String exStyle = uiElement.getStyle();
		final boolean visible = uiElement.isVisible();
		final boolean exist = uiElement.isExist();
		final boolean err = uiElement.isCheckErr();
		String s = getStyle();
		if(s == null){
			s = "";
		}
		// Each later block first appends a ';' if the buffer is non-empty and does not already end
		// with one. Example: style "width:10px", not visible, bgcolor "#fff" gives
		// "width:10px;display:none;background-color:#fff;".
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
			// This piece has no trailing ';'; any later block adds the separator before its own
			// text.
			styles.append("visibility: hidden");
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
			// The extended style may or may not end in ';', so one is added after it when missing.
			char c = styles.charAt(styles.length() - 1);
			if(c != ';'){
				styles.append(";");
			}
		}
		// エラ表示
		if(err){
			// The error style comes from the request attribute javascriptvalues, a map whose
			// errElementStyle entry is appended after everything else.
			Map map = (Map)pageContext.getRequest().getAttribute("javascriptvalues");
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
	 * 使用不可制御するため、disabledの属性
	 * @return disabledの属性
	 * @throws JspException
	 */
    protected String prepareEnable() throws JspException {
    	// The returned text is appended directly after the styles, so the disabled form carries
    	// its own surrounding spaces.
    	if(uiElement.isEnable()){
    		return "";
    	}else{
    		return " disabled " ;
    	}
	}
    
	/**
	 * チェックボクスの選択判定
	 */
	protected boolean isChecked() throws JspException {
		// The bean value is compared as a string: null becomes empty and other objects use
		// toString, so Boolean.TRUE reads as "true".
		Object result = uiElement.getValue();
		if (result == null) {
			result = "";
		}
		if (!(result instanceof String)) {
			result = result.toString();
		}
		String checked = (String) result;
		// Checked when the value matches the tag's value attribute, ignoring case, or is true, yes
		// or on. Example: tag value "1" with bean value "1" or "ON" checks the box, and bean value
		// "0" leaves it unchecked.
		if (checked.equalsIgnoreCase(value) || checked.equalsIgnoreCase("true") || checked.equalsIgnoreCase("yes") || checked.equalsIgnoreCase("on")) {
			return true;
		} else {
			return false;
		}
	}
	
	 public int doStartTag() throws JspException {

		// The bean is stored first because every later prepare call reads it.
		Object element = TagUtils.getInstance().lookup(pageContext, name, property, null);
		uiElement = (CheckBox)element;
	    StringBuffer results = new StringBuffer("<input type=\"checkbox\"");
	    results.append(" name=\"");
	    if (indexed) {
	      prepareIndex(results, name);
	    }
	    // The request parameter is property plus ".value", so the submitted value binds to the
	    // bean's value property. For example, property "agree" renders name="agree.value", with
	    // the indexed prefix ahead of it when indexed.
	    results.append(property + ".value");
	    results.append("\"");
	    prepareAttribute(results, "accesskey", getAccesskey());
	    prepareAttribute(results, "tabindex", getTabindex());

	    // Prepare the checked value (if any)
	    prepareAttribute(results, "value", getValue());

	    // Render the "checked" attribute if needed
	    if (isChecked()){
	      results.append(" checked=\"checked\"");
	    }

	    // Render the options
	    results.append(prepareEventHandlers());
	    results.append(prepareStyles());
	    results.append(prepareEnable());
	    results.append(prepareAttributes());
	    prepareOtherAttributes(results);
	    results.append(getElementClose());
	    TagUtils.getInstance().write(pageContext, results.toString());

	    // Clears body text left over from an earlier use of this tag instance, so the buffered
	    // body can supply fresh label text.
	    text = null;

	    return (EVAL_BODY_BUFFERED);

	  }
    
    protected String prepareAttributes() throws JspException {

        StringBuffer buffer = new StringBuffer();
        // Each map entry becomes key="value" with the value HTML-filtered; the order follows the
        // HashMap.
        HashMap fileMap = uiElement.getAttributes();
        if(fileMap == null || fileMap.size() == 0){
        	return buffer.toString(); 
        }
        Iterator iterator = fileMap.keySet().iterator();
        while (iterator.hasNext()) {
        	String key = (String) iterator.next();
            buffer.append(" ");
            buffer.append(key);
            buffer.append("=\"");
            buffer.append(TagUtils.getInstance().filter((String)fileMap.get(key)));
            buffer.append("\" ");
        }
        return buffer.toString();
        
    }
    
    public void release() {

		// Drops the bean reference before the parent resets its own attributes, so a pooled tag
		// keeps nothing from its last use.
		uiElement = null;
		super.release();
	}   
}
