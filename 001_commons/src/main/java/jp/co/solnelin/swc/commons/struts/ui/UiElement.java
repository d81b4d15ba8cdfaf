package jp.co.solnelin.swc.commons.struts.ui;

import java.util.HashMap;

/**
 * htmlのUIコントロールに相当するオブジェクトのインターフェース
 */
public interface UiElement {

    /**
     * UiElementが存在するかどうかを取得します。
     * @return exist
     */
    public boolean isExist();
    /**
     * UiElementの存在性を設定します。
     * @param exist UiElementの存在性
     */
    public void setExist(boolean exist);

    /**
     * スタイル属性を取得します。
     * @return style スタイル属性
     */
    public String getStyle();
    /**
     * スタイル属性を設定します。
     * @param style スタイル属性
     */
    public void setStyle(String style);

    /**
     * HTML属性を設定します。
     * @param attributes HTML属性へのマップ
     */
    public void setAttributes(HashMap attributes);
    /**
     * HTML属性を取得します。
     * @return attributes HTML属性へのマップ
     */
    public HashMap getAttributes();

    /**
     * enable属性を取得します。
     * @return enable
     */
    public boolean isEnable();
    /**
     * enable属性を設定します。
     * @param enable enable
     */
    public void setEnable(boolean enable);

    /**
     * bgcolor属性を設定します。
     * @param bgcolor bgcolor
     */
    public void setBgcolor(String bgcolor);
    /**
     * bgcolor属性を取得します。
     * @return bgcolor
     */
    public String getBgcolor();

    /**
     * visible属性を取得します。
     * @return visible
     */
    public boolean isVisible();
    /**
     * visible属性を設定します。
     * @param visible visible
     */
    public void setVisible(boolean visible);
}
