/*
 * Checks that every input element in the targets has a value that is neither null nor empty. Each
 * element is checked separately, so several empty elements give several identical messages and
 * invalid entries. With no elements the result stays as newly created. "ErrMsg" in otherParameter
 * replaces the default text.
 */
package jp.co.solnelin.swc.commons.validator.checkers;

import java.util.Iterator;
import java.util.Map;

import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;
import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTarget;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;

public class RequiredCheckerImpl implements Validatable {

	private static final String ERR_MSG = "%1は必須です。";

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.validator.behavior.Validatable#isValid(
	 *      jp.co.solnelin.swc.commons.validator.ValidationTargets,
	 *      java.util.Map)
	 */
	public ValidationResult isValid(ValidationTargets targets, Map otherParameter) {
		//返り値
		ValidationResult validationResult	= new ValidationResult();

		// 検証対象オブジェクト取得
		Map objects = targets.getObjects();

		// All elements in the map are visited; a failure does not stop the loop.
		Iterator cursor = objects.values().iterator();
		while(cursor.hasNext()){
			ValidationTarget target = (ValidationTarget)cursor.next();
			UiInputElement uiInputElement  = (UiInputElement)target.getValue();
			// Only null and "" count as missing, so a value of spaces such as " " passes.
			String value = uiInputElement.getValue();

			//必須の場合、Null・ブランク・以外であること
			if (value == null || "".equals(value)){
				// The label comes from the whole target group, not from the single element, so the
				// messages cannot tell which element was empty.
				String[] msgParam	= { targets.getLabel() };
				String msg = (String) otherParameter.get("ErrMsg");
				if (msg == null) {
					msg = ERR_MSG;
				}
				validationResult.setSuccess(false);
				validationResult.addErrorMessage(msg, msgParam);
				validationResult.getInvalidObjects().add(uiInputElement);
			}
		}
		return validationResult;
	}
}
