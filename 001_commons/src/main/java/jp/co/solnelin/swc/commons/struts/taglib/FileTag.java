package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.File;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.BaseInputTag;

/**
 * File input whose name, styles, disabled state and extra attributes come from a File element
 * looked up from the bean.
 */
public class FileTag extends BaseInputTag {


    // ----------------------------------------------------------- Constructors


    /**
     * Construct an <code>FileTag</code> for <b>type="file"</b> 
     */
    public FileTag() {
        super();
        // Set here because renderInputElement writes this field as the type attribute.
        type = "file";
    }


    /**
     * Identity: the value is passed through unchanged.
     */
    public String applyFormatter(String value) throws ParseException{
    	return value;
    }

    /**
     * Delegates to the File element, so it can only be called after doStartTag has set uiElement.
     */
    public String getCollor(){
    	return uiElement.getColor();
    }
    
    /**
     * Prepare the name that will be rendered as a request parameter.
     * 
     * @exception JspException if a JSP exception has occurred
     */
    protected String prepareName() throws JspException {

        // Initialize variables we will need
        if (property == null) return (null);
        // A null property returns null above, and prepareAttribute then writes no name attribute.
        final StringBuffer results = new StringBuffer();

        // Create the server-side name of this element
        if (indexed) {
            prepareIndex(results, name);
        }
        // Posts to the nested data property, so property "upload" gives name="upload.data"; when
        // indexed, the bean's index prefix comes first.
        results.append(property+".data");
        return (results.toString());

    }
    
    /**
     * A file input renders no value.
     *
     * @param results StringBuffer accumulating our results
     * @exception JspException if a JSP exception has occurred
     */
    protected void prepareValue(StringBuffer results)
        throws JspException {
    }
    /**
     * Returned by prepareEnable for a disabled element; the surrounding spaces keep it apart from
     * neighbouring attributes.
     */
    public String getDisableName(){
    	return " disabled " ;
    }
    
    /**
     * The comma-delimited list of accepted content types.
     */
    protected String accept = null;

    public String getAccept() {
        return (this.accept);
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    /**
     * The name of the bean containing our underlying property.  If omitted,
     * the bean that is exposed as the current object in an enclosing
     * &lt;logic:iterate&gt; or &lt;form&gt; tag will be used.
     */
    protected String name = "org.apache.struts.taglib.html.BEAN";

    public String getName() {
        return (this.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Redisplay contents on error response?
     */
    protected boolean redisplay = true;

    public boolean getRedisplay() {
        return (this.redisplay);
    }

    public void setRedisplay(boolean redisplay) {
        this.redisplay = redisplay;
    }

    /**
     * Set on each doStartTag and cleared in release.
     */
    File uiElement = null;
    /**
     * The input type.
     */
    protected String type = null;


    /**
     * Render the beginning of the specified input field.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
    	
    	// The looked-up property must be a File; the style and enable code dereference it without
    	// a null check.
    	Object element = TagUtils.getInstance().lookup(pageContext, name, property, null);
        uiElement = (File)element;
    	// The whole element is written at start; the buffered body is not part of the input.
    	TagUtils.getInstance().write(pageContext, this.renderInputElement());
    	return (EVAL_BODY_BUFFERED);

    }
    
    protected String prepareStyles() throws JspException {
        
        // Initialize variables we will need
        StringBuffer styles = new StringBuffer();
        boolean errorsExist = doErrorsExist();
        	        
        // When errors exist, errorStyleId and errorStyle replace the id and the computed style
        // outright, dropping the element's display, visibility and color styling.
        if (errorsExist && (getErrorStyleId() != null)) {
            prepareAttribute(styles, "id", getErrorStyleId());
        } else {
            prepareAttribute(styles, "id", getStyleId());
        }

        if (errorsExist && (getErrorStyle() != null)) {
            prepareAttribute(styles, "style", getErrorStyle());
        } else {
            prepareAttribute(styles, "style", TagUtils.getInstance().filter(getStyleEnhance()));
        }
        
        // Add the "disabled" declaration if necessary
        Set<String> classValues = new HashSet<String>();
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
	
		// Color, bgcolor and style must not be null; empty means not set. Steps run display,
		// visibility, color, background, extra style, error style; later declarations win, so an
		// extra style "color:red" overrides the element color.
		final String color = getCollor();
		final String bgcolor = uiElement.getBgcolor();
		final String exStyle = uiElement.getStyle();
		final boolean visible = uiElement.isVisible();
		final boolean exist = uiElement.isExist();
		final boolean err = uiElement.isCheckErr();
		String s = getStyle();
		if(s == null){
			s = "";
		}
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
			// Written without a trailing ';'; a following block adds one, otherwise the style ends
			// here.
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
			char c = styles.charAt(styles.length() - 1);
			if(c != ';'){
				styles.append(";");
			}
		}
		// エラ表示
		if(err){
			// When isCheckErr is true, the request attribute "javascriptvalues" must hold a Map;
			// its "errElementStyle" entry is appended last.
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
     * Render an input element of the configured type.
     *
     * @exception JspException if a JSP exception has occurred
     */
    protected String renderInputElement() 
        throws JspException {

        // Render an appropriate input element
        StringBuffer results = new StringBuffer("<input");

        // prepareAttribute omits null values, so an unset accept, maxlength, size or tabindex
        // produces no attribute.
        prepareAttribute(results, "type", type);
        prepareAttribute(results, "name", prepareName());
        prepareAttribute(results, "accesskey", getAccesskey());
        prepareAttribute(results, "accept", getAccept());
        prepareAttribute(results, "maxlength", getMaxlength());
        prepareAttribute(results, "size", getCols());
        prepareAttribute(results, "tabindex", getTabindex());

        // Render appropriate value (and other attributes) based on type
        prepareValue(results);

        // Render the remaining properties
        results.append(prepareEventHandlers());
        results.append(prepareStyles());
        results.append(prepareEnable());
        // Element-supplied attributes come after the standard ones.
        results.append(prepareAttributes());
        prepareOtherAttributes(results);
        results.append(getElementClose());

        return (results.toString());

    }

	protected String prepareAttributes() throws JspException {
	
	    StringBuffer buffer = new StringBuffer();
	    // Keys are written as given, values are HTML-filtered and must be Strings; attribute order
	    // follows HashMap iteration.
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
	/**
     * 使用不可制御するため、disabledの属性
     * @return disabledの属性
     * @throws JspException
     */
    protected String prepareEnable() throws JspException {
    	if(uiElement.isEnable()){
    		return "";
    	}else{
    		return getDisableName();
    	}
	}
   /**
     * <p>Convert the specified object to a filtered String.</p>
     *
     * @param actualValue Actual value of the property
     * @return formatted value
     */
    protected String formatValue(Object actualValue)
        throws JspException {

        // Null renders as an empty string; anything else is filtered after toString.
        if (actualValue == null) {
            return ("");
        } else {
            return TagUtils.getInstance().filter(actualValue.toString());
        }
   }
    
    public void release() {
        super.release();
        accept = null;
        // Restores the field defaults so a reused instance starts like a new one.
        name = "org.apache.struts.taglib.html.BEAN";
        redisplay = true;
        uiElement = null;
    }


}
