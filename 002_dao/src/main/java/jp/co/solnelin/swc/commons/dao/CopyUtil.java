/*
 * Copies values into a destination bean's fields from either another bean's declared fields or a
 * map's entries. Both copy overloads map each source name through mappingName and hand the value
 * to pCopy. pCopy finds the field case-insensitively via getField, unwraps ValueBindable holders,
 * converts with ConvertUtils in getObject and writes by reflection. Debug output goes to standard
 * output only when StcLog has debug enabled.
 */
package jp.co.solnelin.swc.commons.dao;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnelin.stc.log.StcLog;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;

class CopyUtil
{
  // Fields of the destination bean, keyed by lower-cased name (filled on first lookup)
  private HashMap toBeanFieldsMap = null;

  /**
   * Reads only fields declared on the source class, not inherited ones. An empty mapped name skips
   * the field, while a missing destination field aborts the copy with NoSuchFieldException.
   */
  protected void copy(Object toBean, Object fromBean, String[][] mappingRules)
    throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    if (((toBean instanceof Collection)) || ((toBean instanceof Map)))
    {
      throw new IllegalArgumentException("コレクションに対するコピーはサポートされません");
    }
    Field[] fromBeanFields = fromBean.getClass().getDeclaredFields();
    if (StcLog.getInstance().getLog().isDebugEnabled())
    {
      System.out.println("DaoUtils#copy -------↓-------↓-------↓-------");
      System.out.println(fromBean.getClass().getName() + "　から　" + toBean.getClass().getName() + "　へFieldをコピーします。");
    }
    for (int i = 0; i < fromBeanFields.length; i++)
    {
      Field fromBeanField = fromBeanFields[i];
      if (!fromBeanField.isAccessible())
        fromBeanField.setAccessible(true);
      String fromBeanFieldObjName = null;
      Object fromBeanFieldObj = null;
      fromBeanFieldObj = fromBeanField.get(fromBean);
      // Without rules the name passes through as is; getField lower-cases it later, so matching
      // stays case-insensitive either way.
      if (mappingRules != null)
        fromBeanFieldObjName = mappingName(fromBeanField.getName(), mappingRules);
      else
        fromBeanFieldObjName = fromBeanField.getName();
      if ((fromBeanFieldObjName != null) && (fromBeanFieldObjName.length() > 0))
      {
        boolean ret = pCopy(toBean, fromBeanFieldObj, fromBeanFieldObjName);
        if ((ret) && (StcLog.getInstance().getLog().isDebugEnabled()))
        {
          // Pads and then cuts to ten characters, so "id" prints as "id" plus eight spaces and
          // longer names are truncated.
          String name = fromBeanFieldObjName + "          ";
          System.out.println(name.substring(0, 10) + "   =   " + fromBeanFieldObj);
        }
      }
    }
    if (StcLog.getInstance().getLog().isDebugEnabled())
      System.out.println("DaoUtils#copy -------↑-------↑-------↑-------");
  }

  /**
   * Keys must be Strings or the cast throws ClassCastException; entries whose mapped key is null
   * or empty are skipped.
   */
  protected void copy(Object toBean, Map fromMap, String[][] mappingRules)
    throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    if (((toBean instanceof Collection)) || ((toBean instanceof Map)))
    {
      throw new IllegalArgumentException("コレクションに対するコピーはサポートされません");
    }
    Iterator it = fromMap.keySet().iterator();
    if (StcLog.getInstance().getLog().isDebugEnabled())
    {
      System.out.println("DaoUtils#copy -------↓-------↓-------↓-------");
      System.out.println("Mapから　" + toBean.getClass().getName() + "　へFieldをコピーします。");
    }
    while (it.hasNext())
    {
      String fromMapKey = (String)it.next();
      Object fromMapValue = null;
      try
      {
        fromMapValue = fromMap.get(fromMapKey);
        if (mappingRules != null)
          fromMapKey = mappingName(fromMapKey, mappingRules);
        if ((fromMapKey == null) || (fromMapKey.length() <= 0))
          continue;
      }
      catch (Exception e)
      {
        // An error while reading the value or mapping the key, such as a malformed rule, is only
        // printed; pCopy then runs with the key left unmapped.
        e.printStackTrace();
      }
      boolean ret = pCopy(toBean, fromMapValue, fromMapKey);
      if ((ret) && (StcLog.getInstance().getLog().isDebugEnabled()))
      {
        String name = fromMapKey + "          ";
        System.out.println(name.substring(0, 10) + "   =   " + fromMapValue);
      }
    }
    if (StcLog.getInstance().getLog().isDebugEnabled())
      System.out.println("DaoUtils#copy -------↑-------↑-------↑-------");
  }

  /**
   * Returns false without throwing when the value is skipped: collections, maps, arrays, or
   * ValueNotBindable on either side. Returns true after a write.
   */
  private boolean pCopy(Object toBean, Object fromMenberObj, String fromMemberName)
    throws NoSuchFieldException, IllegalAccessException
  {
    if (((fromMenberObj instanceof Collection)) || ((fromMenberObj instanceof Map)))
    {
      System.out.println(fromMemberName + "はコレクションなのでコピーされません。");
      return false;
    }
    if ((fromMenberObj != null) && (fromMenberObj.getClass().isArray()))
    {
      System.out.println(fromMemberName + "は配列なのでコピーされません。");
      return false;
    }
    Field toBeanField = null;
    try
    {
      toBeanField = getField(toBean, fromMemberName);
      if (!toBeanField.isAccessible())
        toBeanField.setAccessible(true);
    }
    catch (NoSuchFieldException e)
    {
      throw new NoSuchFieldException("コピーに失敗しました。フィールド" + fromMemberName + "がコピー先に存在しません");
    }
    if ((fromMenberObj instanceof ValueBindable))
    {
      fromMenberObj = ((ValueBindable)fromMenberObj).getBindValue();
    }
    else if ((fromMenberObj instanceof ValueNotBindable))
    {
      System.out.println(fromMemberName + "はValueNotBindableオブジェクトなのでコピーされません。");
      return false;
    }
    // Read before converting, because it decides which field's type the value is converted to and
    // which object receives it.
    Object toObj = toBeanField.get(toBean);
    if ((toObj instanceof ValueBindable))
    {
      // Write into the bound field of the wrapper instead of replacing the wrapper
      ValueBindable obj = (ValueBindable)toObj;
      toBeanField = obj.getBindField();
      toBean = obj;
    }
    else if ((toObj instanceof ValueNotBindable))
    {
      System.out.println(toBeanField.getName() + "はValueNotBindableオブジェクトなのでコピーできません。");
      return false;
    }
    Object o = null;
    try
    {
      // Conversion failures are rethrown carrying the source name but not the original cause.
      o = getObject(toBeanField.getType(), fromMenberObj);
    }
    catch (IllegalArgumentException e)
    {
      throw new IllegalArgumentException("フィールド" + fromMemberName + "のコンバートに失敗した。");
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException("フィールド" + fromMemberName + "のコンバートに失敗しました。");
    }
    if (!toBeanField.isAccessible())
      toBeanField.setAccessible(true);
    toBeanField.set(toBean, o);
    return true;
  }

  /**
   * BigDecimal targets get null for null or empty-string input without consulting a converter; a
   * type with no registered converter raises IllegalArgumentException.
   */
  private Object getObject(Class toClassType, Object sorceObj)
    throws IllegalArgumentException, IllegalAccessException
  {
    if ((toClassType.getName().equals("java.math.BigDecimal")) && ((sorceObj == null) || (((sorceObj instanceof String)) && (((String)sorceObj).length() == 0))))
    {
      return null;
    }
    Converter cnv = ConvertUtils.lookup(toClassType);
    if (cnv == null)
    {
      throw new IllegalArgumentException();
    }
    Object ret = cnv.convert(toClassType, sorceObj);
    // A non-empty string source must survive the conversion unchanged
    if ((sorceObj == null) || (ret == null) || (!(sorceObj instanceof String)) || (((String)sorceObj).length() == 0) || (ret.toString().equals(sorceObj.toString())))
      return ret;
    // For example, "01" converted to an Integer gives 1, whose text differs from "01", so it is
    // refused with ClassCastException rather than silently altered.
    throw new ClassCastException();
  }

  // Applies the first rule whose regex (column 1) changes the name, replacing with column 0
  private String mappingName(String fr, String[][] mappingRules) throws IllegalArgumentException
  {
    // Names, regexes and replacements are all lower-cased, so the result is lower case even when
    // no rule applies.
    String ret = fr.toLowerCase();
    for (int i = 0; i < mappingRules.length; i++)
    {
      // Each rule is {replacement, regex}; rules are validated only up to the first one that
      // changes the name.
      if (mappingRules[i].length != 2)
        throw new IllegalArgumentException("マッピングルールが不適切です。n×2 のStringの2次元配列である必要があります");
      if ((mappingRules[i][1] == null) || (mappingRules[i][1].length() <= 0))
        throw new IllegalArgumentException("マッピングルールが不適切です。変換対象のフィールドが定義されていません");
      String rule = mappingRules[i][1].toLowerCase();
      // Example: rule {"id", "^user_id$"} turns "USER_ID" into "id". An empty replacement yields
      // an empty name, which callers skip.
      Pattern pattern = Pattern.compile(rule);
      Matcher matcher = pattern.matcher(ret);
      String res = matcher.replaceAll(mappingRules[i][0].toLowerCase());
      if (res.equals(ret))
        continue;
      ret = res;
      if (StcLog.getInstance().getLog().isDebugEnabled())
      {
        String fName = fr + "          ";
        System.out.println(fName.substring(0, 10) + "   →  " + ret);
      }
      break;
    }
    return ret;
  }

  /**
   * Only the destination's own declared fields are indexed, so inherited fields count as missing.
   * Of two names differing only in case, just one is kept.
   */
  private Field getField(Object o, String arg)
    throws NoSuchFieldException
  {
    String fieldName = arg.toLowerCase();
    // Built from the bean of the first call and never rebuilt, so later calls on this instance
    // search that class whatever o is.
    if (this.toBeanFieldsMap == null) {
      this.toBeanFieldsMap = new HashMap();
      Field[] toBeanFields = o.getClass().getDeclaredFields();
      for (int i = 0; i < toBeanFields.length; i++) {
        this.toBeanFieldsMap.put(toBeanFields[i].getName().toLowerCase(), toBeanFields[i]);
      }
    }
    if (!this.toBeanFieldsMap.containsKey(fieldName))
    {
      throw new NoSuchFieldException("フィールド " + arg + " がコピー先オブジェクトに存在しません");
    }
    return (Field)this.toBeanFieldsMap.get(fieldName);
  }
}
