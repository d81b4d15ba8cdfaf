/*
 * Declares a Submit subclass that adds the UiNotInputElement and ValueNotBindable interfaces.
 */
package jp.co.solnelin.swc.commons.struts.ui;

import jp.co.solnelin.swc.commons.dao.ValueNotBindable;

public class Button extends Submit implements UiNotInputElement,ValueNotBindable {


}
