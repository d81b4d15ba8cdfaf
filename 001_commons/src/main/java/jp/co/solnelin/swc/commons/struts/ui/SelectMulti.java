package jp.co.solnelin.swc.commons.struts.ui;

import java.text.Format;
import java.util.HashMap;
import java.util.LinkedHashMap;

import jp.co.solnelin.swc.commons.dao.ValueNotBindable;

/**
 * 複数選択のセレクト(select multiple)に相当するクラス
 */
public class SelectMulti implements UiElement,ValueNotBindable {

    protected boolean exist = true;          // 存在するか
    protected boolean visible = true;        // 可視かどうか
    protected boolean enable = true;         // 活性かどうか
    protected String bgcolor = new String(); // 背景色
    protected String style = new String();   // スタイル
    protected String color = new String();   // 文字色
    protected HashMap attributes = null;
    protected Format format = null;          // 表示用フォーマット
    protected LinkedHashMap items = new LinkedHashMap(); // 選択肢(値→表示)
    protected String[] values = new String[0];           // 選択値
    // エラークラス表示用フラグ
    protected boolean checkErr = false;

    /**
     * 選択値を取得します。
     * @return values
     */
    public String[] getValues() {
        return values;
    }
    /**
     * 選択値を設定します。
     * @param values values
     */
    public void setValues(String[] values) {
        this.values = values;
    }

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

    /**
     * exist属性を取得します。
     * @return exist
     */
    public boolean isExist() {
        return exist;
    }
    /**
     * exist属性を設定します。
     * @param exist exist
     */
    public void setExist(boolean exist) {
        this.exist = exist;
    }

    /**
     * visible属性を取得します。
     * @return visible
     */
    public boolean isVisible() {
        return visible;
    }
    /**
     * visible属性を設定します。
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * enable属性を取得します。
     * @return enable
     */
    public boolean isEnable() {
        return enable;
    }
    /**
     * enable属性を設定します。
     * @param enable enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * bgcolor属性を取得します。
     * @return bgcolor
     */
    public String getBgcolor() {
        return bgcolor;
    }
    /**
     * bgcolor属性を設定します。
     * @param bgcolor bgcolor
     */
    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    /**
     * style属性を取得します。
     * @return style
     */
    public String getStyle() {
        return style;
    }
    /**
     * style属性を設定します。
     * @param style style
     */
    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * 文字色を取得します。
     * @return color
     */
    public String getColor() {
        return color;
    }
    /**
     * 文字色を設定します。
     * @param color color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
	 * attributes を取得します。
	 * @return attributes
	 */
	public HashMap getAttributes() {
        if (attributes==null) {
            attributes = new HashMap();
        }
		return attributes;
	}
	/**
	 * attributes を設定します。
	 * @param attributes attributes
	 */
	public void setAttributes(HashMap attributes) {
		this.attributes = attributes;
	}

    /**
     * 表示に使うFormatを取得します。
     * @return format
     */
    public Format getFormat() {
        return format;
    }
    /**
     * 表示に使うFormatを設定します。(nullなら整形しない)
     * @param format format
     */
    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * @return checkErr を戻します。
     */
    public boolean isCheckErr() {
        return checkErr;
    }
    /**
     * @param checkErr 設定する checkErr。
     */
    public void setCheckErr(boolean checkErr) {
        this.checkErr = checkErr;
    }
}
