/*
 * Collects validation targets by key in registration order. setValue and setLabel each fetch or
 * create the entry for their key, so a value and its label can be registered in either order and
 * end up on the same target. The keyless getters read whichever entry was registered first, which
 * lets a single-target rule ignore keys.
 */
package jp.co.solnelin.swc.commons.validator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * キー付きのバリデーション対象群です。<br>
 * キーを指定しない取得は、最初に登録された対象を返します。<br>
 */
public class ValidationTargets {

    /**
     * キー→{@link ValidationTarget}(登録順)
     */
    private Map objects = new LinkedHashMap();

    /**
     * 対象を登録します。<br>
     * @param key キー
     * @param value 画面要素
     */
    public void setValue(String key, Object value) {
        getTarget(key).setValue(value);
    }

    /**
     * キーなしで対象を1つ登録します。<br>
     * @param value 画面要素
     */
    public void setValue(Object value) {
        // Uses one fixed key, so repeated keyless calls replace a single target rather than adding
        // more.
        setValue("", value);
    }

    /**
     * 対象のラベルを登録します。<br>
     * @param key キー
     * @param label 表示名
     */
    public void setLabel(String key, String label) {
        getTarget(key).setLabel(label);
    }

    /**
     * 最初の対象を返します。<br>
     * @return 画面要素(対象がなければnull)
     */
    public Object getValue() {
        ValidationTarget target = getFirst();
        return target == null ? null : target.getValue();
    }

    /**
     * 最初の対象のラベルを返します。<br>
     * @return 表示名(対象がなければnull)
     */
    public String getLabel() {
        ValidationTarget target = getFirst();
        return target == null ? null : target.getLabel();
    }

    /**
     * すべての対象を返します。<br>
     * @return キー→{@link ValidationTarget}
     */
    public Map getObjects() {
        return objects;
    }

    /**
     * Creates and stores an empty target on the first use of a key; a repeated key returns the
     * same target, so later calls overwrite its value or label without moving its position.
     */
    private ValidationTarget getTarget(String key) {
        ValidationTarget target = (ValidationTarget) objects.get(key);
        if (target == null) {
            target = new ValidationTarget();
            objects.put(key, target);
        }
        return target;
    }

    /**
     * LinkedHashMap iterates in insertion order, so after setValue("a", x) then setValue("b", y)
     * the first target holds x; null means nothing was registered.
     */
    private ValidationTarget getFirst() {
        Iterator cursor = objects.values().iterator();
        return cursor.hasNext() ? (ValidationTarget) cursor.next() : null;
    }
}
