/*
 * Contract for a data access unit that takes an input object, runs through an invoker and yields
 * an output object.
 */
package jp.co.solnelin.swc.commons.dao;

public interface DaoIf
{
  public void executeDataAccess(DaoInvokerIf invoker)
    throws Exception;

  public void setInputObject(Object input)
    throws Exception;

  public Object getOutputObject()
    throws Exception;
}
