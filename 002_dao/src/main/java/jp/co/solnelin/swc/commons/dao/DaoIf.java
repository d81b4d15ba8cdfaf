package jp.co.solnelin.swc.commons.dao;

public abstract interface DaoIf
{
  public abstract void executeDataAccess(DaoInvokerIf invoker)
    throws Exception;

  public abstract void setInputObject(Object input)
    throws Exception;

  public abstract Object getOutputObject()
    throws Exception;
}
