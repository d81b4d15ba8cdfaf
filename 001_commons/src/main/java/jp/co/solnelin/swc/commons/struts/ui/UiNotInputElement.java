package jp.co.solnelin.swc.commons.struts.ui;

/**
 * htmlのUIコントロールに相当するオブジェクトのインターフェース
 */
public interface UiNotInputElement extends UiElement {

}
