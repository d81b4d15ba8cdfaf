/*
 * Holds the CSS class name for disabled elements, read once from the form style configuration
 * under DisabledElementClass.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

import jp.co.solnelin.swc.commons.struts.CommonFormStyleConfigAccesser;

public interface TagLibConst {
	public static final String DISABLED_ELEMENT_CLASS = CommonFormStyleConfigAccesser.getInstance().getValue("DisabledElementClass");
}
