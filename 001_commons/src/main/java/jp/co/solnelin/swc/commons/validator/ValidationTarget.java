/*
 * Holds one screen element and the display name used for it in messages; ValidationTargets creates
 * one per key and fills its two fields separately, so either may stay null.
 */
package jp.co.solnelin.swc.commons.validator;

/**
 * バリデーション対象(画面要素)とそのラベルの組です。<br>
 */
public class ValidationTarget {

    /**
     * 対象の画面要素
     */
    private Object value = null;

    /**
     * メッセージに使う対象の表示名
     */
    private String label = null;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
