/*
 * Checked exception with the four usual constructors; AbstractDaoInvoker uses it to wrap a failed
 * DAO session or an interrupted wait.
 */
package jp.co.solnelin.swc.commons.dao;

/**
 * Daoの実行中に発生した例外を呼び出し元へ伝える例外。
 */
public class DaoException extends Exception
{
  public DaoException()
  {
  }

  public DaoException(String message)
  {
    super(message);
  }

  public DaoException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public DaoException(Throwable cause)
  {
    super(cause);
  }
}
