/*
 * Checks how conditions judge individuals of the university model, read fresh for each test:
 * composites over their children, a list that keeps only individuals passing its condition,
 * numeric and string comparisons on datatype values, and the class check that comes before any
 * value is looked at. Expected results rest on the facts in the model file, such as bob being a
 * Student aged 21.
 */
package se.su.dsv.visualquery.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules that the visual query rests on, on the individuals of stubs/university.owl.
 */
public class ConditionsTest {

	private JenaOWLModel model;

	@Before
	public void openModel() throws Exception {
		model = new JenaOWLModel("stubs/university.owl");
	}

	private RDFIndividual individual(String name) {
		return model.getRDFIndividual(name);
	}

	private InstanceOfCondition instanceOf(String className) {
		return new InstanceOfCondition(model.getOWLNamedClass(className));
	}

	private DatatypeCondition condition(boolean isNumeric, String operator,
			String value, String className, String propertyName) {
		return new DatatypeCondition(isNumeric, operator, value, model
				.getOWLNamedClass(className), model.getOWLProperty(propertyName));
	}

	@Test
	public void compositesCombineTheirChildren() throws Exception {
		RDFIndividual bob = individual("bob");
		ANDCondition and = new ANDCondition();
		// An empty AND gives false, not true; an empty OR gives false too.
		assertFalse(and.assessCondition(bob));
		and.addCondition(instanceOf("Student"));
		assertTrue(and.assessCondition(bob));
		and.addCondition(instanceOf("Employee"));
		assertFalse(and.assessCondition(bob));

		ORCondition or = new ORCondition();
		assertFalse(or.assessCondition(bob));
		or.addCondition(instanceOf("Employee"));
		or.addCondition(instanceOf("Person"));
		assertTrue(or.assessCondition(bob));

		NOTCondition not = new NOTCondition();
		not.addCondition(instanceOf("Employee"));
		assertTrue(not.assessCondition(bob));
	}

	@Test
	public void theListKeepsOnlyAcceptedIndividuals() {
		RDFIndividual alice = individual("alice");
		RDFIndividual bob = individual("bob");
		RDFIndividual carol = individual("carol");
		RDFIndividual dave = individual("dave");
		ArrayListOnCondition list = new ArrayListOnCondition(instanceOf("Student"));
		// dave is no Student, so add returns false; add(0, dave) below is dropped without an
		// exception.
		assertFalse(list.add(dave));
		assertTrue(list.add(bob));
		list.add(0, dave);
		assertTrue(list.addAll(Arrays.asList(dave, alice)));
		// Traced: after add(bob) the list is [bob]; addAll([dave, alice]) keeps alice, giving
		// [bob, alice] and true because something was added; addAll(0, [carol, dave, alice])
		// inserts carol and alice at the front, giving [carol, alice, bob, alice].
		assertTrue(list.addAll(0, Arrays.asList(carol, dave, alice)));
		// A rejected set returns null and leaves element 0 as carol.
		assertNull(list.set(0, dave));
		assertEquals(Arrays.asList(carol, alice, bob, alice), list);
	}

	@Test
	public void numericOperatorsCompareTheValue() {
		// bob's age is 21, compared with 20, 21 and 22
		String[] expected = { "FFT", "FTT", "FTF", "TTF", "TFF", "TFT" };
		// Each expected string gives the results for 20, 21 and 22 in turn; for example "FFT" is <
		// since only 21 < 22 holds.
		for (int i = 0; i < DatatypeCondition.numericOperators.length; i++) {
			String results = "";
			for (String value : new String[] { "20", "21", "22" }) {
				results += condition(true, DatatypeCondition.numericOperators[i], value,
						"Person", "age").assessCondition(individual("bob")) ? "T" : "F";
			}
			assertEquals(DatatypeCondition.numericOperators[i], expected[i], results);
		}
	}

	@Test
	public void stringsMatchWholeOrByRegex() {
		RDFIndividual bob = individual("bob");
		assertTrue(condition(false, DatatypeCondition.STRING, "bob@uni.example",
				"Student", "email").assessCondition(bob));
		assertFalse(condition(false, DatatypeCondition.STRING, "bob",
				"Student", "email").assessCondition(bob));
		assertTrue(condition(false, DatatypeCondition.REGEX, "bob@.*",
				"Student", "email").assessCondition(bob));
		assertFalse(condition(false, DatatypeCondition.REGEX, "bob",
				"Student", "email").assessCondition(bob));
	}

	@Test
	public void anyValueOfAMultiValuedPropertyMatches() {
		RDFIndividual alice = individual("alice");
		for (Object email : alice.getPropertyValues(model.getOWLProperty("email"))) {
			assertTrue(condition(false, DatatypeCondition.STRING, (String) email,
					"Student", "email").assessCondition(alice));
		}
	}

	@Test
	public void anIndividualOfAnotherClassFails() {
		// bob's age is 21, but he is no Employee, so the condition fails on class before the value
		// is compared.
		assertFalse(condition(true, "=", "21", "Employee", "age")
				.assessCondition(individual("bob")));
	}
}
