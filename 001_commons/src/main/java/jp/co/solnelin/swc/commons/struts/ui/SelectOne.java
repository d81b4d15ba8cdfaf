package jp.co.solnelin.swc.commons.struts.ui;

import java.util.LinkedHashMap;

/**
 * 単一選択のセレクト(select)に相当するクラス
 */
public class SelectOne extends Text {

    /**
     * LinkedHashMap keeps the options in the order they were put, unlike a plain HashMap.
     */
    protected LinkedHashMap items = new LinkedHashMap(); // 選択肢(値→表示)

    /**
     * 選択肢を取得します。
     * @return items 値をキー、表示を値とするマップ
     */
    public LinkedHashMap getItems() {
        return items;
    }
    /**
     * 選択肢を設定します。
     * @param items 値をキー、表示を値とするマップ
     */
    public void setItems(LinkedHashMap items) {
        this.items = items;
    }
}
