/*
 * Signals that a composite condition refused a child condition.
 */
package se.su.dsv.visualquery.conditions;

public class InvalidAdditionException extends Exception {

	public InvalidAdditionException(String string) 
	{
		super(string);
	}

}
