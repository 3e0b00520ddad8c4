package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFSLiteral;

import java.util.Collection;

/**
 * Holds when an individual of the class has a datatype property value that matches the operator
 * and value.
 */
public class DatatypeCondition extends ConcreteConditionOnIndividual 
{

	private static final long serialVersionUID = -1559503724327663704L;

	private boolean isNumeric;
	
	private String operator;
	private String value;
	
	
	/*
	 * The operator string is the value that represents the comparison operator
	 * for numeric conditions:
	 * 
	 * 	LESS_TO < (less than), EQL =< (less than or equal), EQUAL = (equal),
	 * 	EQG => (greater than or equal), GREATER > (greater than), DIFF != (different)
	 * 
	 * For string (not numeric) conditions, the STRING operator indicates that you want
	 * to compare literally the values in the property and in the value string. Any other
	 * operator (REGEX) indicates that the value string will be a regular expression to be
	 * matched against the value in the string property.
	 */
	public static String[]numericOperators = {"<", "=<", "=", "=>", ">", "!="};
	
	public final static int LESS_TO = 0;
	public final static int EQL = 1;
	public final static int EQUAL = 2;
	public final static int EQG = 3;
	public final static int GREATER = 4;
	public final static int DIFF = 5;
	
	public final static String REGEX = "regex";
	public final static String STRING = "string";
	
	public DatatypeCondition(boolean isNumeric, String operator, String value, 
				OWLNamedClass namedClass, RDFProperty property)
	{
		this.isNumeric = isNumeric;
		this.operator = operator;
		this.value = value;
		setNamedClass(namedClass);
		setProperty(property);
	}
	
	@Override
	public boolean assessCondition(RDFIndividual individual) 
	{
		
		// The second argument includes indirect types, so instances of subclasses match as well.
		if (individual.hasRDFType(getNamedClass(), true))
		{
			if (!individual.hasPropertyValue(getProperty())){return false;}
			else
			{
				Collection propertyValues =individual.getPropertyValues(getProperty());
				// Every value of a recognized type is tested; the condition holds when any of them
				// matches.
				for (Object propertyValue : propertyValues)
				{
					if (propertyValue instanceof RDFSLiteral)
					{
						if (checkLiteralValue((RDFSLiteral)propertyValue)) return true;
						
					}
					else if (propertyValue instanceof String)
					{
						if (checkStringValue((String)propertyValue)) return true;
					
					}
					else if (propertyValue instanceof Number)
					{
						if (checkNumberValue((Number)propertyValue)) return true;
					}
				}
				return false;
			}
		}	
		else return false;
	}
					
	
	private boolean checkNumberValue(Number number)
	{
		// Both sides are compared as floats, so large longs or doubles can lose precision and
		// compare as equal.
		float propertyValue = number.floatValue();
		switch(this.getOperatorInt())
		{
			// A value that is not a number throws NumberFormatException on each evaluation.
			case EQL: if (propertyValue <= new Float(value)) return true; return false;
			case EQG: if (propertyValue >= new Float(value)) return true; return false;
			case LESS_TO: if (propertyValue < new Float(value)) return true; return false;
			case GREATER: if (propertyValue > new Float(value)) return true; return false;
			case EQUAL: if (propertyValue == new Float(value)) return true; return false;
			// An operator that is not recognized gives -1 and ends up here, so it acts as
			// not-equal.
			default:if (propertyValue != new Float(value)) return true; return false;
		}
	}
	
	private boolean checkStringValue(String string)
	{
		// Any operator other than STRING treats value as a regular expression that must match the
		// whole string.
		if (operator.equals(STRING))
		{
			return value.equals(string);
		}
		else
		{
			return string.matches(value);
		}
	}
	
	private boolean checkLiteralValue(RDFSLiteral literal)
	{
		if(isNumeric)
		{
			// The literal is read as a float, so a non-numeric literal on a numeric condition can
			// fail here.
			return this.checkNumberValue(literal.getFloat());
		}
		else
		{
			return this.checkStringValue(literal.getString());
		}
		
	}
	
	private int getOperatorInt()
	{
		// Maps the operator text to its index; an unknown operator gives -1.
		if (numericOperators[LESS_TO].equals(operator)) return LESS_TO;
		else if (numericOperators[EQL].equals(operator)) return EQL;
		else if (numericOperators[EQUAL].equals(operator)) return EQUAL;
		else if (numericOperators[EQG].equals(operator)) return EQG;
		else if (numericOperators[GREATER].equals(operator)) return GREATER;
		else if (numericOperators[DIFF].equals(operator)) return DIFF;
		return -1;
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder(String.valueOf(this.getNamedClass().getName())).append(".").append(this.getProperty().getName()).append(" ").append(operator).append(" ").append(value).toString();
	}
	
	public String getValue()
	{
		return value;
	}
	
	public String getOperator()
	{
		return operator;
	}

}
