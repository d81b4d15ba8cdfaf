/*
 * A field tag fixed to type password: formatting passes the value through, and color comes from
 * the inherited uiElement.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import java.text.ParseException;

import jp.co.solnelin.swc.commons.struts.ui.PassWord;

public class PasswordTag extends BaseFieldTag {


    // ----------------------------------------------------------- Constructors


    /**
     * Construct a <code>PasswordTag</code> for <b>type="password"</b> 
     */
    public PasswordTag() {
        super();
        type = "password";
    }


    public String applyFormatter(String value) throws ParseException{
    	// Returned unchanged, so no formatting is applied to the text.
    	return value;
    }

    public String getCollor(){
    	// Throws ClassCastException unless uiElement is a PassWord.
    	PassWord passWord = (PassWord)super.uiElement;
    	return passWord.getColor();
    
    }
}
