/*
 * Checks that one input element's value is made only of the ASCII digits 0 to 9. When it is not,
 * the result is marked failed, gets an error message whose only parameter is the target label, and
 * records the element as invalid. A message under the key "ErrMsg" in otherParameter replaces the
 * default text.
 */
package jp.co.solnelin.swc.commons.validator.checkers;

import java.util.Map;
import java.util.regex.Pattern;

import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;
import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;

public class HalfNumberCheckerImpl	implements Validatable {

	/**
	 * %1 is filled with the label of the validation targets.
	 */
	private static final String ERR_MSG = "%1は半角数字で入力してください。";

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
		// Pattern.matches must match the whole value, so "123" passes while "", "12a", "-5" and
		// full-width digits all fail.
		String targetValue 					= uiInputElement.getValue();

		//正規表現
		if(!Pattern.matches("[0-9]+", targetValue)){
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
