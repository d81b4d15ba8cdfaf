/*
 * Renders an HTML input element for one UI object held in a bean property, as a JSP tag.
 * doStartTag looks the object up, keeps it in uiElement and writes the markup built by
 * renderInputElement. That method fills in attributes in a fixed order by calling prepareName,
 * prepareValue, prepareStyles (which uses getStyleEnhance), prepareEnable and prepareAttributes.
 * Each of these reads uiElement, so it must be set before rendering. Subclasses supply type, the
 * text formatter and the font colour. release resets the shared fields.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;

import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.BaseInputTag;

/**
 * FieldTagBaseクラス 
 * 
 * 「Field入力」用タグのベースクラス
 *
 */
public abstract class BaseFieldTag extends BaseInputTag {

	/**
	 * Returned by getDisableName and appended when the element is not enabled, so a disabled field
	 * is rendered read-only rather than with the disabled attribute.
	 */
	protected final String STR_DISABLE = " readonly ";
	

	/** BEAN名　パッケージを含む */
	protected String name = "org.apache.struts.taglib.html.BEAN";
	/** accpt属性　*/
	protected String accept = null;
	/** accpt属性の取得
	 * @return accept 
	 */
	public String getAccept() {
		return accept;
	}

	/** accpt属性の設定 
	 * @param accept この accept に設定する値
	 */
	public void setAccept(String accept) {
		this.accept = accept;
	}

	/**
	 * 名前の取得　
	 * @return name
	 */
	public String getName() {
		return name;
	}
	/**
	 * name のセット 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
	/**
	 * 再表示フラグ（入力項目の再表示／非表示）：true  再表示;  false 非表示
	 */
	protected boolean redisplay = true;
	
	/**
	 * 再表示フラグの取得
	 * @return redisplay
	 */
	public boolean getRedisplay() {
		return redisplay;
	}
	/**
	 * 再表示のセット 
	 * @param redisplay
	 */
	public void setRedisplay(boolean redisplay) {
		this.redisplay = redisplay;
	}
	
	/** FrameBean　UIオブジェクト */
	UiInputElement uiElement = null;
	

	/**
	 * type属性
	 */
	protected String type = null;
	
	
	/**
	 * this タグの開始を処理する　（JSPページの入力項目）
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 * @return EVAL_BODY_BUFFERED
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {

		// Acquire the UI element we are going to render
		Object object = TagUtils.getInstance().lookup(pageContext, name, property, null);
		// The looked-up property must be a UiInputElement, or the cast throws ClassCastException;
		// every later rendering step dereferences uiElement.
		uiElement = (UiInputElement)object;
		
		TagUtils.getInstance().write(pageContext, this.renderInputElement());
		// The input markup is already written at this point, so the buffered body adds nothing
		// before it.
		return EVAL_BODY_BUFFERED;
	}
	
	/**
	 * 名前の準備　
	 * @return results
	 * @exception JspException
	 */
	protected String prepareName() throws JspException {
		// Without a property the name is null, and prepareAttribute leaves the name attribute out.
		if (property == null) {
			return null;
		}
		StringBuffer results = new StringBuffer();
		if (indexed) {
			prepareIndex(results, name);
		}
		// The name points at the object's nested value, so property "text1_field" yields
		// "text1_field.value" and the submitted text lands in that object's value.
		results.append(property);
		// 値プロパティ追加
		results.append(".value");
		return (results.toString());
	}
	
	/**
	 * 値の準備
	 * @param results
	 * @exception JspException
	 */
	protected void prepareValue(StringBuffer results) throws JspException {
		results.append(" value=\"");
		// An explicit tag value wins. Otherwise the element's own value is used, except for type
		// "password" with redisplay false, which gives value="".
		if (value != null){
			results.append(formatValue(value));
		}else if (redisplay || (!"password".equals(type))) {
			String val = uiElement.getValue();
			// Only type "text" is passed through the subclass formatter; a ParseException is
			// rethrown as a JspException.
			if ("text".equals(type)){
				try{
					val = applyFormatter(uiElement.getValue());
				}catch(ParseException e){
					throw new JspException(e);
				}
			}
			// formatValue turns null into an empty string and HTML-filters the rest, so the text
			// cannot break out of the quoted attribute.
			results.append(formatValue(val));
		}
		results.append('"');
	}
	
	/**
	 * Formatter適用
	 * @param text String
	 * @throws ParseException
	 * @return formateした値
	 */
	abstract String applyFormatter(String text) throws ParseException;
	
	
    /**
     * スタイルの処理
     *
	 * @exception JspException
     * @return styles 
     */
	protected String prepareStyles() throws JspException {
		StringBuffer styles = new StringBuffer();

		// When errors exist, the id, style and class attributes each switch to their error variant
		// if one is configured.
		boolean errorsExist = doErrorsExist();

		// id属性
		if (errorsExist && (getErrorStyleId() != null)) {
			prepareAttribute(styles, "id", getErrorStyleId());
		} else {
			prepareAttribute(styles, "id", getStyleId());
		}

		// style属性
		if (errorsExist && (getErrorStyle() != null)) {
			prepareAttribute(styles, "style", getErrorStyle());
		} else {
			// Without an error style, the inline style comes from getStyleEnhance, which merges
			// the tag style with the element's state.
			prepareAttribute(styles, "style", getStyleEnhance());
		}

		// class属性
		Set classValues = new HashSet();
		// The set collapses a duplicate class name, but the order of the joined classes is not
		// fixed.
		if (!uiElement.isEnable() && TagLibConst.DISABLED_ELEMENT_CLASS != null && TagLibConst.DISABLED_ELEMENT_CLASS.length()>0){
			classValues.add(TagLibConst.DISABLED_ELEMENT_CLASS);
		}

		if (errorsExist && (getErrorStyleClass() != null)) {
			classValues.add(getErrorStyleClass());
		} else if (getStyleClass() != null) {
			classValues.add(getStyleClass());
		}

		String classValuesStr = StringUtils.join(classValues.toArray(new String[]{}), " ");
		// The class attribute is written when the joined text is non-blank, or when a style class
		// or error class is configured.
		if ((classValuesStr != null && classValuesStr.trim().length() > 0) || (getStyleClass() != null) || (errorsExist && (getErrorStyleClass() != null))){
			prepareAttribute(styles, "class", classValuesStr);
		}

		// title属性
		prepareAttribute(styles, "title", message(getTitle(), getTitleKey()));

		// alt属性
		prepareAttribute(styles, "alt", message(getAlt(), getAltKey()));

		// i18n属性
		prepareInternationalization(styles);

		// 終了
		return (styles.toString());
	}

	/**
	 * フォントカラーの取得
	 * @return String 
	 */
	abstract String getCollor();
	
	
	/**
	 * styleのセット
	 * @return styles 
	 * @exception JspException
	 */
	private String getStyleEnhance() throws JspException{
		
		String color = getCollor();
		// color, bgcolor and exStyle are read with length(), so each must be non-null.
		String bgcolor = uiElement.getBgcolor();
		String exStyle = uiElement.getStyle();
		boolean visible = uiElement.isVisible();
		boolean exist = uiElement.isExist();
		boolean err = uiElement.isCheckErr();
		
		String s = getStyle();
		if (s==null)
			s="";
		
		StringBuffer styles = new StringBuffer(s);
		
		//非表示
		if(!visible){
			// Each block adds a ';' only when the text does not already end with one. For example,
			// "width:10px" with the element invisible becomes "width:10px;display:none;".
			if(styles.length()>0){
				char c = styles.charAt(styles.length()-1);
				if(c!=';')
					styles.append(";");
			}
			styles.append("display:none;");
		}
		
		//空欄
		if(!exist){
			if(styles.length()>0){
				char c = styles.charAt(styles.length()-1);
				if(c!=';')
					styles.append(";");
			}
			// No trailing semicolon is added here; the next block that appends adds the separator
			// first.
			styles.append("visibility: hidden");
		}

		//文字色
		if(color.length()>0){

			if(styles.length()>0){
				char c = styles.charAt(styles.length()-1);
				if(c!=';')
					styles.append(";");
			}			
			styles.append("color:");
			styles.append(color);
			styles.append(";");
		}
		
		
		//背景色
		if(bgcolor.length()>0){

			if(styles.length()>0){
				char c = styles.charAt(styles.length()-1);
				if(c!=';')
					styles.append(";");
			}			
			styles.append("background-color:");
			styles.append(bgcolor);
			styles.append(";");
		}
		
		//追加スタイル
		if(exStyle.length()>0){

			if(styles.length()>0){
				char c = styles.charAt(styles.length()-1);
				if(c!=';')
					styles.append(";");
			}			
			styles.append(exStyle);
			// The extra style may end without ';', so one is added to keep later declarations
			// separate.
			char c = styles.charAt(styles.length()-1);
			if(c!=';')
				styles.append(";");
		}
		
		//チェックエラー
		if(err){
			// A check error needs the "javascriptvalues" map as a request attribute. Its
			// "errElementStyle" entry is appended only when present.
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
     * タグの構築
     *
	 * @exception JspException
     */
	protected String renderInputElement() throws JspException{

		// Attributes are appended in a fixed order, and each prepareAttribute call skips null
		// values.
		StringBuffer results = new StringBuffer("<input");

		// type属性追加
		prepareAttribute(results, "type", type);

		// name属性追加
		prepareAttribute(results, "name", prepareName());

		// accessKey属性追加
		prepareAttribute(results, "accesskey", getAccesskey());

		// accept属性追加
		prepareAttribute(results, "accept", getAccept());

		// maxlength属性追加
		prepareAttribute(results, "maxlength", getMaxlength());

		// size属性追加
		prepareAttribute(results, "size", getCols());

		// tabindex属性追加
		prepareAttribute(results, "tabindex", getTabindex());

		// 値
		this.prepareValue(results);
		
		// 各種イベント属性追加
		results.append(prepareEventHandlers());

		// スタイルリスト
		results.append(prepareStyles());
		
		// 制御追加使用可否
		results.append(prepareEnable());
		
		//その他属性（style）
		results.append(prepareAttributes());

		// 他の属性
		prepareOtherAttributes(results);
		
		// タグの終了
		results.append(getElementClose());

		return results.toString();
	}
	
	/**
	 * その他属性の設定　
	 * @return bf
	 * @exception JspException
	 */
	protected String prepareAttributes() throws JspException{
	
		StringBuffer bf = new StringBuffer();
		
		// The element's extra attributes are written as given, as key="value" pairs in the
		// HashMap's iteration order. Each value must be a String.
		HashMap mp = uiElement.getAttributes();
		
		if (mp != null && mp.size() != 0){
			Iterator it = mp.keySet().iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				bf.append(" ");
				bf.append(key);
				bf.append("=\"");
				bf.append((String)mp.get(key));
				bf.append("\" ");
			}
			
		}		
		return bf.toString();
	}
	
	
	
	/**
	 * 可能のチェック　
	 * @return String
	 * @exception JspException
	 */
	protected String prepareEnable() throws JspException{
		// An enabled element adds nothing. Otherwise getDisableName supplies the text, which a
		// subclass may override.
		if(uiElement.isEnable()){
			return "";	
		}else{
			return getDisableName();
		}
	}
	
	/**
	 * 表示（オブジェクト値）
	 * @param value
	 * @return String 
	 * @exception JspException
	 */
	protected String formatValue(Object value) throws JspException{
		if (value==null)
			return "";
		return TagUtils.getInstance().filter(value.toString());
	}
	
	/**
	 * 解放処理
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		// These lines restore the field defaults, so a reused tag instance does not carry the
		// previous element or settings into its next use.
		accept = null;
		name = "org.apache.struts.taglib.html.BEAN";
		redisplay = true;
		uiElement = null;
		super.release();
	}

	
	/**
	 * disabled setter
	 * 
	 * for add other style.
	 * @return 使用不可時に出力する属性
	 */
	public String getDisableName(){
		return STR_DISABLE;
		
	}
}
