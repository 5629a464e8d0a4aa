/*
 * Unchecked login-failure exception whose four constructors each pass straight through to the
 * matching IllegalStateException constructor.
 */
package com.melnedex.melnedex.data.exceptions;

public class ErrorOnLogin extends IllegalStateException
{
    public ErrorOnLogin()
    {
        super();
    }

    public ErrorOnLogin(String detailMessage)
    {
        super(detailMessage);
    }

    public ErrorOnLogin(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ErrorOnLogin(Throwable cause)
    {
        super(cause);
    }
}
