/*
 * Checked exception for an unsupported format, offering constructors that take no argument, a
 * message, a cause, or both.
 */
package de.zentador.audio.model;

public class UnsupportedFormatException extends Exception
{

private static final long serialVersionUID = -6058655292204010963L;

public UnsupportedFormatException()
{
}

public UnsupportedFormatException(String mess)
{
	super(mess);
}

public UnsupportedFormatException(Throwable cause)
{
	super(cause);
}

public UnsupportedFormatException(String mess, Throwable cause)
{
	super(mess, cause);
}

}
