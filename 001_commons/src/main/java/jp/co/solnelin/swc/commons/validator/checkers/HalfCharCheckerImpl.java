/*
 * Accepts a field value only when every character is a single byte in UTF-8, which means plain
 * ASCII. It does this by comparing the character count with the encoded byte count, and otherwise
 * records one error with the field label.
 */
package jp.co.solnelin.swc.commons.validator.checkers;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;
import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;

public class HalfCharCheckerImpl implements Validatable {

	private static final String ERR_MSG = "%1は半角文字で入力してください。";

	private static final String ENCODE = "UTF-8";

	//半角全角のチェック
	private boolean check(String item){
		try{
			// Any character above U+007F encodes to two or more bytes. So "abc" gives 3 chars and
			// 3 bytes and passes, while "aé" gives 2 chars and 3 bytes and fails.
			byte[] bytes = item.getBytes(ENCODE); //バイト
			int charCount = item.length(); //文字数(改行コードも1文字・1バイト)

			// An empty value gives 0 chars and 0 bytes and passes.
			if(charCount == bytes.length){
				return true;
			}else{
				return false;
			}

		}catch(UnsupportedEncodingException uee){
			System.out.println("No Encode Character");
			uee.printStackTrace();
			// UTF-8 is always available on the Java platform, so this failure result is only a
			// fallback.
			return false;
		}
	}


	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.validator.behavior.Validatable#isValid(
	 *      jp.co.solnelin.swc.commons.validator.ValidationTargets,
	 *      java.util.Map)
	 */
	public ValidationResult isValid(ValidationTargets targets, Map otherParameter) {

		// 返り値
		ValidationResult validationResult	= new ValidationResult();

		// 検証対象オブジェクト取得
		UiInputElement uiInputElement		= (UiInputElement) targets.getValue();
		String targetValue 					= uiInputElement.getValue();

		if(!check(targetValue)){
			String[] msgParam	= { targets.getLabel() };
			String msg = (String) otherParameter.get("ErrMsg");
			if (msg == null) {
				msg = ERR_MSG;
			}
			validationResult.setSuccess(false);
			validationResult.addErrorMessage(msg, msgParam);
			validationResult.getInvalidObjects().add(uiInputElement);
		}
		return validationResult;
	}
}
