/*
 * Checks that a field value contains only ASCII letters, adjusted per call by an
 * allowed-characters list and a denied-characters list from otherParameter. The allowed set is
 * built first, denied characters are then removed from it, and each input character is looked up
 * in the result. The first character not found ends the check with a single error.
 */
package jp.co.solnelin.swc.commons.validator.checkers;

import java.util.Map;

import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;
import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;

public class HalfAlphabetCheckerImpl	implements Validatable {

	private static final String ERR_MSG = "%1は半角英字で入力してください。"
	                                       + "ただし%2は入力可能です。%3は入力不可能です。";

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

		// 許可する文字の一覧を作成
		StringBuffer patternBuffer = new StringBuffer();
		// Base set of 52 letters. With allowed "-", the value "ab-C" passes and "ab_C" fails at
		// the underscore.
		patternBuffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

		// 文字の差し替え
		// 許可文字列
		if(otherParameter.containsKey("許可文字") &&
				otherParameter.get("許可文字") != null &&
				!"".equals(otherParameter.get("許可文字"))){
			// Appended only when the parameter is present and non-empty; it must be a String for
			// the cast to succeed.
			String allow = (String)otherParameter.get("許可文字");
			patternBuffer.append(allow);
		}

		// 不許可文字列
		if(otherParameter.containsKey("不許可文字") &&
				otherParameter.get("不許可文字") != null &&
				!"".equals(otherParameter.get("不許可文字"))){
			String deny = (String)otherParameter.get("不許可文字");
			for(int i = 0; i < deny.length(); i++){
				for(int j = 0; j < patternBuffer.length(); j++){
					if(deny.charAt(i) == patternBuffer.charAt(j)){
						// 不許可文字を一覧から取り除く
						patternBuffer = patternBuffer.replace(j, j + 1, "");
						j = 0;
					}
				}
			}
		}

		// An empty value skips this loop and succeeds; the value must be non-null since its length
		// is read.
		for(int i = 0; i< targetValue.length(); i++){
			for(int j = 0; j<patternBuffer.length(); j++){
				if (targetValue.charAt(i) == patternBuffer.charAt(j)){
					break;
				}

				// 一覧の末尾まで一致しなかった場合、エラーを返す
				if( patternBuffer.length()-1 == j){
					// Parameters follow the %1, %2, %3 order: label, allowed list, denied list,
					// and either list may be null. An ErrMsg entry in otherParameter replaces the
					// default text.
					String[] msgParam	= { targets.getLabel(),
						    (String) otherParameter.get("許可文字"),
						    (String) otherParameter.get("不許可文字")};
					String msg = (String) otherParameter.get("ErrMsg");
					if (msg == null) {
						msg = ERR_MSG;
					}
					validationResult.setSuccess(false);
					validationResult.addErrorMessage(msg, msgParam);
					validationResult.getInvalidObjects().add(uiInputElement);
					return validationResult;
				}
			}
		}

		return validationResult;
	}
}
