/*
 * Checked exception for a denied permission, with the standard constructors for every combination
 * of message and cause.
 */
package de.zentador.audio.model;

public class PermissionDeniedException extends Exception
{

private static final long serialVersionUID = 2495477502497244278L;

public PermissionDeniedException()
{
}

public PermissionDeniedException(String mess)
{
	super(mess);
}

public PermissionDeniedException(Throwable cause)
{
	super(cause);
}

public PermissionDeniedException(String mess, Throwable cause)
{
	super(mess, cause);
}

}
