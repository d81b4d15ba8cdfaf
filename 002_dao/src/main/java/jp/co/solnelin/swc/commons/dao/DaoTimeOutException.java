/*
 * Signals a DAO timeout as a DaoException subtype, offering the usual message and cause
 * constructors.
 */
package jp.co.solnelin.swc.commons.dao;

public class DaoTimeOutException extends DaoException
{
  public DaoTimeOutException()
  {
  }

  public DaoTimeOutException(String message)
  {
    super(message);
  }

  public DaoTimeOutException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public DaoTimeOutException(Throwable cause)
  {
    super(cause);
  }
}
