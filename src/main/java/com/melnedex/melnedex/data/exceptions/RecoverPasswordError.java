/*
 * Unchecked exception for a failed password recovery; each of its four constructors passes its
 * arguments unchanged to IllegalStateException.
 */
package com.melnedex.melnedex.data.exceptions;

public class RecoverPasswordError extends IllegalStateException
{
    public RecoverPasswordError()
    {
        super();
    }

    public RecoverPasswordError(String detailMessage)
    {
        super(detailMessage);
    }

    public RecoverPasswordError(String message, Throwable cause)
    {
        super(message, cause);
    }

    public RecoverPasswordError(Throwable cause)
    {
        super(cause);
    }
}
