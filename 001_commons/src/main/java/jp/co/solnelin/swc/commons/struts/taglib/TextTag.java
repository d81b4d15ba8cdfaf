/*
 * Sets the inherited input type to "text" and reads the Format and color from the inherited
 * uiElement, which must be a Text for the casts to work.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.Format;
import java.text.ParseException;

import jp.co.solnelin.swc.commons.struts.ui.Text;

public class TextTag extends BaseFieldTag{
	public TextTag(){
		super.type = "text";
	}




	public String applyFormatter(String value)throws ParseException{

		Text f = (Text)super.uiElement;
		Format format = f.getFormat();
		if(format != null){
			value = new UiObjectFormatter(format).format(value);
		}
		return value;
	}

	public String getCollor(){
		Text f = (Text)super.uiElement;
		return f.getColor();
	}


}
