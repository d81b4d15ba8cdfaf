package jp.co.solnelin.swc.commons.validator.behavior;

import java.util.Map;

import jp.co.solnelin.swc.commons.validator.ValidationResult;
import jp.co.solnelin.swc.commons.validator.ValidationTargets;

/**
 * チェッカー実装クラスのインターフェースです。<br>
 */
public interface Validatable {

    /**
     * バリデーション対象群を検証します。<br>
     * @param targets バリデーション対象群
     * @param otherParameter エンジン定義でルールに指定されたパラメータ(名前→値)
     * @return バリデーション結果
     */
    public ValidationResult isValid(ValidationTargets targets, Map otherParameter);
}
